package com.altetro.commercialcar.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard. */
public class KeyboardUtils {

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(View view) {
        // Focus comes first because the input method shows the keyboard only for the focused view.
        view.requestFocus();
        imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        // The hide result is dropped here.
        isHideKeyboardSuccess(view);
    }

    /** True when the keyboard was showing for this view's window and is now hidden. */
    public static boolean isHideKeyboardSuccess(View view) {
        return imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token needed to hide the
        // keyboard.
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }
}
