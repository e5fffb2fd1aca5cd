/*
 * Shows a paged, searchable list of users filtered by role, loaded from a gateway query endpoint.
 * getDriverList builds filter parameters from pageIndex, PAGE_SIZE and queryText. Its callback
 * either replaces dataList on page 1 or appends to it, then notifies the adapter and switches
 * between the list and the empty view. The refresh, load-more, search and clear-text handlers all
 * set pageIndex (and queryText) before calling getDriverList, so those fields are the state they
 * share. A sticky MessageEvent reloads only an empty list, and the event-bus registration made in
 * setContentView is undone in onDestroy.
 */
package com.altetro.commercialcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.DriverManagementAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.BaseListResponseBean;
import com.altetro.commercialcar.bean.DriverManagementBean;
import com.altetro.commercialcar.bean.MessageEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverManagementActivity extends BaseActivity {
    public static final String TAG = DriverManagementActivity.class.getSimpleName();
    /**
     * Request id passed to Http.httpGet with the list query.
     */
    public static final int GET_DRIVER_LIST = 1;
    TextView tvTitle;
    View vDivider;
    ClearEditText cetSearch;
    SmartRefreshLayout srlDriver;
    RecyclerView rcvDriver;
    LinearLayout llDriverEmpty;
    /**
     * The adapter is built on this same list object, so it is changed in place, never reassigned,
     * and each change is followed by an adapter notification.
     */
    private List<DriverManagementBean> dataList = new ArrayList<>();
    private DriverManagementAdapter driverAdapter;
    /**
     * Page numbers start at 1, and each page requests up to PAGE_SIZE rows.
     */
    private int pageIndex = 1;
    private final int PAGE_SIZE = 10;
    private String queryText = "";
    /**
     * Total row count from the last successful response, which load-more compares with pageIndex *
     * PAGE_SIZE.
     */
    private int datasCount;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_driver_management);
        EventBus.getDefault().register(this);
        // initView runs before initData because the response callback uses driverAdapter and
        // srlDriver, which are set up there.
        initView();
        initData();
    }

    private void initData() {
        getDriverList();
    }

    private void getDriverList() {
        showProgressDialog();
        JSONObject object = new JSONObject();
        try {
            object.put("pageIndex", pageIndex);
            object.put("pageSize", PAGE_SIZE);
            // Top-level rule 0 restricts results by roleName. When a query is present, group 0
            // adds two rules on userName and haveName joined by or, and filter.op joins that group
            // to the role rule with and. A query therefore matches either name field within the
            // role.
            object.put("filter.rules[0].field", "roleName");
            object.put("filter.rules[0].op", "cn");
            object.put("filter.rules[0].data", "司机");
            if (Judge.p(queryText)) {
                object.put("filter.groups[0].rules[0].field", "userName");
                object.put("filter.groups[0].rules[0].op", "cn");
                object.put("filter.groups[0].rules[0].data", queryText);
                object.put("filter.groups[0].rules[1].field", "haveName");
                object.put("filter.groups[0].rules[1].op", "cn");
                object.put("filter.groups[0].rules[1].data", queryText);
                object.put("filter.op", "and");
                object.put("filter.groups[0].op", "or");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://fleet-gateway.example/api/v1/privilege/user/query", object, GET_DRIVER_LIST, "获取司机信息" + TAG, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                GlobalKt.log(TAG, response);
                dismissProgressDialog();
                // The response may arrive after the screen has closed, so the dialog is dismissed
                // first and views are left untouched afterwards.
                if (isDestroyed()) return;
                Gson gson = new Gson();
                // Ends whichever spinner, load-more or refresh, started this request.
                if (srlDriver.isLoading()) {
                    srlDriver.finishLoadmore();
                }
                if (srlDriver.isRefreshing()) {
                    srlDriver.finishRefresh();
                }
                BaseListResponseBean listResponseBean = gson.fromJson(response, BaseListResponseBean.class);
                if (Judge.p(listResponseBean) && Judge.p(listResponseBean.getData())) {
                    datasCount = listResponseBean.getCount();
                    List<JsonElement> datas = listResponseBean.getData();
                    // Page 1 comes from a refresh, a search or a cleared field, so it replaces all
                    // rows and the whole adapter is redrawn.
                    if (pageIndex == 1) {
                        dataList.clear();
                        for (int i = 0; i < datas.size(); i++) {
                            dataList.add(gson.fromJson(datas.get(i), DriverManagementBean.class));
                        }
                        driverAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < datas.size(); i++) {
                            dataList.add(gson.fromJson(datas.get(i), DriverManagementBean.class));
                        }
                        // Only the appended block is signalled: after adding 10 rows to 20, the
                        // start is 30 - 10 = 20; the second argument is the count of new rows.
                        driverAdapter.notifyItemRangeInserted(dataList.size() - datas.size(), datas.size());
                    }
                    // Builds a query string from the current page's rows only. With pageIndex 2
                    // and PAGE_SIZE 10, the loop starts at index 10, the first id gets "?userIds="
                    // and later ones get "&userIds=", giving for example ?userIds=a&userIds=b.
                    StringBuilder ids = new StringBuilder();
                    for (int i = (pageIndex - 1) * PAGE_SIZE; i < dataList.size(); i++) {
                        if (i == (pageIndex - 1) * PAGE_SIZE) {
                            ids.append("?" + "userIds=" + dataList.get(i).getUserCenterId());
                        } else {
                            ids.append("&" + "userIds=" + dataList.get(i).getUserCenterId());
                        }
                    }
                    Http.httpGet("https://fleet-gateway.example/api/v2/vehicle/queryDriverVehicleByUsercentId" + ids.toString(), null, "司机管理-获取全部司机的车辆信息" + TAG, (Activity) mContext, new HttpCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                        }

                        @Override
                        public void onError(String msg, int code) {
                            super.onError(msg, code);
                        }
                    });
                    refreshView();
                } else {
                    // This branch empties the list so that refreshView shows the empty
                    // placeholder.
                    dataList.clear();
                    refreshView();
                }

            }

            @Override
            public void onError(String msg, int code) {
                dismissProgressDialog();
                if (isDestroyed()) return;
                // Undoes the increment made by load-more so that the next attempt asks for the
                // same page; page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                srlDriver.finishRefresh();
                srlDriver.finishLoadmore();
                refreshView();
            }
        });
    }

    private void initView() {
        tvTitle.setText("司机管理");
        vDivider.setVisibility(View.GONE);
        initSearchView();
        initRecyclerView();
        initSmartRefreshLayout();
    }

    private void initSmartRefreshLayout() {
        srlDriver.setEnableAutoLoadmore(true);
        srlDriver.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                srlDriver.setEnableLoadmore(true);
                // With datasCount 25, after page 2 the check is 20 < 25, so page 3 is requested.
                // After page 3 it is 30 >= 25, so the footer shows no more data and no request is
                // sent.
                if (pageIndex * PAGE_SIZE >= datasCount) {
                    srlDriver.finishLoadmoreWithNoMoreData();
                } else {
                    pageIndex++;
                    getDriverList();
                }
            }
        });
        srlDriver.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                srlDriver.setEnableRefresh(true);
                // A pull-to-refresh restarts at page 1 and clears the no-more-data state so that
                // load-more works again.
                pageIndex = 1;
                srlDriver.resetNoMoreData();
                getDriverList();
            }
        });

    }

    private void refreshView() {
        // An empty list hides the RecyclerView and shows the placeholder layout instead.
        if (Judge.n(dataList) || dataList.size() == 0) {
            rcvDriver.setVisibility(View.GONE);
            llDriverEmpty.setVisibility(View.VISIBLE);
        } else {
            rcvDriver.setVisibility(View.VISIBLE);
            llDriverEmpty.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        rcvDriver.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given dataList itself, so getDatas below reads the same rows.
        driverAdapter = new DriverManagementAdapter(mContext, R.layout.item_driver_management, dataList);
        rcvDriver.setAdapter(driverAdapter);
        driverAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tap is ignored when CommonUtil.isFastClick returns true.
                if (CommonUtil.isFastClick())
                    return;
                Intent intent = new Intent(mContext, DriverDetailActivity.class);
                // The row is passed under the key "data", and the cast throws at runtime unless
                // the bean implements Serializable.
                intent.putExtra("data", (Serializable) driverAdapter.getDatas().get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void initSearchView() {
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates queryText, but only clearing the field or pressing the search
                // key starts a request.
                queryText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text drops the name filter and reloads page 1 of the unfiltered
                // list.
                if (TextUtils.isEmpty(s.toString())) {
                    queryText = "";
                    pageIndex = 1;
                    srlDriver.resetNoMoreData();
                    getDriverList();
                }
            }
        });
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search key reloads from page 1 using the queryText already captured by
                // onTextChanged.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    srlDriver.resetNoMoreData();
                    getDriverList();
                }
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });
    }

    private void initSearchViewStyle(SearchView searchview) {
        searchview.setIconifiedByDefault(false);
        // 输入文字的样式：
        SearchView.SearchAutoComplete searchAutoComplete = searchview.findViewById(R.id.search_src_text);
        // 提示输入文字的颜色
        searchAutoComplete.setHintTextColor(Color.parseColor("#80535D79"));
        // 输入文字的颜色
        searchAutoComplete.setTextColor(Color.BLACK);
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        ImageView mSearchIcon = searchview.findViewById(R.id.search_mag_icon);
        // The icon's current size is copied into LinearLayout parameters before its margins are
        // set to zero.
        LinearLayout.LayoutParams mSearchParams = new LinearLayout.LayoutParams(mSearchIcon.getLayoutParams());
        mSearchParams.setMargins(0, 0, 0, 0);
        mSearchIcon.setLayoutParams(mSearchParams);
        // 去掉下划线
        View underline = searchview.findViewById(R.id.search_plate);
        underline.setBackground(null);
    }

    /**
     * Only iv_back is handled; the view injector wires its debounced click to this method.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in setContentView so that no more events reach
        // this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, an event posted before register still arrives, and it is
     * handled on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (isDestroyed()) return;
        if (event.getMessage()) {
            // A reload happens only when the event's flag is true and the list is empty, so rows
            // already shown are not reset to page 1.
            if (dataList == null || dataList.size() != 0) {
                return;
            }
            initData();
        }
    }
}
