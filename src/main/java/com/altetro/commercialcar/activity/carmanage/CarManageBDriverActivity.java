/*
 * Shows the signed-in driver's vehicles in a pull-to-refresh list, with separate views for an
 * empty result and for a lost connection. Setup reads the user id from preferences, builds
 * CarManageCAdapter over mCarInfoList and requests the list. The refresh listener, the reload
 * button and initRefresh clear that same list before they request again. Every request goes
 * through getCarList and returns in httpCarMethod, which switches between the list, empty and
 * error views, copies the returned vehicles into mCarInfoList and caches the list as JSON in
 * preferences.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarDetailsActivity;
import com.altetro.commercialcar.adapter.carmanage.CarManageCAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.bean.carmanage.CarManagerBEntity;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 司机端的车管理页面-界面
 */
public class CarManageBDriverActivity extends BaseActivity {

    private static final String TAG = CarManageBDriverActivity.class.getSimpleName();

    /**
     * The adapter is built over this list and item clicks index into it by position, so each
     * change to it is followed by a notifyDataSetChanged call.
     */
    private List<CarDataBean> mCarInfoList = new ArrayList<>(); //车辆信息列表
    private int pageIndex = 1;
    private int pageSize = 10;
    private String userId;

    /**
     * Assigned by the generated view injector and nulled again by its reset, so they must not be
     * used before injection.
     */
    ImageView imgCarmanageBBack;
    RelativeLayout rlCarmanageBTop;
    RecyclerView rcvCarmanageBCarlist;
    LinearLayout llCarmanageEmpty;
    RelativeLayout rlCarmanageB;
    LinearLayout llNetError;
    SmartRefreshLayout srlCardriverB;

    /**
     * Request code passed to Http and checked in onError and onResponse; results carrying any
     * other code are ignored.
     */
    private static final int GET_CARLIST_MSG = 101;
    private CarManageCAdapter adapter;

    @Override
    protected void setContentView() {

        setView(R.layout.activity_carmanage_b_drive);

        // findNetError also swaps in the error view when offline, so this one call both decides
        // whether to fetch and shows the offline state.
        initView();
        //判断网络
        if (!findNetError()) {
            getCarList(userId);
        }
    }

    private void initView() {

        // The stored id is passed to getCarList, but getCarList does not put it into the request.
        userId = SharePreferenceUtils.getString(this, "id");

        rcvCarmanageBCarlist.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarManageCAdapter(this, R.layout.activity_carmanage_listitem, mCarInfoList);
        rcvCarmanageBCarlist.setAdapter(adapter);

        if (isLogin()) {
            getCarList(userId);
        }

        initRefresh();

        //给适配器设置点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            //车辆列表项的点击事件
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Items with an empty id do not open, so tapping them does nothing.
                if (StringUtil.isEmpty(mCarInfoList.get(position).getId())) {
                    return;
                }
                //点击车辆，跳到车辆详情
                Intent intent = new Intent(mContext, CarDetailsActivity.class);
                intent.putExtra("currentCarIndex", position);
                // This cast compiles for any object but fails at runtime unless CarDataBean
                // implements Serializable.
                intent.putExtra("carinfo", (Serializable) mCarInfoList.get(position));
                startActivity(intent);
            }

            //车辆列表项的长按事件
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        //刷新
        srlCardriverB.setOnRefreshListener(refreshLayout -> {
            //判断网络是否连接
            if (NetBroadcastReceiver.netOk && isLogin()) {
                // Only with a connection and a login: the list is emptied and redrawn, and
                // resetNoMoreData reopens loading before the fetch.
                mCarInfoList.clear();
                rcvCarmanageBCarlist.getAdapter().notifyDataSetChanged();
                srlCardriverB.resetNoMoreData();
                getCarList(userId);
            } else {
                // No request is sent, so the spinner is stopped here; no callback would stop it
                // otherwise.
                srlCardriverB.finishRefresh();
            }
        });

    }

    /**
     * Clears the list and reloads when online and logged in; otherwise it shows the empty view in
     * place of the list.
     */
    private void initRefresh() {
        //判断网络
        if (NetBroadcastReceiver.netOk && isLogin()) {
            pageIndex = 1;
            mCarInfoList.clear();
            rcvCarmanageBCarlist.getAdapter().notifyDataSetChanged();
            getCarList(userId);
        } else {
            rcvCarmanageBCarlist.setVisibility(View.GONE);
            llCarmanageEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取司机端的车辆信息
     *
     * @param driverId
     */
    public void getCarList(String driverId) {
        JSONObject body = new JSONObject();
        // Sends a GET with no parameters. Progress, errors and results are all handled in
        // httpCarMethod under GET_CARLIST_MSG.
        Http.httpGet("https://app-gateway.example/api/v1/vehicle/QueryByDriver", null, GET_CARLIST_MSG, TAG, mActivity, new httpCarMethod());
    }

    /**
     * Shared click target for the back image and the reload area, both wired by the view injector;
     * any other id falls through.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_carmanage_b_back:
                finish();
                break;
            case R.id.rlReload:
                //重新加载
                //1.判断网络是否连接
                if (findNetError()) {
                    showToast(getString(R.string.net_error));
                } else {
                    //2.获取车辆列表
                    pageIndex = 1;
                    mCarInfoList.clear();
                    rcvCarmanageBCarlist.getAdapter().notifyDataSetChanged();
                    getCarList(userId);
                }
                break;
        }
    }

    /**
     * 是否有网络
     */
    private boolean findNetError() {
        // Returns true when offline. As a side effect it shows the list when online, and when
        // offline it shows only the error view.
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
            rcvCarmanageBCarlist.setVisibility(View.VISIBLE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
            rcvCarmanageBCarlist.setVisibility(View.GONE);
            llCarmanageEmpty.setVisibility(View.GONE);

        }
        return !NetBroadcastReceiver.netOk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and click handlers through the generated injector.
        ButterKnife.inject(this);
    }


    private class httpCarMethod extends HttpCallback {

        /**
         * onBefore and onAfter open and close the progress dialog around each request.
         */
        @Override
        public void onBefore(int requestCode) {
            CarManageBDriverActivity.this.showProgressDialog();
        }

        @Override
        public void onAfter(int requestCode) {
            CarManageBDriverActivity.this.dismissProgressDialog();
        }

        @Override
        public void onError(String errorMsg, int requestCode) {
            // The response can arrive after the activity is destroyed, so its views are not
            // touched in that case.
            if (isDestroyed()) {
                return;
            }
            if (requestCode == GET_CARLIST_MSG) {
                // Stops the pull-to-refresh spinner if this request came from a refresh.
                if (srlCardriverB.isRefreshing()) {
                    srlCardriverB.finishRefresh();
                }
                //判断网络
                if (NetBroadcastReceiver.netOk) {
                    llNetError.setVisibility(View.GONE);
                } else {
                    //无网络
                    if (llNetError.getVisibility() == View.VISIBLE) {
                        // When offline and the error view is already showing, it stays as it is
                        // and the empty view is not shown.
                        return;
                    }
                }
                // Any other failure is shown as an empty list.
                rcvCarmanageBCarlist.setVisibility(View.GONE);
                llCarmanageEmpty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(String response, int requestCode) {
            if (isDestroyed()) {
                return;
            }

            GlobalKt.log(TAG, "B端司机response-->" + response + " id:" + requestCode);
            if (requestCode == GET_CARLIST_MSG) {
                if (srlCardriverB.isRefreshing()) {
                    srlCardriverB.finishRefresh();
                }

                // Gson maps the whole body onto CarManagerBEntity, and a null or empty data array
                // counts as no vehicles.
                CarManagerBEntity entity = new Gson().fromJson(response, CarManagerBEntity.class);
                if (entity.getData() != null && entity.getData().size() > 0) {
                    llCarmanageEmpty.setVisibility(View.GONE);
                    rcvCarmanageBCarlist.setVisibility(View.VISIBLE);
                    List<CarDataBean> data = entity.getData();
                    // Replaces the contents rather than appending: 4 earlier items and a response
                    // of 3 leave 3.
                    mCarInfoList.clear();
                    mCarInfoList.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    // On an empty result mCarInfoList is left unchanged, so the JSON cached right
                    // after still holds the earlier vehicles.
                    rcvCarmanageBCarlist.setVisibility(View.GONE);
                    llCarmanageEmpty.setVisibility(View.VISIBLE);
                }

                //缓存车辆列表
                SharePreferenceUtils.setString(mContext, "TagCarList", JsonUtil.objectToJson(mCarInfoList));

            }
        }
    }
}
