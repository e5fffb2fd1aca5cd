/*
 * Lists one group of message switches and pushes each toggle to the server. Registration on the
 * default EventBus spans onCreate to onDestroy. onCreateView inflates the layout and attaches an
 * adapter over dataList, and the first load waits for a MsgSwitchReloadEvent with position 2 or a
 * click on the reload button. loadSwitchData appends the fetched beans and lets refreshLayout
 * choose between the list and the empty view. A toggle from the adapter updates its bean
 * immediately, and setSwitch sends it with putMsgSwitch, reverting it when the call errors or the
 * reply's ret is not 0.
 */
package com.altetro.commercialcar.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.MsgSwitchSetAdapter;
import com.altetro.commercialcar.api.InterfaceImpl;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.MsgSwitchReloadEvent;
import com.altetro.commercialcar.bean.MsgSwitchSetBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MsgSwitchSetServiceFragment extends BaseFragment {

    RecyclerView rv;
    LinearLayout llEmpty;

    private String TAG = MsgSwitchSetServiceFragment.class.getSimpleName();
    /**
     * The adapter holds this same list, so filling it and calling notifyDataSetChanged is enough
     * to show new rows.
     */
    public List<MsgSwitchSetBean> dataList = new ArrayList<>();
    /**
     * Set by each toggle and read later by the setSwitch callbacks, so a reply always reverts or
     * redraws the row toggled most recently.
     */
    private int mPosition = 0;
    private MsgSwitchSetBean msgSwitchSetBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalKt.log(TAG, "onCreate: ");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(ViewGroup container) {
        GlobalKt.log(TAG, "onCreateView: ");
        this.setView(R.layout.layout_msg_switch_list, container, false);
        // initView reads rv, so rv must be bound before this call.
        initView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reached through the debounced listener on btnReload, which triggers a fresh fetch of the
     * switch list.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btnReload:
                loadSwitchData();
                break;
        }
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // A state of 1 sets the bean open and any other state closes it. The change is applied
        // before the request, so the row reflects it while the request runs.
        MsgSwitchSetAdapter adapter = new MsgSwitchSetAdapter(activity, dataList, (position, state) -> {
            mPosition = position;
            msgSwitchSetBean = dataList.get(position);
            msgSwitchSetBean.setOpen(state == 1);
            setSwitch();
        });
        rv.setAdapter(adapter);
    }

    private void loadSwitchData() {
        InterfaceImpl.getInstance().getMsgSwitchList(4, TAG, activity, new HttpCallback() {
            @Override
            public void onBefore(int requestCode) {
                showProgressDialog();
            }

            @Override
            public void onAfter(int requestCode) {
                // Each callback returns early once the view is destroyed, so a late reply does not
                // touch the dialog or views.
                if (isViewDestroy) return;
                dismissProgressDialog();
            }

            @Override
            public void onError(String error, int requestCode) {
                GlobalKt.log(TAG, "[loadSwitchData] onError: " + error);
                if (isViewDestroy) return;
                refreshLayout(false);
            }

            @Override
            public void onResponse(String response, int requestCode) {
                GlobalKt.log(TAG, "[loadSwitchData] onResponse: " + response);
                if (isViewDestroy) return;
                try {
                    // The list comes from the response's data field. Any exception while parsing
                    // or updating ends in the catch and shows the empty view.
                    List<MsgSwitchSetBean> list = JsonUtil.getJsonList(response, MsgSwitchSetBean.class, "data");
                    if (Judge.p(list)) {
                        // New beans are added after the existing entries of dataList.
                        dataList.addAll(list);
                        rv.getAdapter().notifyDataSetChanged();
                        refreshLayout(true);
                    } else {
                        refreshLayout(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshLayout(false);
                }
            }
        });
    }

    /**
     * Passing true shows rv and hides llEmpty, and false reverses both. VdsAgent is told of every
     * visibility change with the same value.
     */
    private void refreshLayout(boolean isList) {
        if (isList) {
            rv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rv, View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rv, View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llEmpty, View.VISIBLE);
        }
    }

    private void setSwitch() {
        // Nothing is sent until a row has been toggled at least once.
        if (msgSwitchSetBean == null) return;
        InterfaceImpl.getInstance().putMsgSwitch(4, msgSwitchSetBean, TAG, activity, new HttpCallback() {
            @Override
            public void onBefore(int requestCode) {
                showProgressDialog();
            }

            @Override
            public void onAfter(int requestCode) {
                if (isViewDestroy) return;
                dismissProgressDialog();
            }

            @Override
            public void onError(String error, int requestCode) {
                GlobalKt.log(TAG, "[putMsgSwitch] onError: " + error);

                if (isViewDestroy) return;
                // Flips the bean back. For example, a switch turned off ran setOpen(false) in the
                // adapter listener, so this sets it to true again and redraws that row.
                msgSwitchSetBean.setOpen(!msgSwitchSetBean.isOpen());
                rv.getAdapter().notifyItemChanged(mPosition);
            }

            @Override
            public void onResponse(String response, int requestCode) {
                GlobalKt.log(TAG, "[putMsgSwitch] onResponse: " + response);
                if (isViewDestroy) return;
                try {
                    // A missing ret is treated like a non-zero one. If the body is not JSON, the
                    // stack trace is printed and the bean keeps its new state.
                    JSONObject object = new JSONObject(response);
                    // Revert the toggle when the server did not accept the change
                    if (!object.has("ret") || object.getInt("ret") != 0) {
                        msgSwitchSetBean.setOpen(!msgSwitchSetBean.isOpen());
                        rv.getAdapter().notifyItemChanged(mPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cleared by the first event with position 2 that finds the view alive, so only that first
     * event loads; after it, loading comes from the reload button.
     */
    private boolean isFirstLoad = true;

    /**
     * Delivered on the main thread. If the view is destroyed, the method returns before clearing
     * isFirstLoad, so a later event can still do the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgSwitchReloadEvent event) {
        GlobalKt.log(TAG, "MsgSwitchReloadEvent:" + event.getPosition());
        if (isViewDestroy) return;
        if (event.getPosition() != 2) return;
        if (!isFirstLoad) return;
        isFirstLoad = !isFirstLoad;
        loadSwitchData();
    }
}
