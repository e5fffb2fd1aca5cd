package com.altetro.commercialcar.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Click debouncing, decimal input limits, toasts and the app version.
 */
public class CommonUtil {
    private static final long FAST_CLICK_MS = 500;
    /**
     * Starts one window back, so the very first click is never counted as fast.
     */
    private static long lastClickTime = -FAST_CLICK_MS;

    /** True when this click comes within half a second of the last one that was let through. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // One timestamp for the whole app: a tap on one screen within 500 ms of a tap on another
        // is also dropped.
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        // Only a click that gets through moves the window, so steady tapping still gets one click
        // through every 500 ms.
        lastClickTime = now;
        return false;
    }

    /** Keeps at most digits decimals in the field, and turns a leading "." into "0.". */
    public static void dotReserved(final EditText editText, final int digits) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                if (dot == 0) {
                    // Inserting changes s and runs afterTextChanged again; that second pass sees
                    // "0." and does nothing.
                    s.insert(0, "0");
                } else if (dot > 0 && text.length() - dot - 1 > digits) {
                    // With digits 2, "12.345" becomes "12.34"; the delete runs this method again,
                    // which then finds nothing to trim.
                    s.delete(dot + digits + 1, text.length());
                }
            }
        });
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The app's version name, or "" when the package can't be read. */
    public static String GetVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
