/*
 * Shows service notifications in a list inside a refresh layout, or an empty placeholder when
 * there are none. onCreateView sets the layout, turns off both pull-to-refresh and load-more, then
 * calls refreshLayout once. With dataList empty as declared here, that pass hides rv and shows
 * llEmpty.
 */
package com.altetro.commercialcar.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.MsgServiceNotificationBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceFragment extends BaseFragment {
    private String TAG = MsgServiceFragment.class.getSimpleName();

    RecyclerView rv;
    SmartRefreshLayout srl;
    LinearLayout llEmpty;

    /**
     * Rows behind the list; refreshLayout reads only whether it is empty and how many rows it
     * holds.
     */
    private List<MsgServiceNotificationBean> dataList = new ArrayList<>();
    /**
     * Starts at 1, so the first refreshLayout call always finishes a pending refresh.
     */
    private int pageIndex = 1;
    private int dataCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalKt.log(TAG, "onCreate: ");
    }

    @Override
    public void onCreateView(ViewGroup container) {
        GlobalKt.log(TAG, "onCreateView: ");

        // initView and refreshLayout use the bound views, so the layout is set first.
        setView(R.layout.layout_msg_list, container, false);

        initView();

        refreshLayout();
    }

    private void initView() {
        srl.setEnableRefresh(false);
        srl.setEnableLoadmore(false);
    }


    private void refreshLayout() {
        // A refresh is finished only while the page counter is 1 or 2; load-more is finished on
        // every call.
        if (pageIndex <= 2) {
            srl.finishRefresh();
        }
        srl.finishLoadmore();
        if (dataList.isEmpty()) {
            rv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rv, View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llEmpty, View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rv, View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
        }
        // Load-more comes back only when at least ten rows are present, e.g. 10 rows enables it
        // and 9 leaves it off.
        srl.setEnableLoadmore(dataList.size() >= 10);
    }
}
