/*
 * Shows one list of message switches and sends each toggle to the server. The fragment registers
 * on the default EventBus in onCreate and unregisters in onDestroy. onCreateView inflates the
 * layout and sets up the adapter, but nothing is fetched until onEvent first gets a
 * MsgSwitchReloadEvent with position 0, or until the reload button is clicked. loadSwitchData
 * appends the fetched beans to dataList, which the adapter shares, and refreshLayout swaps between
 * the list and the empty view. A toggle changes the bean at once, and setSwitch sends it with
 * putMsgSwitch, flipping it back if the request fails or is refused.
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

public class MsgSwitchSetSafeFragment extends BaseFragment {

    RecyclerView rv;
    LinearLayout llEmpty;

    private String TAG = MsgSwitchSetSafeFragment.class.getSimpleName();
    /**
     * Shared by reference with the adapter built in initView, so loadSwitchData only has to fill
     * this list and notify the adapter.
     */
    public List<MsgSwitchSetBean> dataList = new ArrayList<>();
    /**
     * Row index and bean of the most recent toggle. The setSwitch reply callbacks read these
     * fields when the reply arrives, so they act on whichever row was toggled last.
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
        // initView uses rv, so rv must already be bound when this runs.
        initView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by the debouncing listener that the view injector attaches to btnReload. A click asks
     * the server for the list again.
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
        // The listener gets the row position and a state. State 1 marks the bean open and any
        // other value marks it closed. The bean changes before the request is sent, so the row
        // already shows the new value.
        MsgSwitchSetAdapter adapter = new MsgSwitchSetAdapter(activity, dataList, (position, state) -> {
            mPosition = position;
            msgSwitchSetBean = dataList.get(position);
            msgSwitchSetBean.setOpen(state == 1);
            setSwitch();
        });
        rv.setAdapter(adapter);
    }

    private void loadSwitchData() {
        InterfaceImpl.getInstance().getMsgSwitchList(1, TAG, activity, new HttpCallback() {
            @Override
            public void onBefore(int requestCode) {
                showProgressDialog();
            }

            @Override
            public void onAfter(int requestCode) {
                // Replies can arrive after the view is gone, so each callback checks isViewDestroy
                // before touching the dialog or the views.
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
                    // Beans are read from the response's data field. A parse failure falls into
                    // the catch below and shows the empty view.
                    List<MsgSwitchSetBean> list = JsonUtil.getJsonList(response, MsgSwitchSetBean.class, "data");
                    if (Judge.p(list)) {
                        // Fetched beans are appended after the rows already in dataList.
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
     * true shows rv and hides llEmpty, and false does the opposite. Each change is also reported
     * to VdsAgent with the same visibility.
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
        // Returns before any request when no row has been toggled yet.
        if (msgSwitchSetBean == null) return;
        InterfaceImpl.getInstance().putMsgSwitch(1, msgSwitchSetBean, TAG, activity, new HttpCallback() {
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
                // Undoes the early change. If the user switched a row on, the adapter listener
                // already ran setOpen(true), so isOpen() is true here and the bean goes back to
                // false before the row is redrawn.
                msgSwitchSetBean.setOpen(!msgSwitchSetBean.isOpen());
                rv.getAdapter().notifyItemChanged(mPosition);
            }

            @Override
            public void onResponse(String response, int requestCode) {
                GlobalKt.log(TAG, "[putMsgSwitch] onResponse: " + response);
                if (isViewDestroy) return;
                try {
                    // A response with no ret field also counts as refused. A response that is not
                    // JSON only prints the stack trace and leaves the toggle as it is.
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
     * Starts true and is cleared by the first matching event, so later MsgSwitchReloadEvents never
     * load again; only the reload button can.
     */
    private boolean isFirstLoad = true;

    /**
     * Runs on the main thread, so it may touch views. An event that arrives while the view is
     * destroyed returns before isFirstLoad is cleared, so it does not use up the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgSwitchReloadEvent event) {
        GlobalKt.log(TAG, "MsgSwitchReloadEvent:" + event.getPosition());
        if (isViewDestroy) return;
        if (event.getPosition() != 0) return;
        if (!isFirstLoad) return;
        isFirstLoad = !isFirstLoad;
        loadSwitchData();
    }
}
