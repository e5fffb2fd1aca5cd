/*
 * Shows a paged, searchable list of users with the driver role and returns the tapped driver to
 * the calling screen. `setContentView` binds the layout, registers for EventBus, builds the views
 * and loads page one. `getDriverList` posts the current `pageIndex` and `queryText` to the user
 * query endpoint. Its callback either replaces or appends rows in `dataList`, which is the same
 * list the adapter renders. Pull-to-refresh, load-more, the search box and a sticky `MessageEvent`
 * all reset or advance `pageIndex` and then call `getDriverList` again. Tapping a row sets a
 * RESULT_OK intent carrying the driver's name, phone and user-center ID, then finishes the
 * activity.
 */
package com.altetro.commercialcar.activity.carmanage;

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
import com.altetro.commercialcar.adapter.carmanage.DriverCheckAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.BaseListResponseBean;
import com.altetro.commercialcar.bean.DriverManagementBean;
import com.altetro.commercialcar.bean.MessageEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverCheckActivity extends BaseActivity {
    public static final String TAG = DriverCheckActivity.class.getSimpleName();
    public static final int GET_DRIVER_LIST = 1;
    /**
     * This list is passed to `DriverCheckAdapter` and is only ever mutated in place, so the
     * adapter's `notify` calls stay in step with it.
     */
    private List<DriverManagementBean> dataList = new ArrayList();
    private DriverCheckAdapter driverAdapter;
    private final int PAGE_SIZE = 10;
    /**
     * Holds the total match count from the last successful response; load-more compares it with
     * `pageIndex * PAGE_SIZE`.
     */
    private int datasCount;
    private int pageIndex = 1;
    /**
     * Read from the "showCarInfo" extra, defaulting to true, and passed to the adapter.
     */
    private boolean showCarInfo;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_driver_management);
        // Registering here means a pending sticky `MessageEvent` can reach `onEvent` during setup.
        EventBus.getDefault().register(this);
        showCarInfo = getIntent().getBooleanExtra("showCarInfo", true);
        // `initView` must run before `initData`, because the response callback uses
        // `driverAdapter` and `srlDriver`, which are set up in `initView`.
        initView();
        initData();
    }

    private void initData() {
        getDriverList();
    }

    /**
     * Requests one page of driver-role users, optionally narrowed by `queryText`, and renders the
     * result.
     */
    private void getDriverList() {
        showProgressDialog();
        JSONObject parmas = new JSONObject();
        try {
            parmas.put("pageIndex", pageIndex);
            // The literal 10 equals `PAGE_SIZE`; the load-more check relies on the two matching.
            parmas.put("pageSize", 10);
            parmas.put("filter.rules[0].field", "roleName");
            parmas.put("filter.rules[0].op", "cn");
            parmas.put("filter.rules[0].data", "司机");
            // When there is search text, a nested OR group matches it against either `userName` or
            // `haveName`. That group is combined by AND with the role filter.
            if (Judge.p(queryText)) {
                parmas.put("filter.groups[0].rules[0].field", "userName");
                parmas.put("filter.groups[0].rules[0].op", "cn");
                parmas.put("filter.groups[0].rules[0].data", queryText);
                parmas.put("filter.groups[0].rules[1].field", "haveName");
                parmas.put("filter.groups[0].rules[1].op", "cn");
                parmas.put("filter.groups[0].rules[1].data", queryText);
                parmas.put("filter.op", "and");
                parmas.put("filter.groups[0].op", "or");
                parmas.put("filter.rules[0].field", "roleName");
                parmas.put("filter.rules[0].op", "cn");
                parmas.put("filter.rules[0].data", "司机");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://gateway.example/api/v1/privilege/user/query", parmas, GET_DRIVER_LIST,
                "获取司机信息" + TAG, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                GlobalKt.log(TAG, response);
                dismissProgressDialog();
                // The response can arrive after the activity is gone, so the method returns before
                // touching any views.
                if (isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                // Ends whichever refresh or load-more spinner started this request.
                if (srlDriver.isLoading()) {
                    srlDriver.finishLoadmore();
                }
                if (srlDriver.isRefreshing()) {
                    srlDriver.finishRefresh();
                }
                BaseListResponseBean responseBean = gson.fromJson(response, BaseListResponseBean.class);
                if (Judge.p(responseBean) && Judge.p(responseBean.getData())) {
                    datasCount = responseBean.getCount();
                    List<JsonElement> datas = responseBean.getData();
                    // Page 1 replaces the whole list; later pages append to it.
                    if (pageIndex == 1) {
                        dataList.clear();
                        for (int i = 0; i < datas.size(); i++) {
                            DriverManagementBean driverManagementBean = gson.fromJson(datas.get(i), DriverManagementBean.class);
                            dataList.add(driverManagementBean);
                        }
                        driverAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < datas.size(); i++) {
                            DriverManagementBean driverManagementBean = gson.fromJson(datas.get(i), DriverManagementBean.class);
                            dataList.add(driverManagementBean);
                        }
                        // For example, with 10 rows already shown and 10 new ones, the size
                        // becomes 20 and the insert is reported at start 10 with count 10.
                        driverAdapter.notifyItemRangeInserted(dataList.size() - datas.size(), datas.size());
                    }
                    refreshView();
                } else {
                    // A response that fails the check empties the list, so the empty-state layout
                    // is shown.
                    dataList.clear();
                    refreshView();
                }
            }

            @Override
            public void onError(String response, int code) {
                dismissProgressDialog();
                if (isDestroyed()) {
                    return;
                }
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                srlDriver.finishRefresh();
                srlDriver.finishLoadmore();
                refreshView();
            }

        });
    }

    /**
     * These view fields are assigned by `DriverCheckActivity$$ViewInjector.inject` before
     * `initView` uses them.
     */
    TextView tvTitle;
    View vDivider;
    SmartRefreshLayout srlDriver;
    ClearEditText cetSearch;
    RecyclerView rcvDriver;
    LinearLayout llDriverEmpty;

    private void initView() {
        tvTitle.setText("选择司机");
        vDivider.setVisibility(View.GONE);
        initSearchView();
        initRecyclerView();
        initSmartRefreshLayout();
    }

    private void initSmartRefreshLayout() {
        srlDriver.setEnableAutoLoadmore(true);
        srlDriver.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                srlDriver.setEnableLoadmore(true);
                // For example, with `pageIndex` 2 and `datasCount` 25, 20 < 25, so page 3 is
                // fetched. Afterwards 30 >= 25, so the next load-more marks the list as having no
                // more data.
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
            public void onRefresh(RefreshLayout refreshlayout) {
                srlDriver.setEnableRefresh(true);
                // A refresh restarts from page 1 and clears the no-more-data state so load-more
                // works again.
                pageIndex = 1;
                srlDriver.resetNoMoreData();
                getDriverList();
            }
        });
    }

    private void refreshView() {
        // Switches between the list and the empty-state layout depending on whether `dataList` has
        // rows.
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
        driverAdapter = new DriverCheckAdapter(mContext, R.layout.item_driver_check, dataList, showCarInfo);
        rcvDriver.setAdapter(driverAdapter);
        driverAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores taps that `CommonUtil.isFastClick` flags, so a double tap cannot return
                // a result twice.
                if (CommonUtil.isFastClick()) return;
                // A driver is only returned when the `Judge.p` check on its phone number passes;
                // otherwise a toast asks for the number to be completed.
                if (Judge.p(driverAdapter.getDatas().get(position).getTelNumber())) {
                    driverAdapter.selectItemIndex(position);
                    Intent intent = new Intent();
                    intent.putExtra("driverName", dataList.get(position).getHaveName());
                    intent.putExtra("driverTel", dataList.get(position).getTelNumber());
                    intent.putExtra("driverUserCenterId", dataList.get(position).getUserCenterId());
                    // The caller reads the "driverName", "driverTel" and "driverUserCenterId"
                    // extras from this RESULT_OK intent.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToasts("请完善司机手机号");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 搜索框
     **/

    private String queryText = "";

    private void initSearchView() {
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates `queryText`, but a new request is only sent when the box is
                // cleared or the search key is pressed.
                queryText = s.toString();
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Clearing the box reloads page 1 with no text filter.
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the search key restarts at page 1 using the current `queryText`.
                // Returning false leaves the key event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否是“SEARCH”键
                    pageIndex = 1;
                    srlDriver.resetNoMoreData();
                    getDriverList();
                    return false;
                }
                return false;
            }

        });
    }

    private void initSearchViewStyle(SearchView searchView) {
        searchView.setIconifiedByDefault(false);
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setHintTextColor(Color.parseColor("#80535D79"));
        searchAutoComplete.setTextColor(Color.BLACK);
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        ImageView magImage = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(magImage.getLayoutParams());
        layoutParams.setMargins(-20, 25, -30, 0);
        magImage.setLayoutParams(layoutParams);
        searchView.findViewById(R.id.search_plate).setBackground(null);
    }

    /**
     * Wired to the back button by the injector; it closes the screen without setting a result.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in `setContentView`.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 框架 EventBus 准备
     **/

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent event) {
        if (isDestroyed()) {
            return;
        }
        // A true message triggers a reload only while the list is still empty.
        if (event.getMessage()) {
            if (dataList != null && dataList.size() == 0) {
                initData();
            }
        }
    }
}
