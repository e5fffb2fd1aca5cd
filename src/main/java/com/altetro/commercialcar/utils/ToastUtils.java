/*
 * Shows a short, centred toast built from the common_toast layout. The last toast is kept in a
 * static field so each call cancels the previous one before showing its own. It first tries to
 * build and show on the calling thread and, if that throws, reposts the same work to the main
 * looper.
 */
package com.altetro.commercialcar.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.common.GlobalKt;

public class ToastUtils {
    private static Toast toast;

    public static void showToasts(String tips) {
        // Cancelling first stops messages from queueing behind one another when calls come
        // quickly.
        if (toast != null)
            toast.cancel();

        try {
            makeToastAndShow(tips);
        } catch (Exception e) {
            // 非主线程调用时切换到主线程显示
            new Handler(Looper.getMainLooper()).post(() -> makeToastAndShow(tips));
        }
    }

    private static void makeToastAndShow(String tips) {
        // The context from GlobalKt.getAppCtx is used instead of a caller's, so callers need no
        // Activity.
        toast = new Toast(GlobalKt.getAppCtx());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // The inflated layout is wrapped in a RelativeLayout, and that wrapper is the toast's
        // view.
        RelativeLayout totalLayout = new RelativeLayout(GlobalKt.getAppCtx());
        View layout = LayoutInflater.from(GlobalKt.getAppCtx()).inflate(R.layout.common_toast, null);

        TextView text = layout.findViewById(R.id.tv_common_toast);
        text.setText(tips);
        totalLayout.addView(layout);
        toast.setView(totalLayout);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
