/*
 * Shows the user's car source list in a RecyclerView inside a SmartRefreshLayout, with
 * pull-to-refresh and automatic load-more. The list is fetched ten rows per page from a server
 * endpoint. setContentView binds the layout, registers with EventBus, reads the role and sets up
 * the views, then fetches page one unless the network check brings up the error panel. initData is
 * the only fetch path. It reads the shared pageIndex, replaces or appends rows in dataList and
 * notifies the adapter. After a response or an error it calls refreshView to choose between the
 * empty, list and error panels. Refresh, reload and a sticky refresh event all set pageIndex back
 * to 1, while load-more increments it.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.MyCarSourceAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.BaseListResponseBean;
import com.altetro.commercialcar.bean.CarSourceBean;
import com.altetro.commercialcar.bean.RefreshMyCarSourceListEvent;
import com.altetro.commercialcar.bean.UpdateCarSourceToggleStateEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.widget.InfoDialog;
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
 * description: mine--> 我的车源列表
 */
public class MyCarSourceActivity extends BaseActivity {
    public static final String TAG = MyCarSourceActivity.class.getSimpleName();
    TextView tvTitle;
    LinearLayout icuEmpty;
    TextView tvOperation;
    RecyclerView rcvMyCarSource;
    SmartRefreshLayout srlMyCarSource;
    // 数据列表
    private List<CarSourceBean> dataList = new ArrayList<>();
    // 分页当前页码
    private int pageIndex = 1;
    // 接口请求标记
    private int GET_VEHICLE_LIST = 1;
    // 数据结构转换类
    private Gson gson = new Gson();
    /**
     * Built in initRecyclerView from dataList. The response handler changes dataList and then
     * notifies this adapter of the rows it changed.
     */
    private MyCarSourceAdapter carSourceAdapter;
    // 无网络
    LinearLayout llNetError;
    // 角色
    private int role;
    // 数据总数
    private int dataCount = 0;

    /**
     * The order matters. Views must be bound by setView before initView uses them, and EventBus is
     * registered before the offline early return. When offline no request is sent; the reload
     * row's click retries.
     */
    @Override
    protected void setContentView() {
        setView(R.layout.activity_my_car_source);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 获取角色
        role = getRole();
        initView();
        if (findNetError())
            return;
        initData();
    }

    /**
     * 获取车源列表
     */
    private void initData() {
        // Each callback dismisses this dialog first, on both the success path and the error path.
        showProgressDialog();
        JSONObject object = new JSONObject();
        try {
            // pageIndex is sent as text. The page size is fixed at 10, and load-more compares the
            // loaded count against the server's dataCount.
            object.put("pageIndex", pageIndex + "");
            object.put("pageSize", "10");
            // This local role is read from preferences again and shadows the field. Roles 1 and 2
            // send isPersonal false, and any other value sends true.
            int role = SharePreferenceUtils.getInt(mContext, "role");
            if (role == 1 || role == 2) {
                object.put("isPersonal", false);
            } else {
                object.put("isPersonal", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://api.example/api/v1/freights/vehicle-itineraries/paging/filter-by-user", object,
                GET_VEHICLE_LIST, "获取我的车源列表" + TAG,
                mActivity, new HttpCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        dismissProgressDialog();
                        // The callback can arrive after the activity is gone, so it stops here
                        // before touching any view or list.
                        if (isDestroyed()) {
                            return;
                        }
                        GlobalKt.log(TAG, response);
                        BaseListResponseBean responseBean = gson.fromJson(response, BaseListResponseBean.class);
                        if (Judge.p(responseBean) && Judge.p(responseBean.getData())) {
                            // On page 1 the old rows are cleared before new ones are added, so a
                            // refresh replaces the list; later pages append.
                            if (pageIndex == 1) {
                                dataList.clear();
                            }
                            // dataCount is updated to the server's total on each successful page.
                            // The load-more listener compares dataList.size() against it.
                            dataCount = responseBean.getCount();
                            for (Object data : responseBean.getData()) {
                                // data is iterated as plain Object, so each element is turned back
                                // into text and parsed again as a CarSourceBean.
                                CarSourceBean carSourceBean = gson.fromJson(data.toString(), CarSourceBean.class);
                                dataList.add(carSourceBean);
                            }
                            if (pageIndex == 1) {
                                carSourceAdapter.notifyDataSetChanged();
                            } else {
                                // Example: page 2 returns 10 rows, leaving the list at 20, so this
                                // notifies an insert of 10 rows at position 10.
                                carSourceAdapter.notifyItemRangeInserted(dataList.size() -
                                        responseBean.getData().size(), responseBean.getData().size());
                            }
                        } else {
                            // If page 1 comes back without usable data, the list is emptied so
                            // refreshView shows the empty view. On later pages the rows already
                            // loaded stay.
                            if (pageIndex == 1) {
                                dataList.clear();
                            }
                        }
                        srlMyCarSource.finishLoadmore();
                        refreshView();
                    }

                    @Override
                    public void onError(String call, int id) {
                        dismissProgressDialog();
                        if (isDestroyed()) {
                            return;
                        }
                        // Undoes the increment made by load-more so the next attempt asks for the
                        // same page again. pageIndex never drops below 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        srlMyCarSource.finishLoadmore();
                        refreshView();
                        super.onError(call, id);
                    }
                });
    }

    /**
     * 初始化View
     */
    private void initView() {
        tvTitle.setText("我的车源");
        tvOperation.setVisibility(View.VISIBLE);
        tvOperation.setText("发布车源");
        initRecyclerView(rcvMyCarSource);
        initSmartRefreshView(srlMyCarSource);
    }

    /**
     * 初始化刷新框架View
     */
    private void initSmartRefreshView(SmartRefreshLayout srlMyCarSource) {
        // Load-more fires on its own when the list is scrolled to the end, with no pull needed.
        srlMyCarSource.setEnableAutoLoadmore(true);
        srlMyCarSource.setOnLoadmoreListener(refreshLayout -> {
            // Example: 10 loaded of dataCount 25 asks for page 2. finishLoadmore runs when the
            // response or error arrives, not right after the request is sent.
            if (dataList.size() < dataCount) {
                pageIndex++;
                initData();
            } else {
                // Once every row is loaded, the footer shows no more data and no request is sent.
                // resetNoMoreData in the refresh and reload paths clears this state.
                srlMyCarSource.finishLoadmoreWithNoMoreData();
            }
        });
        srlMyCarSource.setOnRefreshListener(refreshLayout -> {
            srlMyCarSource.resetNoMoreData();
            pageIndex = 1;
            initData();
            // finishRefresh runs as soon as the request is sent, so the pull header closes without
            // waiting for the response. The progress dialog covers the wait instead.
            srlMyCarSource.finishRefresh();
        });
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView(RecyclerView rcvMyCarSource) {
        rcvMyCarSource.setLayoutManager(new LinearLayoutManager(mContext));
        carSourceAdapter = new MyCarSourceAdapter(mContext, R.layout.item_my_car_source,
                dataList);
        rcvMyCarSource.setAdapter(carSourceAdapter);
        carSourceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!CommonUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, CarSourceDetailActivity.class);
                    intent.putExtra("whichPageTurn", "我的车源");
                    intent.putExtra("position", position);
                    // The item is cast to Serializable for the extra, so CarSourceBean must
                    // implement it or the cast throws ClassCastException.
                    intent.putExtra("data", (Serializable) carSourceAdapter.getDatas().get(position));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    /**
     * 检查网络
     */
    private boolean findNetError() {
        // Shows or hides the error panel from the static netOk flag. It always hides both the
        // empty view and the list, leaving the caller to decide what shows next. It returns true
        // when offline.
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
        }
        icuEmpty.setVisibility(View.GONE);
        rcvMyCarSource.setVisibility(View.GONE);
        return !NetBroadcastReceiver.netOk;
    }

    /**
     * 刷新视图
     */
    private void refreshView() {
        // Online, the error panel is hidden. Offline with the panel already visible, everything
        // stays as it is and the list remains hidden. Offline with the panel hidden, the code
        // falls through and shows the list or the empty view based on the data.
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            if (llNetError.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // For example, zero rows after page 1 shows the empty view, and one or more rows shows the
        // list.
        if (dataList.size() > 0) {
            icuEmpty.setVisibility(View.GONE);
            rcvMyCarSource.setVisibility(View.VISIBLE);
        } else {
            icuEmpty.setVisibility(View.VISIBLE);
            rcvMyCarSource.setVisibility(View.GONE);
        }
    }

    /**
     * Every click first passes the isFastClick check, so a rapid second tap does nothing.
     */
    public void OnClick(View v) {
        if (!CommonUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.tv_operation_empty:
                    // 角色3、4需先实名认证
                    if (role == 3 || role == 4) {
                        // 判断是否实名认证
                        boolean isAuthenticate = SharePreferenceUtils.getBoolean(mContext,
                                "isAuthenticate");
                        // Roles 3 and 4 without authentication get a dialog whose confirm opens
                        // AuthenticationActivity. The return keeps the publish screen from
                        // opening. Other roles go straight to publishing.
                        if (!isAuthenticate) {
                            new InfoDialog(getActivity()).show("实名认证", "您还未通过实名认证，认证成功才能使用此功" +
                                    "能，点击去认证！", "取消", "立即认证", true, () -> {
                                // 跳转到认证页面
                                startActivity(AuthenticationActivity.class);
                                return null;
                            }, null);
                            return;
                        }
                    }
                    startActivity(PublishCarSourceActivity.class);
                    break;
                case R.id.rlReload:
                    // findNetError hides the list and the empty view first. If still offline, a
                    // toast is shown. Otherwise page 1 reloads, and refreshView then brings back
                    // the right panel.
                    if (findNetError()) {
                        showToast(getString(R.string.net_error));
                    } else {
                        srlMyCarSource.resetNoMoreData();
                        pageIndex = 1;
                        initData();
                        srlMyCarSource.finishRefresh();
                    }
                    break;
            }
        }
    }

    /**
     * 刷新车源列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshMyCarSourceListEvent event) {
        // Because the subscription is sticky, an event posted before this activity registers is
        // still delivered on registration, so the list reloads from page 1.
        pageIndex = 1;
        initData();
    }

    /**
     * 车源列表---启用或禁用
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnEvent(UpdateCarSourceToggleStateEvent event) {
        // The event's position is used directly as an index into the adapter list. An out-of-range
        // position throws IndexOutOfBoundsException, and only that one row is redrawn.
        carSourceAdapter.getDatas().get(event.getPosition()).setIsEnable(event.isToggleState());
        carSourceAdapter.notifyItemChanged(event.getPosition());
    }

    /**
     * 释放EventBus
     */
    @Override
    protected void onDestroy() {
        // Balances the registration made in setContentView. Without it, EventBus would keep
        // holding this destroyed activity and keep delivering events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
