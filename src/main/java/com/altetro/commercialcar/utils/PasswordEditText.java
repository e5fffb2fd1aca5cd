package com.altetro.commercialcar.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A password field with an eye icon at its right end: the text starts hidden, and tapping the icon
 * shows or hides it again (the icon is dimmed while the text is hidden).
 */
public class PasswordEditText extends EditText {
    private final Drawable eye;
    private boolean visible;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // mutate() gives this field its own copy, so the alpha set in showVisible does not dim
        // other users of the system icon.
        eye = context.getResources().getDrawable(android.R.drawable.ic_menu_view, context.getTheme()).mutate();
        // setCompoundDrawables draws nothing without bounds, so they are set to the icon's own
        // size.
        eye.setBounds(0, 0, eye.getIntrinsicWidth(), eye.getIntrinsicHeight());
        // Only the right drawable is replaced; left, top and bottom stay as set in XML.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], eye, getCompoundDrawables()[3]);
        showVisible(false);
    }

    private void showVisible(boolean show) {
        visible = show;
        setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        eye.setAlpha(show ? 255 : 90);
        // Keeps the cursor at the end after the text is shown or hidden again.
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The toggle happens once per tap, on lift, and only inside the icon's width left of the
        // right padding.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - eye.getIntrinsicWidth()) {
            showVisible(!visible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
