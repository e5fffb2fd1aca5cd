/*
 * Lists on/off message switches for one category and sends each toggle to the server, undoing it
 * when the server rejects it. Loading starts on the first MsgSwitchReloadEvent with position 3, or
 * when the reload button is tapped; fetched rows are added to dataList, which the adapter shares.
 * A toggle from the adapter updates the row at once, records it in msgSwitchSetBean and mPosition,
 * and calls setSwitch, whose callbacks flip the row back on failure. The EventBus registration
 * made in onCreate is undone in onDestroy.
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

/**
 * 实时追车消息开关设置界面
 */
public class MsgSwitchSetCarLiveFragment extends BaseFragment {
    private String TAG = MsgSwitchSetCarLiveFragment.class.getSimpleName();

    RecyclerView rv;
    LinearLayout llEmpty;

    /**
     * Row of the latest toggle; the setSwitch callbacks read it when they run, so a later toggle
     * replaces it.
     */
    private MsgSwitchSetBean msgSwitchSetBean;
    /**
     * Passed to the adapter by reference, so rows added here appear after notifyDataSetChanged.
     */
    public List<MsgSwitchSetBean> dataList = new ArrayList<>();
    /**
     * Adapter index of the latest toggle, used to redraw only that row after a rollback.
     */
    private int mPosition = 0;
    /**
     * Cleared by the first matching event, so later events for this tab do not fetch again.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalKt.log(TAG, "onCreate: ");
        // Makes onEvent receive MsgSwitchReloadEvent; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(ViewGroup container) {
        GlobalKt.log(TAG, "onCreateView: ");
        setView(R.layout.layout_msg_switch_list, container, false);

        initView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only btnReload is handled; it fetches whatever isFirstLoad says, so it acts as a manual
     * retry.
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
        // The callback sets the model before the request, so the row already shows the new state;
        // state 1 means open and any other value closed, e.g. state 0 sets isOpen to false.
        MsgSwitchSetAdapter adapter = new MsgSwitchSetAdapter(activity, dataList, (position, state) -> {
            mPosition = position;
            msgSwitchSetBean = dataList.get(position);
            msgSwitchSetBean.setOpen(state == 1 ? true : false);
            setSwitch();
        });
        rv.setAdapter(adapter);
    }

    /**
     * 获取消息开关
     */
    private void loadSwitchData() {
        // The same leading value 3 is passed to putMsgSwitch in setSwitch.
        InterfaceImpl.getInstance().getMsgSwitchList(3, TAG, activity, new HttpCallback() {
            @Override
            public void onBefore(int requestCode) {
                // Opened before the request; onAfter closes it unless the view is gone.
                showProgressDialog();
            }

            @Override
            public void onAfter(int requestCode) {
                // Each callback that touches views checks isViewDestroy first, because the
                // response can arrive after the view is destroyed.
                if (isViewDestroy) return;
                dismissProgressDialog();
            }

            @Override
            public void onError(String errorMsg, int requestCode) {
                GlobalKt.log(TAG, "[loadSwitchData] onError: " + errorMsg);
                if (isViewDestroy) return;
                // A failed request hides the list and shows llEmpty.
                refreshLayout(false);
            }

            @Override
            public void onResponse(String data, int requestCode) {
                GlobalKt.log(TAG, "[loadSwitchData] onResponse: " + data);
                if (isViewDestroy) return;
                try {
                    // Parses the array under the "data" key into beans; a parse exception goes to
                    // the catch and shows llEmpty.
                    List<MsgSwitchSetBean> tempList = JsonUtil.getJsonList(data, MsgSwitchSetBean.class, "data");
                    if (Judge.p(tempList)) {
                        // Appends rather than replaces, so rows already in dataList stay in place.
                        dataList.addAll(tempList);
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
     * true shows rv and hides llEmpty, false does the reverse; each change is also reported to
     * VdsAgent.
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

    /**
     * 设置消息开关
     */
    private void setSwitch() {
        // Nothing is sent until the adapter has reported a toggle.
        if (msgSwitchSetBean == null) return;
        InterfaceImpl.getInstance().putMsgSwitch(3, msgSwitchSetBean, TAG, activity, new HttpCallback() {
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
            public void onError(String errorMsg, int requestCode) {
                GlobalKt.log(TAG, "[putMsgSwitch] onError: " + errorMsg);
                if (isViewDestroy) return;

                // The toggle was applied before the request, so on failure isOpen is negated back,
                // e.g. a switch just turned on goes back to off, and only row mPosition is
                // redrawn.
                msgSwitchSetBean.setOpen(!msgSwitchSetBean.isOpen());
                rv.getAdapter().notifyItemChanged(mPosition);
            }

            @Override
            public void onResponse(String data, int requestCode) {
                GlobalKt.log(TAG, "[putMsgSwitch] onResponse: " + data);
                if (isViewDestroy) return;
                try {
                    JSONObject json = new JSONObject(data);
                    // A missing "ret" or any nonzero value gets the same rollback; ret 0 keeps the
                    // new state.
                    if (!json.has("ret") || json.getInt("ret") != 0) {
                        // 回滚数据
                        msgSwitchSetBean.setOpen(!msgSwitchSetBean.isOpen());
                        rv.getAdapter().notifyItemChanged(mPosition);
                    }
                } catch (Exception e) {
                    // A body that is not JSON is only printed, and the toggle keeps its new state.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the request and its dialog can start
     * here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgSwitchReloadEvent event) {
        GlobalKt.log(TAG, "MsgSwitchReloadEvent:" + event.getPosition());
        if (isViewDestroy) return;
        // 点中当前Tab，并且只加载一次
        if (event.getPosition() == 3 && isFirstLoad) {
            isFirstLoad = false;
            loadSwitchData();
        }
    }
}
