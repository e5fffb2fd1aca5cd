/*
 * Lets the user pick one car from a list fetched from the server and hands it back to the caller
 * as the activity result. The role read from shared preferences decides the behaviour. Role 1 gets
 * search and group/type filter tabs and a paged query. Roles 3 and 4 get one unpaged query with
 * the filters hidden. Two popup windows and an EventBus event change the shared filter ids, and
 * each change goes through getDataByRole, which resets paging and empties carList before
 * requesting. Every response appends to carList, which the adapter also reads, and then calls
 * refreshLayout to set the refresh state and choose between list, empty view and network-error
 * view.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.PublishSelectCarAdapter;
import com.altetro.commercialcar.base.BaseSoftActivity;
import com.altetro.commercialcar.bean.CarNetCarBean;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.altetro.commercialcar.bean.carmanage.CarTypeEntity;
import com.altetro.commercialcar.bean.carmanage.GroupCheckEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.widget.SpacesItemDecoration;
import com.altetro.commercialcar.widget.popwidow.CarTypeListPopu;
import com.altetro.commercialcar.widget.popwidow.GroupPopWindow;
import com.altetro.commercialcar.widget.popwidow.ItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishSelectCarActivity extends BaseSoftActivity {

    /**
     * Serves both as the log tag and as the prefix of the description passed with each HTTP
     * request.
     */
    private final String TAG = PublishSelectCarActivity.class.getSimpleName();

    LinearLayout llTab;
    RecyclerView rv;
    LinearLayout llEmpty;
    SmartRefreshLayout srl;
    ClearEditText etSearch;
    LinearLayout llSearch;
    TextView tvGroupTab;
    ImageView ivGroupTab;
    LinearLayout llGroup;
    TextView tvCarTypeTab;
    ImageView ivCarTypeTab;
    LinearLayout llType;

    TextView tvSearchEmpty;
    ImageView ivSearchEmpty;
    LinearLayout llNetError;

    /**
     * The adapter gets this same list object. Every add or clear here must be followed by
     * notifyDataSetChanged so the RecyclerView matches it.
     */
    private List<CarNetCarBean> carList = new ArrayList<>();

    /**
     * The level-1 response fills this list, and two fixed entries are put in front of the data: id
     * "-2" at index 0 and id "-1" at index 1.
     */
    private List<CarGroupEntity.DataBean> mGroupListOne = new ArrayList<>();//车辆分组级别1
    /**
     * Only the level-2 branch of getGroupData fills this list. Both lists go to GroupPopWindow
     * when it opens.
     */
    private List<CarGroupEntity.DataBean> mGroupListsTwo = new ArrayList<>();//车辆分组级别2
    /**
     * Holds the three fixed type options built by initTypeDatas. Their check flags are reset each
     * time the type popup opens.
     */
    private List<CarTypeEntity> mGroupType = new ArrayList<>();

    /**
     * A non-null popup field means its popup is treated as open: the next tab tap dismisses it
     * instead of building a new one.
     */
    private GroupPopWindow groupPopWindow;
    private CarTypeListPopu carTypeListPopu;


    /**
     * "-1" is the all-types option, and getBMngCarList sends both type values "1" and "2" for it.
     */
    private String cur_carTypeId = "-1";//当前车辆类型Id --》默认为全部
    /**
     * Starts null. getBMngCarList treats null like "-2" (no group value sent), treats "-1" as
     * ungrouped, and treats any other id as an exact match.
     */
    private String cur_carGroupId; //当前车辆分组Id --》默认为全部
    private String cur_carGroupParentId; //当前车辆父分组Id --》默认为全部

    /**
     * pageIndex is 1-based. Load-more increments it before requesting, and the B-side callbacks
     * decrement it when a page comes back empty or fails, so the same page is asked for again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Stays -1 until a B-side response sets it to the server's "count". Load-more compares it with
     * carList.size() to decide whether more pages exist.
     */
    private int dataCount = -1;

    /**
     * init and initLayout touch the bound view fields, so they come after the layout is set. The
     * EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void setContentView() {
        setView(R.layout.activity_publish_select_car);
        EventBus.getDefault().register(this);
        init();
        initLayout();
        initTypeDatas();

        // findNetError also hides the list and the empty view. Offline, nothing is requested and
        // only the error view shows until reload is tapped.
        if (!findNetError()) {
            if (SharePreferenceUtils.getInt(mContext, "role") ==1){
                getGroupData(1,null); //车队获取车辆分组
            }
            getDataByRole();
        }
    }

    @Override
    protected void onDestroy() {
        // The popups are dismissed and dropped here so neither stays shown once the activity is
        // gone.
        EventBus.getDefault().unregister(this);
        if (null != carTypeListPopu) {
            carTypeListPopu.dismiss();
            carTypeListPopu = null;
        }
        if (null != groupPopWindow) {
            groupPopWindow.dismiss();
            groupPopWindow = null;
        }
        super.onDestroy();
    }


    /**
     * Every click listener set by the injector lands here. The popup and reload cases also do
     * nothing while CommonUtil.isFastClick returns true.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llGroup:
                if (!CommonUtil.isFastClick()) {
                    showGroupPopWindow();
                }
                break;
            case R.id.llType:
                if (!CommonUtil.isFastClick()) {
                    showTypePopWindow();
                }
                break;
            case R.id.rlReload:
                if (!CommonUtil.isFastClick()) {
                    // Reload checks the network again and, when online, repeats the same loads as
                    // start-up: group data for role 1, then the car list.
                    if (findNetError()) {
                        showToast(getString(R.string.net_error));
                    } else {
                        if (SharePreferenceUtils.getInt(mContext, "role") ==1){
                            getGroupData(1,null); //车队获取车辆分组
                        }
                        getDataByRole();
                    }
                }
                break;
        }
    }

    // 搜索输入防抖：停止输入500ms后重新加载
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Every message reloads the list, whatever its what value. The search watcher sends what 0
        // with a 500 ms delay.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getDataByRole();
        }
    };

    private void init() {
        srl.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more starts disabled. refreshLayout turns it on or off from the Judge.p check on
        // carList after each response.
        srl.setEnableLoadmore(false);//是否启用上拉加载功能
        //下拉刷新
        srl.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads from page 1 only when isLogin returns true. Otherwise it
            // just stops the spinner so it does not hang.
            if (isLogin()) {
                getDataByRole();
            } else {
                srl.finishRefresh();
            }
        });
        //上拉加载
        srl.setOnLoadmoreListener(refreshLayout -> {
            // Paging stops once the loaded count reaches the server count. For example, with
            // dataCount 23 and pageSize 10, pages 1 to 3 give 10 + 10 + 3 = 23 items, and the next
            // pull reports no more data instead of requesting page 4.
            if (Judge.p(carList) && carList.size() == dataCount) {
                srl.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                // Always asks the B-side query for the next page with the current filters and
                // trimmed search text.
                pageIndex++;
                getBMngCarList(cur_carGroupId, cur_carTypeId, etSearch.getText().toString().trim());
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        int dp7 = getResources().getDimensionPixelSize(R.dimen.dp_7);
        rv.addItemDecoration(new SpacesItemDecoration(dp7));
        PublishSelectCarAdapter adapter = new PublishSelectCarAdapter(mContext, carList,
                (position, o) -> {
                    for (int i = 0; i < carList.size(); i++) {
                        carList.get(i).setSelected(i == position);
                    }
                    rv.getAdapter().notifyDataSetChanged();
                    Intent intent = new Intent(mContext, PublishCarSourceActivity.class);
                    intent.putExtra("bean", carList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                });
        rv.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All pending messages are dropped before the new one is queued, so only the last
                // keystroke inside 500 ms triggers a reload. For example, three characters typed
                // 200 ms apart give one reload, 500 ms after the third.
                if (handler.hasMessages(0)) {
                    handler.removeCallbacksAndMessages(null);
                }
                handler.sendEmptyMessageDelayed(0, 500);
            }
        });
    }

    //初始化车辆类型
    private void initTypeDatas() {
        // The order is relied on elsewhere: showPopWindows checks index 0 ("-1", all) when the
        // Judge.n check holds for cur_carTypeId.
        for (int i = 0; i < 3; i++) {
            CarTypeEntity entity = new CarTypeEntity();
            if (i == 0) {
                entity.setCarTypeName("全部");
                entity.setCarTypeId("-1");
                entity.setTypeIsCheck(false);
            } else if (i == 1) {
                entity.setCarTypeName("车队自有车辆");
                entity.setCarTypeId("1");
                entity.setTypeIsCheck(false);
            } else {
                entity.setCarTypeName("挂靠车辆");
                entity.setCarTypeId("2");
                entity.setTypeIsCheck(false);
            }

            mGroupType.add(entity);
        }
    }

    //车队可以设置车辆相关筛选， C端、B端管理员不可以设置车辆相关筛选
    private void initLayout() {
        // Role 1 shows the search bar and filter tabs; roles 2 to 4 hide them. Any other value
        // leaves them as the layout declares.
        int role = SharePreferenceUtils.getInt(mContext, "role");
        switch (role) {
            case 1://车队
                llSearch.setVisibility(View.VISIBLE);
                llTab.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
                llSearch.setVisibility(View.GONE);
                llTab.setVisibility(View.GONE);
                break;
        }
    }

    //获取车辆列表
    private void getDataByRole() {
        // Resetting pageIndex, dataCount and the list before the request keeps rows from an
        // earlier filter or search from mixing with the new result. Load-more stays off until
        // refreshLayout decides again. Only roles 1, 3 and 4 have a case here.
        pageIndex = 1;
        dataCount = -1;
        carList.clear();
        rv.getAdapter().notifyDataSetChanged();
        srl.resetNoMoreData();
        srl.setEnableLoadmore(false);
        int role = SharePreferenceUtils.getInt(mContext, "role");
        switch (role) {
            case 1://车队
                llSearch.setVisibility(View.VISIBLE);
                llTab.setVisibility(View.VISIBLE);
                // The role-1 path shows the progress dialog here. getCCarList shows its own in
                // onBefore, and both are closed in onAfter.
                showProgressDialog();
                getBMngCarList(cur_carGroupId, cur_carTypeId, etSearch.getText().toString().trim());
                break;
            case 3:
            case 4:
                llSearch.setVisibility(View.GONE);
                llTab.setVisibility(View.GONE);
                getCCarList();
                break;
        }
    }

    /**
     * Returns true when offline. It hides rv and llEmpty in both cases, and refreshLayout later
     * shows whichever of them fits the result.
     */
    private boolean findNetError() {
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
        }
        rv.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);

        return !NetBroadcastReceiver.netOk;
    }

    private void refreshLayout() {
        // Runs after every list response or error, so the pull-to-refresh spinner always stops.
        srl.finishRefresh();//结束刷新
        int role = SharePreferenceUtils.getInt(mContext, "role");
        switch (role) {
            case 1://车队
                // Role 1 keeps load-more available for later pages. The other roles mark no more
                // data, because their query is not paged.
                srl.setEnableLoadmore(Judge.p(carList));
                srl.finishLoadmore();
                break;
            case 2:
            case 3:
            case 4:
                srl.setEnableLoadmore(Judge.p(carList));
                srl.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
                break;
        }
        // Offline, while the error view is visible, the method stops here so the error view stays
        // the only content shown.
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            if (llNetError.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (Judge.p(carList)) {
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            int i = SharePreferenceUtils.getInt(mContext, "role");
            // For role 1, the "no search result" art replaces the plain empty art when a group id,
            // a type other than "-1", or search text passes its check. Every other case gets the
            // plain empty art.
            if (i == 1 && (Judge.p(cur_carGroupId)
                    || !"-1".equals(cur_carTypeId)
                    || Judge.p(etSearch.getText().toString().trim()))) {
                ivSearchEmpty.setImageResource(R.mipmap.bg_no_search_data);
                tvSearchEmpty.setText("抱歉，暂无搜索结果");
            } else {
                ivSearchEmpty.setImageResource(R.mipmap.bg_news_empty);
                tvSearchEmpty.setText("这里空空如也");
            }
        }
    }

    //获取B端管理员车辆列表
    public void getBMngCarList(String carGroup, String carType, String carPlate) {
        // The server takes the filter as flat keys indexed 0 to 4 in the form
        // filter.rules[i].field/op/data, plus datas[j] for list values.
        JSONObject params = new JSONObject();
        try {
            //排除所有B端挂靠车辆
            params.put("filter.rules[0].field", "relationType");
            params.put("filter.rules[0].op", "ne");
            params.put("filter.rules[0].data", "2");
            //筛选车辆类型
            params.put("filter.rules[1].field", "custRelationType");
            params.put("filter.rules[1].op", "ins");
            // For example, carType "1" sends datas[0]="1". Null or "-1" sends datas[0]="1" and
            // datas[1]="2", covering both types.
            if (Judge.p(carType) && !carType.equals("-1")) {
                params.put("filter.rules[1].datas[0]", carType);
            } else {
                params.put("filter.rules[1].datas[0]", "1");//自有车辆
                params.put("filter.rules[1].datas[1]", "2");//挂靠车辆
            }
            //筛选车辆分组
            params.put("filter.rules[2].field", "carGroupId");
            // For example, a group id "g7" gives op eq with data "g7", and "-1" gives op nu with
            // empty data. For "-2" or null, only field and op eq are sent, with no data key.
            if (Judge.p(carGroup) && !carGroup.equals("-1") && !carGroup.equals("-2")) {
                params.put("filter.rules[2].op", "eq");
                params.put("filter.rules[2].data", carGroup);
            } else if (Judge.p(carGroup) && carGroup.equals("-1")) {
                params.put("filter.rules[2].op", "nu");
                params.put("filter.rules[2].data", "");
            } else {
                params.put("filter.rules[2].op", "eq");
            }
            //车牌筛选
            params.put("filter.rules[3].field", "plateNumber");
            params.put("filter.rules[3].op", "cn");
            // The plate filter is always sent, even when the search text is empty.
            params.put("filter.rules[3].data", carPlate);

            //是否认证
            params.put("filter.rules[4].field", "isAuthenticate");
            params.put("filter.rules[4].op", "eq");
            params.put("filter.rules[4].data", "true");
            //分页参数
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Http.httpGet("https://gateway.example/api/v1/vehicle/queryForEnterprise", params, TAG + " 获取B端管理员车辆列表", mActivity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt gives 0 when "count" is missing, so such a response makes load-more
                    // stop as soon as carList is empty.
                    dataCount = object.optInt("count");
                    GlobalKt.log(TAG, "dataCount=" + dataCount);
                    List<CarNetCarBean> list = JsonUtil.getJsonList(response, CarNetCarBean.class, "data");
                    if (Judge.p(list)) {
                        carList.addAll(list);
                        rv.getAdapter().notifyDataSetChanged();
                    } else {
                        // An empty page undoes the increment from load-more. On the first page
                        // this brings pageIndex to 0, and getDataByRole resets it to 1 on the next
                        // reload.
                        pageIndex--;
                    }
                } catch (Exception e) {
                    pageIndex--;
                    GlobalKt.log(TAG, " 获取B端管理员车辆列表  异常：" + e.getMessage());
                }
                // Runs after a successful parse and after a parse failure alike, so the UI state
                // is always updated.
                refreshLayout();
            }

            @Override
            public void onError(String error, int id) {
                pageIndex--;
                refreshLayout();
            }

            @Override
            public void onAfter(int id) {
                // Closes the dialog opened by getDataByRole. Load-more requests open none, so here
                // it only closes.
                dismissProgressDialog();
            }
        });
    }

    //获取C端车辆列表
    public void getCCarList() {
        // Asks for all authenticated cars of the user id stored in preferences. No paging or
        // filter keys are sent, so one response is the whole list.
        JSONObject params = new JSONObject();
        try {
            params.put("sUserId", SharePreferenceUtils.getString(mContext, "id"));
            params.put("isAuthenticate", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Http.httpGet("https://gateway.example/api/v2/UserVehicle/queryVehicleForSyc", params, TAG + " 获取C端车辆列表", mActivity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    // 校验返回内容是否为合法 JSON
                    new JSONObject(response);
                    // Every returned item is appended to carList, which getDataByRole emptied
                    // before the request.
                    List<CarNetCarBean> list = JsonUtil.getJsonList(response, CarNetCarBean.class, "data");
                    if (Judge.p(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            carList.add(list.get(i));
                        }
                    }
                    // Notifies even when nothing was added, so the adapter always matches the
                    // cleared or refilled list.
                    rv.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    GlobalKt.log(TAG, " 获取C端车辆列表  异常：" + e.getMessage());
                }
                refreshLayout();
            }

            @Override
            public void onError(String error, int id) {
                refreshLayout();
            }

            @Override
            public void onBefore(int id) {
                showProgressDialog();
            }

            @Override
            public void onAfter(int id) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 获取车队车辆分组（自己分组）
     * level  1为父级，2为子级
     */
    private void getGroupData(int level,String parentid) {
        // With parentid null, org.json's put removes the key, so the level-1 request carries no
        // parentId.
        JSONObject params = new JSONObject();
        try {
            params.put("channelType", 25);
            params.put("parentId", parentid);
            params.put("groupRank", level);
            params.put("departId",SharePreferenceUtils.getString(this,"dePartId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (level == 1){//获取1级分组
            Http.httpGet("https://gateway.example/api/v2/vehicle/queryVehicleGroups", params, TAG + " 获取一级分组", mActivity, new HttpCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // The list is cleared before parsing. If parsing throws, it stays empty
                        // without the two fixed entries.
                        mGroupListOne.clear();
                        if (null != response) {
                            Gson gson = new Gson();
                            CarGroupEntity entity = gson.fromJson(response, CarGroupEntity.class);
                            List<CarGroupEntity.DataBean> dataList = entity.getData();
                            if (dataList != null && dataList.size() > 0) {
                                mGroupListOne.addAll(dataList);
                            }
                        }
                        // For example, a response with groups A and B gives the list [全部 "-2", 未分组
                        // "-1", A, B]; an empty response gives just the first two.
                        CarGroupEntity.DataBean entity = new CarGroupEntity.DataBean();
                        entity.setGroupName("全部");
                        entity.setId("-2");
                        mGroupListOne.add(0, entity);

                        CarGroupEntity.DataBean entity2 = new CarGroupEntity.DataBean();
                        entity2.setGroupName("未分组");
                        entity2.setId("-1");
                        mGroupListOne.add(1, entity2);

                        GlobalKt.log(TAG, "分组-->" + mGroupListOne.get(0).getGroupName() + "=" + mGroupListOne.get(0).getId());
                        GlobalKt.log(TAG, "分组-->" + mGroupListOne.get(1).getGroupName() + "=" + mGroupListOne.get(1).getId());
                    } catch (Exception e) {
                        GlobalKt.log(TAG, "获取一级分组 异常：" + e.getMessage());
                    }
                }
            });
        }else {//获取二级分组
            // Unlike level 1, the list is cleared only after a successful parse, so a failed or
            // null response keeps the previous subgroups.
            Http.httpGet("https://gateway.example/api/v2/vehicle/queryVehicleGroups", params, TAG + " 获取二级分组", mActivity, new HttpCallback() {
                @Override
                public void onResponse(String response, int id) {
                    if (null != response) {
                        try {
                            Gson gson = new Gson();
                            CarGroupEntity entity = gson.fromJson(response, CarGroupEntity.class);
                            List<CarGroupEntity.DataBean> dataList = entity.getData();
                            mGroupListsTwo.clear();
                            if (Judge.p(dataList)) {
                                mGroupListsTwo.addAll(dataList);
                            }
                        } catch (Exception e) {
                            GlobalKt.log(TAG, "获取二级分组 异常：" + e.getMessage());
                        }
                    }
                }
            });
        }

    }

    //显示车辆分组popwindow
    private void showGroupPopWindow() {
        //防止虚拟软键盘被弹出菜单遮住
        IBinder windowToken = llType.getWindowToken();
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The keyboard is hidden before the popup
        // opens over the search area.
        InputMethodManager systemService = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));//隐藏软键盘
        systemService.hideSoftInputFromWindow(windowToken, 2);

        // A second tap while the reference is still set only dismisses the popup. That includes
        // the 150 ms after a selection, before the handler clears it.
        if (null != groupPopWindow) {
            groupPopWindow.dismiss();
            groupPopWindow = null;
        } else {
            groupPopWindow = new GroupPopWindow(this, mGroupListOne, mGroupListsTwo);
            groupPopWindow.showPopupWindow(llTab);

              // initCheck runs only when the Judge.n check holds for both ids. initChecked then
              // always receives the current parent and child ids.
              if (Judge.n(cur_carGroupParentId) && Judge.n(cur_carGroupId)){
                   groupPopWindow.initCheck();
              }
            GlobalKt.log(TAG, "分组=-===" + cur_carGroupParentId + "==" + cur_carGroupId);
            groupPopWindow.initChecked(cur_carGroupParentId,cur_carGroupId);


            // The tab turns blue with an up arrow while the popup is open. The listener sets it
            // back to a down arrow.
            tvGroupTab.setTextColor(Color.parseColor("#FF007AFF"));
            ivGroupTab.setImageResource(R.mipmap.row_up_blue);

            groupPopWindow.setOnClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(Object objectBean, int position) {
                    GlobalKt.log(TAG, "类型回调了2");
                    GroupCheckEvent entity = (GroupCheckEvent) objectBean;
                    // Only events with isUpdate set change the filter and reload. Others just
                    // restore the tab style and close the popup.
                    if (entity.isUpdate()) {
                        cur_carGroupParentId = entity.getGroupParentId();
                        cur_carGroupId = entity.getGroupId();
                        tvGroupTab.setText(entity.getGroupName());
                        getDataByRole();
                    }

                    // Null and "-2" both count as all groups, so the tab goes back to its default
                    // grey label.
                    if (Judge.n(cur_carGroupId) || cur_carGroupId.equals("-2")) {
                        tvGroupTab.setText("车辆分组");
                        tvGroupTab.setTextColor(Color.parseColor("#CC000000"));
                        ivGroupTab.setImageResource(R.mipmap.ic_arrow_down_grey);
                    } else {
                        tvGroupTab.setTextColor(Color.parseColor("#FF007AFF"));
                        ivGroupTab.setImageResource(R.mipmap.row_down_blue);
                    }
                    // The popup is dismissed at once, but groupPopWindow is cleared 150 ms later
                    // by handlerStartGroupAndType with what 1.
                    handlerStartGroupAndType.sendEmptyMessageDelayed(1, 150);

                    if (null != groupPopWindow) {
                        groupPopWindow.dismiss();
                    }
                }
            });

        }
    }

    //显示车辆类型popwindow
    private void showTypePopWindow() {
        showPopWindows();
    }

    private void showPopWindows() {
        // Uses the same toggle as the group popup: a set reference means dismiss and forget,
        // otherwise build and show.
        if (null != carTypeListPopu) {
            carTypeListPopu.dismiss();
            carTypeListPopu = null;
        } else {
            carTypeListPopu = new CarTypeListPopu(this, mGroupType, R.layout.spiner_window_layout_item);
            carTypeListPopu.showPopupWindow(llTab);

            tvCarTypeTab.setTextColor(Color.parseColor("#FF007AFF"));
            ivCarTypeTab.setImageResource(R.mipmap.row_up_blue);

            // When the Judge.n check holds, only index 0 is set checked and the other flags are
            // left unchanged. Otherwise exactly the entry whose id equals cur_carTypeId is
            // checked.
            if (Judge.n(cur_carTypeId)) {
                GlobalKt.log(TAG, "list==0=" + cur_carTypeId);
                mGroupType.get(0).setTypeIsCheck(true);
            } else {
                for (int i = 0; i < mGroupType.size(); i++) {
                    if (mGroupType.get(i).getCarTypeId().equals(cur_carTypeId)) {
                        mGroupType.get(i).setTypeIsCheck(true);
                    } else {
                        mGroupType.get(i).setTypeIsCheck(false);
                    }
                }
            }

            carTypeListPopu.setOnClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(Object objectBean, int position) {
                    CarTypeEntity entity = (CarTypeEntity) objectBean;
                    // A selection that passes the check applies the type, restyles the tab,
                    // reloads and clears the popup reference at once. Any other callback only
                    // restyles the tab and leaves clearing to the delayed what 2 message.
                    if (Judge.p(entity)) {
                        cur_carTypeId = entity.getCarTypeId();
                        // Only the chosen entry is flagged here. The other flags are brought back
                        // in line the next time the popup opens.
                        entity.setTypeIsCheck(true);
                        String carType = entity.getCarTypeName();
                        if (Judge.p(cur_carTypeId) && !cur_carTypeId.equals("-1")) {
                            tvCarTypeTab.setText(carType);
                            tvCarTypeTab.setTextColor(Color.parseColor("#FF007AFF"));
                            ivCarTypeTab.setImageResource(R.mipmap.row_down_blue);
                        } else {
                            tvCarTypeTab.setText("车辆类型");
                            tvCarTypeTab.setTextColor(Color.parseColor("#CC000000"));
                            ivCarTypeTab.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }
                        getDataByRole();
                        if (null != carTypeListPopu) {
                            carTypeListPopu.dismiss();
                            carTypeListPopu = null;
                        }

                    } else {
                        if (Judge.p(cur_carTypeId) && !cur_carTypeId.equals("-1")) {
                            GlobalKt.log(TAG, "类型回调了2");
                            tvCarTypeTab.setTextColor(Color.parseColor("#FF007AFF"));
                            ivCarTypeTab.setImageResource(R.mipmap.row_down_blue);
                        } else {
                            tvCarTypeTab.setText("车辆类型");
                            tvCarTypeTab.setTextColor(Color.parseColor("#CC000000"));
                            ivCarTypeTab.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }
                        handlerStartGroupAndType.sendEmptyMessageDelayed(2, 150);
                        if (null != carTypeListPopu) {
                            carTypeListPopu.dismiss();
                        }
                    }

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupCheckEvent event) {
        if (event.isUpdate()) {
            cur_carGroupParentId = event.getGroupParentId();
            cur_carGroupId = event.getGroupId();
            tvGroupTab.setText(event.getGroupName());
            getDataByRole();
        }

        if (Judge.n(cur_carGroupId) || cur_carGroupId.equals("-2")) {
            tvGroupTab.setText("车辆分组");
            tvGroupTab.setTextColor(Color.parseColor("#CC000000"));
            ivGroupTab.setImageResource(R.mipmap.ic_arrow_down_grey);
        } else {
            tvGroupTab.setTextColor(Color.parseColor("#FF007AFF"));
            ivGroupTab.setImageResource(R.mipmap.row_down_blue);
        }
        handlerStartGroupAndType.sendEmptyMessageDelayed(1, 150);
        if (null != groupPopWindow) {
            groupPopWindow.dismiss();
        }
    }

    // 弹窗关闭后延时释放引用：1为分组弹窗，其它为类型弹窗
    private Handler handlerStartGroupAndType = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                groupPopWindow = null;
            } else {
                carTypeListPopu = null;
            }

        }
    };

}
