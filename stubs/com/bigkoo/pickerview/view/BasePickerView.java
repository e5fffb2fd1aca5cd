// Stand-in for Android-PickerView's BasePickerView: the picker shown as an overlay over the activity content,
// the sheet at the bottom holding either the caller's layout (setLayoutRes; its CustomListener wires its own
// buttons to returnData()/dismiss()) or a cancel/submit bar, and below it a row of wheels. A tap outside the
// sheet dismisses it when the picker is outside-cancelable.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public abstract class BasePickerView {
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    protected final Context context;
    private final FrameLayout overlay;
    private final LinearLayout wheels;
    private View clickView;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener,
                             String cancelText, String submitText, boolean outSideCancelable) {
        this.context = context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        if (outSideCancelable) {
            overlay.setOnClickListener(v -> dismiss());
        }
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, sheet, false);
            sheet.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.addView(button(cancelText, Gravity.START, v -> dismiss()), new LinearLayout.LayoutParams(0, WRAP, 1));
            bar.addView(button(submitText, Gravity.END, v -> {
                returnData();
                dismiss();
            }), new LinearLayout.LayoutParams(0, WRAP, 1));
            sheet.addView(bar);
        }
        wheels = new LinearLayout(context);
        sheet.addView(wheels, new LinearLayout.LayoutParams(MATCH, WRAP));
        overlay.addView(sheet, new FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM));
    }

    private TextView button(String text, int gravity, View.OnClickListener listener) {
        TextView b = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        b.setGravity(gravity);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    /** Adds a wheel over the given items to the row. */
    protected WheelView addWheel(List<?> items, int textSize) {
        WheelView w = new WheelView(context);
        w.setCyclic(false);
        w.setTextSize(textSize);
        w.setAdapter(new ArrayWheelAdapter<>(items));
        wheels.addView(w, new LinearLayout.LayoutParams(0, WRAP, 1));
        return w;
    }

    /** The view the picker was last shown from, or null. */
    protected View clickView() {
        return clickView;
    }

    /** Hands the current choice to the picker's select listener. */
    public abstract void returnData();

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        if (overlay.getParent() == null) {
            ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
            root.addView(overlay, new FrameLayout.LayoutParams(MATCH, MATCH));
        }
    }

    /**
     * This stub ignores withAnim and never animates; the library's picker slides the sheet in when
     * withAnim is true.
     */
    public void show(View v, boolean withAnim) {
        show(v);
    }

    public void dismiss() {
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
