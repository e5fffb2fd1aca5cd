/*
 * Shows a bottom-anchored dialog with a four-column grid of goods types and lets the user pick up
 * to three. Each show() reloads the grid from the JSON list saved under "GoodsSourceType" and
 * pre-selects items whose text matches the passed defaults. Adapter taps, Reset and OK all read
 * and change the status field of the shared dataList. Reset sends a null result and keeps the
 * dialog open. OK sends the selected items and closes it.
 */
package com.altetro.commercialcar.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.SelectGoodsTypeAdapter;
import com.altetro.commercialcar.bean.TextValueBean;
import com.altetro.commercialcar.listener.IndexObjectListener;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectGoodsType extends Dialog {


    private ImageView ivDel;
    private TextView tvReset, tvOk;
    private RecyclerView rv;
    /**
     * The adapter reads this list directly, so show() refills this same instance rather than
     * replacing it. Status 1 means unselected and status 2 means selected everywhere in this
     * class.
     */
    private List<TextValueBean> dataList = new ArrayList<>();
    private Context mContext;
    private IndexObjectListener lsn;
    /**
     * The defaults from the latest show() call, read by refreshDefault() to decide which reloaded
     * items start selected.
     */
    private List<TextValueBean> listDefault;

    public DialogSelectGoodsType(Context context) {
        super(context);
        this.mContext = context;
        // init() runs before any show(), so the views and the adapter exist before show() refills
        // dataList.
        init();
    }


    /**
     * A plain show() passes no defaults and no listener, so a later Reset or OK tap sends no
     * result.
     */
    @Override
    public void show() {
        this.show(null, null);
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_select_goods_type, null, false);
        setContentView(rootView);
        //初始化window
        initWindow();
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        tvReset = rootView.findViewById(R.id.tvReset);
        tvOk = rootView.findViewById(R.id.tvOk);
        rv = rootView.findViewById(R.id.rv);
        ivDel = rootView.findViewById(R.id.ivDel);

        ivDel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });

        // Reset clears every item to status 1 and reports a null list with index -1, but leaves
        // the dialog open so the user can pick again.
        tvReset.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setStatus(1);
            }
            rv.getAdapter().notifyDataSetChanged();
            if (lsn != null) lsn.callback(-1, null);
        });

        // OK collects the status-2 items in grid order. When the Judge.n check on that list hits,
        // a toast appears and the dialog stays open. Otherwise the listener gets the list and the
        // dialog closes.
        tvOk.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            List<TextValueBean> list = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getStatus() == 2) {
                    list.add(dataList.get(i));
                }
            }
            if (Judge.n(list)) {
                ToastUtils.showToasts("请选择货物类型");
                return;
            }
            if (lsn != null) lsn.callback(-1, list);
            dismiss();
        });

        rv.setLayoutManager(new GridLayoutManager(mContext, 4));

        // objectExtra is read as the tapped item's current status: 1 selects it, 2 deselects it.
        // The selected count is recounted on every tap rather than cached.
        SelectGoodsTypeAdapter adapter = new SelectGoodsTypeAdapter(mContext, dataList, (objectIndex, objectExtra) -> {


            int curCount = 0;
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getStatus() == 2) {
                    curCount++;
                }
            }

            // The cap only blocks new selections. With three items selected, tapping an unselected
            // one (extra 1) shows the limit toast. Tapping a selected one (extra 2) still
            // deselects it, leaving two.
            if (curCount >= 3 && objectExtra != 2) {
                ToastUtils.showToasts("货物类型最多选3项");
                return;
            }

            for (int i = 0; i < dataList.size(); i++) {
                if (objectIndex == i) {
                    if (objectExtra == 1) {
                        dataList.get(i).setStatus(2);
                    } else if (objectExtra == 2) {
                        dataList.get(i).setStatus(1);
                    }
                }
            }

            rv.getAdapter().notifyDataSetChanged();
        });
        rv.setAdapter(adapter);
        rv.getAdapter().notifyDataSetChanged();
    }

    /**
     * @param listDefault 默认选中的货物类型，为空则全部不选
     */
    public void show(List<TextValueBean> listDefault, IndexObjectListener lsn) {

        // If the saved type string fails this check, nothing is loaded or stored and the dialog
        // does not open.
        if (Judge.n(SharePreferenceUtils.getString(mContext, "GoodsSourceType"))) {
            return;
        }

        this.listDefault = listDefault;
        this.lsn = lsn;
        // Reloading from preferences on every show throws away taps from an earlier session, so
        // refreshDefault() alone decides the starting selection.
        dataList.clear();
        dataList.addAll(JsonUtil.json2List(SharePreferenceUtils.getString(mContext, "GoodsSourceType"), TextValueBean.class));

        //默认
        refreshDefault();

        rv.getAdapter().notifyDataSetChanged();

        // When the dialog is already visible, the refreshed data is shown in place without calling
        // show() again.
        if (isShowing()) return;
        super.show();
        VdsAgent.showDialog(this);
    }

    /**
     * Every item is reset to 1 first, then items are marked 2 when their text equals a default's
     * text; values are not compared. For example, defaults with texts A and C over loaded items A,
     * B, C select A and C only.
     */
    private void refreshDefault() {

        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setStatus(1);
        }

        if (Judge.p(listDefault)) {
            for (int i = 0; i < dataList.size(); i++) {
                for (int j = 0; j < listDefault.size(); j++) {

                    if (dataList.get(i).getText().equals(listDefault.get(j).getText())) {
                        dataList.get(i).setStatus(2);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Makes the window background transparent and the window as wide as the screen, anchored to
     * the bottom edge.
     */
    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        //获取屏幕尺寸
        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        //设置宽度
        lp.width = dm.widthPixels;
        //设置位置
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


}
