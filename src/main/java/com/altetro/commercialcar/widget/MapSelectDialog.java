/*
 * Builds a bottom sheet in code. show adds four full-width 50dp rows, puts them in the window and
 * anchors it to the bottom edge. Each row dismisses the sheet first and then runs its action. The
 * three map rows call the listener with their MapType, while 取消 has no action and only closes.
 */
package com.altetro.commercialcar.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen offering the map apps to navigate with (Baidu, Gaode,
 * Tencent) and 取消; the chosen one is handed to the listener, which opens or offers to install it.
 */
public class MapSelectDialog extends Dialog {

    /**
     * The value reported for the row tapped. The dialog does nothing more with it.
     */
    public enum MapType {
        BaiDu, GaoDe, Tencent
    }

    public interface OnMapSelectListener {
        void onSelect(MapType mapType);
    }

    public MapSelectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * listener must be non-null: the map-row lambdas call it without a check, so a null listener
     * only fails when a map row is tapped.
     */
    public void show(OnMapSelectListener listener) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(root, "百度地图", () -> listener.onSelect(MapType.BaiDu));
        addItem(root, "高德地图", () -> listener.onSelect(MapType.GaoDe));
        addItem(root, "腾讯地图", () -> listener.onSelect(MapType.Tencent));
        // A null action marks the cancel row. addItem greys its text, and a tap only dismisses.
        addItem(root, "取消", null);
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity with MATCH_PARENT width below makes the window span the screen's bottom
        // edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        show();
    }

    private void addItem(LinearLayout root, String text, Runnable action) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Rows with an action get the darker text; the action-less cancel row gets the lighter
        // grey.
        item.setTextColor(Color.parseColor(action == null ? "#99000000" : "#E6000000"));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(v -> {
            // Dismissing before the action leaves the screen free for whatever the listener opens
            // next.
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        // The row height is 50dp, truncated to whole pixels. At density 2.75 it comes to 137px.
        int height = (int) (50 * getContext().getResources().getDisplayMetrics().density);
        root.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }
}
