/*
 * Keeps a clear icon in the right compound-drawable slot only while the field is focused, enabled
 * and holds text, and checks that condition again on every text change, focus change and enable
 * change. When a finger lifts over the icon's area, the field is emptied, which fires the text
 * watcher and hides the icon again.
 */
package com.altetro.commercialcar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end, shown while the field has focus and text;
 * tapping the icon empties the field.
 */
public class ClearEditText extends EditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A right drawable set in the layout is reused as the clear icon; otherwise the platform's
        // clear icon is loaded.
        Drawable right = getCompoundDrawables()[2];
        clear = right != null ? right
                : context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, context.getTheme());
        // setCompoundDrawables draws a drawable only within its bounds, so without this line the
        // icon would not appear.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateIcon();
    }

    private void updateIcon() {
        boolean show = isFocused() && length() > 0 && isEnabled();
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previous) {
        super.onFocusChanged(focused, direction, previous);
        updateIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null check covers calls that reach here before the constructor has assigned clear.
        if (clear != null) {
            updateIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null slot 2 means taps only count while the icon is shown; the hit area runs from
        // the icon's left edge to the view's right edge, e.g. width 400, right padding 16 and icon
        // 48 give x ≥ 336.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
