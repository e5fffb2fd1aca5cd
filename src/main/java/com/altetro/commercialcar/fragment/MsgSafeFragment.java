/*
 * Shows a list of device-warning messages with pull-to-refresh and load-more both switched off. On
 * view creation it sets up the refresh layout and calls refreshLayout to choose between the list
 * and the empty placeholder.
 */
package com.altetro.commercialcar.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.MsgDeviceWarningBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgSafeFragment extends BaseFragment{
    private String TAG = MsgSafeFragment.class.getSimpleName();

    private List<MsgDeviceWarningBean> dataList = new ArrayList<>();
    private int dataCount;
    private int pageIndex = 1;

    RecyclerView rv;
    SmartRefreshLayout srl;
    LinearLayout llEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalKt.log(TAG,"onCreate: ");
    }

    @Override
    public void onCreateView(ViewGroup container) {
        GlobalKt.log(TAG,"onCreateView: ");
        setView(R.layout.layout_msg_list, container,false);
        initView();
        refreshLayout();
    }

    private void initView(){
        // With both gestures off, the list is shown as it stands.
        srl.setEnableRefresh(false);
        srl.setEnableLoadmore(false);
    }

    private void refreshLayout(){
        // pageIndex starts at 1, so the refresh is finished here. Load-more is enabled only once
        // dataList holds 10 or more items, and the placeholder shows while the list is empty.
        if(pageIndex <= 2){
            srl.finishRefresh();
        }
        srl.finishLoadmore();

        if(dataList.isEmpty()){
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }else{
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
        srl.setEnableLoadmore(dataList.size() >= 10);
    }
}
