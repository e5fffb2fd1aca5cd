/*
 * Shows the signed-in user's vehicles in a list, with pull-to-refresh, an empty-state panel and a
 * network-error panel that replace the list when needed. setContentView registers for events,
 * builds the list via initView and, when online, requests the list; the httpCarMethod callback
 * parses the reply, swaps the list and empty panel, and saves the list in preferences.
 * mCarInfoList is the single backing list shared by the adapter, the item click handler, the
 * refresh listener, the callback and onEvent, so every change to it is followed by an adapter
 * notify. Events posted elsewhere either trigger a fresh request or remove one row.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lihang.ShadowLayout;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarDetailsActivity;
import com.altetro.commercialcar.adapter.carmanage.CarManageCAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.bean.carmanage.CarManagerCEntity;
import com.altetro.commercialcar.bean.carmanage.RefreshCarListEvent_C;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆管理界面
 */
public class CarManageCActivity extends BaseActivity {
    /**
     * Passed to Http.httpGet as the request tag.
     */
    private static final String TAG = CarManageCActivity.class.getSimpleName();
    /**
     * Request id handed to Http.httpGet and echoed to the callback; onResponse acts only when the
     * id equals this value.
     */
    private static final int GET_CARLIST_MSG = 101;
    ImageView imgCarmanageBack;
    RelativeLayout rlCarmanageTop;
    RecyclerView rcvCarmanageCarlist;
    Button btnCarmanageAdd;
    LinearLayout llCarmanageEmpty;
    Button btnCarmanageAddNew;
    ShadowLayout shadowCarmanageAdd;
    LinearLayout llNetError;
    SmartRefreshLayout srlCarmanageC;
    private String userId;
    private CarManageCAdapter adapter;

    /**
     * Given to the adapter at construction and only mutated in place afterwards (clear, addAll,
     * remove), never reassigned.
     */
    private List<CarDataBean> mCarInfoList = new ArrayList<>();

    @Override
    protected void setContentView() {
        // Registered before any request so a refresh event posted during loading is delivered;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        setView(R.layout.activity_carmanage_c);
        initView();
        // findNetError returns true when offline, having already shown the error panel, so no
        // request is sent in that case.
        if (!findNetError()) {
            getCarList(userId);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The stored "id" preference becomes the sUserId parameter of every list request from this
        // screen.
        userId = SharePreferenceUtils.getString(this, "id");
        rcvCarmanageCarlist.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarManageCAdapter(this, R.layout.activity_carmanage_listitem, mCarInfoList);
        rcvCarmanageCarlist.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rows without an id are not opened.
                if (StringUtil.isEmpty(mCarInfoList.get(position).getId())) return;

                Intent intent = new Intent(mContext, CarDetailsActivity.class);
                intent.putExtra("currentCarIndex", position);
                // The cast requires the CarDataBean at runtime to be Serializable, otherwise it
                // throws ClassCastException here.
                intent.putExtra("carinfo", (Serializable) mCarInfoList.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        // 下拉刷新
        srlCarmanageC.setOnRefreshListener(refreshLayout -> {
            // When offline or not logged in, finishRefresh is called at once so the pull-down
            // spinner does not stay open with no request behind it.
            if (NetBroadcastReceiver.netOk && isLogin()) {
                // The visible list is emptied before the request; onResponse fills it again from
                // the server reply.
                mCarInfoList.clear();
                rcvCarmanageCarlist.getAdapter().notifyDataSetChanged();
                srlCarmanageC.resetNoMoreData();
                // 加载网络数据
                getCarList(userId);
            } else {
                srlCarmanageC.finishRefresh();
            }
        });
    }

    /**
     * 获取车辆列表
     */
    public void getCarList(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, and the request is still sent with whatever the
            // object holds.
            jsonObject.put("sUserId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // GET_CARLIST_MSG and the httpCarMethod callback tie the reply to the parsing in
        // onResponse.
        Http.httpGet("https://app-gateway.example/api/v2/UserVehicle/queryVehicleForSyc", jsonObject,
                GET_CARLIST_MSG, TAG, mActivity, new httpCarMethod());
    }

    @OnClick({R.id.img_carmanageC_back, R.id.btn_carmanageC_add, R.id.btn_carmanageC_addNew, R.id.rlReload})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Both add buttons share one case; offline, a toast is shown instead of opening
        // NewCarCActivity.
        switch (view.getId()) {
            case R.id.btn_carmanageC_add:
            case R.id.btn_carmanageC_addNew://新增/添加
                if (NetBroadcastReceiver.netOk) {
                    intent.setClass(this, NewCarCActivity.class);
                    intent.putExtra("operation", "create");
                    startActivity(intent);
                } else {
                    ToastUtils.showToasts(getString(R.string.net_error));
                }
                break;
            case R.id.img_carmanageC_back://返回
                finish();
                break;
            case R.id.rlReload:
                // Offline, the reload tap only repeats the error toast; findNetError has already
                // refreshed the panels.
                if (findNetError()) {
                    showToast(getString(R.string.net_error));
                    return;
                }
                mCarInfoList.clear();
                getCarList(userId);
                break;
        }
    }

    /**
     * Returns true when offline. Online, it shows the list and add button and hides the error
     * panel but leaves the empty panel as it was; offline, it hides list, add button and empty
     * panel and shows the error panel. Each setVisibility is paired with a VdsAgent call using the
     * same view and value.
     */
    private boolean findNetError() {
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llNetError, View.GONE);
            rcvCarmanageCarlist.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rcvCarmanageCarlist, View.VISIBLE);
            shadowCarmanageAdd.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(shadowCarmanageAdd, View.VISIBLE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llNetError, View.VISIBLE);
            rcvCarmanageCarlist.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rcvCarmanageCarlist, View.GONE);
            shadowCarmanageAdd.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(shadowCarmanageAdd, View.GONE);
            llCarmanageEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llCarmanageEmpty, View.GONE);
        }
        return !NetBroadcastReceiver.netOk;
    }

    /**
     * 车辆列表请求回调
     */
    private class httpCarMethod extends HttpCallback {
        @Override
        public void onBefore(int id) {
            showProgressDialog();
        }

        @Override
        public void onAfter(int id) {
            dismissProgressDialog();
        }

        @Override
        public void onError(String errorMessage, int id) {
            // The refresh spinner is closed first whatever the outcome.
            if (srlCarmanageC.isRefreshing()) srlCarmanageC.finishRefresh();
            if (NetBroadcastReceiver.netOk) {
                llNetError.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llNetError, View.GONE);
            } else {
                // Offline with the error panel already showing, the method returns so the empty
                // panel does not cover it.
                if (llNetError.getVisibility() == View.VISIBLE)
                    return;
            }
            // Any other failure hides the list and add button and shows the empty panel.
            rcvCarmanageCarlist.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rcvCarmanageCarlist, View.GONE);
            shadowCarmanageAdd.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(shadowCarmanageAdd, View.GONE);
            llCarmanageEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llCarmanageEmpty, View.VISIBLE);
        }

        @Override
        public void onResponse(String jsonStr, int id) {
            switch (id) {
                case GET_CARLIST_MSG:
                    if (srlCarmanageC.isRefreshing()) srlCarmanageC.finishRefresh();
                    if (NetBroadcastReceiver.netOk) {
                        llNetError.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llNetError, View.GONE);
                    } else {
                        if (llNetError.getVisibility() == View.VISIBLE)
                            return;
                    }
                    // A null body, or a reply whose ret is not 0, leaves the list and panels as
                    // they were.
                    if (jsonStr != null) {
                        CarManagerCEntity carManagerCEntity = new Gson().fromJson(jsonStr, CarManagerCEntity.class);
                        if (carManagerCEntity.getRet() == 0) {
                            List<CarDataBean> carList = carManagerCEntity.getData();
                            // Clearing before addAll makes a reload replace the rows: with 3 cars
                            // shown and a reply of 2, the list ends with 2.
                            mCarInfoList.clear();
                            if (carList != null && carList.size() > 0) {
                                llCarmanageEmpty.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llCarmanageEmpty, View.GONE);
                                shadowCarmanageAdd.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(shadowCarmanageAdd, View.VISIBLE);
                                rcvCarmanageCarlist.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(rcvCarmanageCarlist, View.VISIBLE);
                                mCarInfoList.addAll(carList);
                            } else {
                                rcvCarmanageCarlist.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(rcvCarmanageCarlist, View.GONE);
                                shadowCarmanageAdd.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(shadowCarmanageAdd, View.GONE);
                                llCarmanageEmpty.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(llCarmanageEmpty, View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                            // The list, empty or not, is saved as JSON under the "TagCarList"
                            // preference after each successful reply.
                            SharePreferenceUtils.setString(mContext, "TagCarList", JsonUtil.objectToJson(mCarInfoList));
                        }
                    }
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject runs CarManageCActivity$$ViewInjector, which fills the view fields
        // and attaches the click listeners.
        super.onCreate(savedInstanceState);
        // setView already bound the views before initView ran; this binds them once more.
        ButterKnife.inject(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCarListEvent_C event) {
        // A position of -1 asks for a full reload; any other value removes that row, e.g. position
        // 2 removes the third car and animates its removal.
        if (event.getPosition() == -1) {
            getCarList(userId);
        } else {
            mCarInfoList.remove(event.getPosition());
            adapter.notifyItemRemoved(event.getPosition());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the activity while it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
