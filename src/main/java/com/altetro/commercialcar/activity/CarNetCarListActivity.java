/*
 * Lists the vehicles a user may pick for connected-car data, loads them by role, attaches each
 * car's current device location, and on a tap posts a CarChangeEvent with that car's user id and
 * closes. getDataByRole resets paging and both lists, then calls one of three list requests chosen
 * by the stored "role". Each successful request hands its cars to getCarLocation, whose callbacks
 * merge locations through refreshLocationData; refreshLayout then settles the refresh control, the
 * list and the empty views. Role 1 also gets group and type filters, a delayed plate search and
 * paged load-more driven by pageIndex and dataCount, while roles 2 to 4 load one page. Group
 * choices arrive from GroupPopWindow's callback or as a GroupCheckEvent on EventBus, and two
 * main-thread handlers run the delayed search and clear popup references.
 */
package com.altetro.commercialcar.activity;

import android.content.Context;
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
import com.altetro.commercialcar.adapter.CarNetCarSelectAdapter;
import com.altetro.commercialcar.base.BaseSoftActivity;
import com.altetro.commercialcar.bean.CarChangeEvent;
import com.altetro.commercialcar.bean.CarNetCarBean;
import com.altetro.commercialcar.bean.StoreCarLocationBean;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.altetro.commercialcar.bean.carmanage.CarTypeEntity;
import com.altetro.commercialcar.bean.carmanage.GroupCheckEvent;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.widget.popwidow.CarTypeListPopu;
import com.altetro.commercialcar.widget.popwidow.GroupPopWindow;
import com.altetro.commercialcar.widget.popwidow.ItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.altetro.commercialcar.common.GlobalKt.log;

/**车联网-车辆列表
 */
public class CarNetCarListActivity extends BaseSoftActivity {
    private final String TAG=CarNetCarListActivity.class.getSimpleName();
    LinearLayout llTab;
    RecyclerView rv;
    LinearLayout llEmpty;
    SmartRefreshLayout  srl;
    ClearEditText       etSearch;
    LinearLayout        llSearch;

    /**
     * Accumulates location records from every getCarLocation response since the last reload;
     * refreshLocationData matches these to cars by IMEI.
     */
    private List<StoreCarLocationBean> carLocationList = new ArrayList<>();//车辆定位
    /**
     * This is the list passed to the adapter; it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<CarNetCarBean>        carList         = new ArrayList<>();//车联网车辆
    /**
     * 车辆筛选数据
     */
    private List<CarGroupEntity.DataBean> mGroupListOne = new ArrayList<>();
    /**
     * Passed with mGroupListOne into each new GroupPopWindow; filled by getGroupData for any rank
     * other than 1.
     */
    private List<CarGroupEntity.DataBean> mGroupListsTwo=new ArrayList<>();//二级分组
    private GroupPopWindow groupPopWindow;//树形结构
    private List<CarTypeEntity> mGroupType = new ArrayList<>();//车辆类型筛选
    private CarTypeListPopu carTypeListPopu;//车辆类型弹窗
    private String          cur_carGroupParentId;//分组父组
    /**
     * Besides real group ids this holds "-2" for the "全部" entry and "-1" for "未分组";
     * getBCarNetMngCarList maps each to different request fields.
     */
    private String          cur_carGroupId;//分组id
    /**
     * "-1" matches the "全部" entry built in initTypeDatas and means no type filter.
     */
    private String          cur_carTypeId      = "-1";//类型
    TextView                tvGroupTab;
    ImageView               ivGroupTab;
    LinearLayout            llGroup;
    TextView                tvCarTypeTab;
    ImageView               ivCarTypeTab;
    LinearLayout            llType;
    TextView                tvSearchEmpty;
    ImageView               ivSearchEmpty;
    LinearLayout llNetError;

    /**
     * pageIndex is 1-based, pageSize cars are requested per page, and dataCount stays -1 until a
     * role 1 response reports its total "count".
     */
    private int pageIndex = 1, pageSize = 10,dataCount=-1;


    @Override
    protected void setContentView() {
        setView(R.layout.activity_car_net_car_list);
        // Registered before any request or popup so a GroupCheckEvent posted by the group popup
        // reaches onEvent.
        EventBus.getDefault().register(this);
        init();
        initLayout();
        initTypeDatas();
        // findNetError hides the list and the empty view either way and returns true only when
        // offline; loading starts only when it returns false.
        if (!findNetError()) {
            showProgressDialog();
            // Only role 1 has the filter tabs, so only it fetches the first-level groups for the
            // group popup.
            if (SharePreferenceUtils.getInt(mContext, "role") == 1) {//管理员获取分组信息
                getGroupData(1, null);      //获取一级分组
            }
            getDataByRole();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops a queued search reload or popup reset so neither runs against a destroyed
        // activity.
        handlerSearch.removeCallbacksAndMessages(null);
        handlerStartGroupAndType.removeCallbacksAndMessages(null);
        if (carTypeListPopu != null) {
            carTypeListPopu.dismiss();
            carTypeListPopu = null;
        }
        if (groupPopWindow != null) {
            groupPopWindow.dismiss();
            groupPopWindow = null;
        }
        super.onDestroy();
    }


    /**
     * Shared click target for the four views wired by the view injector; rlReload repeats the
     * startup load, but only once the network check passes.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llGroup:
                showGroupPopWindow();
                break;
            case R.id.llType:
                showTypePopWindow();
                break;
            case R.id.rlReload:
                if (findNetError()) {
                    showToast(getString(R.string.net_error));
                } else {
                    if (SharePreferenceUtils.getInt(mContext, "role") == 1) {//管理员获取分组信息
                        getGroupData(1, null);      //获取一级分组
                    }
                    getDataByRole();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化
     */
    private void init() {
        //刷新
        srl.setEnableRefresh(true);
        srl.setEnableLoadmore(false);
        // Pull-to-refresh reloads from page 1 through getDataByRole; when not logged in it just
        // stops the refresh animation.
        srl.setOnRefreshListener(refreshLayout -> {
            if (isLogin()) {
                getDataByRole();
            } else {
                srl.finishRefresh();
            }
        });
        //加载更多
        srl.setOnLoadmoreListener(refreshLayout -> {
            // Paging stops once the loaded count equals the server's total, e.g. dataCount 23 and
            // three pages giving 23 cars. Otherwise pageIndex is advanced before the request, and
            // the request decrements it again on error or an empty page, so it keeps pointing at
            // the last page loaded.
            if(Judge.p(carList) &&carList.size()==dataCount) {
                srl.finishLoadmoreWithNoMoreData();
            } else {
                pageIndex++;
                getBCarNetMngCarList(cur_carGroupId, cur_carTypeId, etSearch.getText().toString().trim());
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Single-select: each tap marks only the tapped row as selected and redraws the whole
        // list.
        CarNetCarSelectAdapter adapter = new CarNetCarSelectAdapter(mContext, carList, (position, obj) -> {
            for (int i = 0; i < carList.size(); i++) {
                carList.get(i).setSelected(i==position);
            }
            rv.getAdapter().notifyDataSetChanged();
            // A car whose attached location has sbcStatus 0 only shows a toast and the screen
            // stays open. A car without a location bean, or with any other status, is posted as
            // the new car and the screen closes.
            if(Judge.p(carList.get(position).getStoreCarLocationBean())
                    &&carList.get(position).getStoreCarLocationBean().getSbcStatus()==0) {
                showToast("设备未启用，无法获取车联网信息");
            } else {
                EventBus.getDefault().post(new CarChangeEvent(carList.get(position).getCarUserId()));
                finish();
            }
        });
        rv.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)   { }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels any pending search and re-arms it for 500 ms. For example,
                // three letters typed 200 ms apart cause one reload, 500 ms after the last letter,
                // using the text at that moment.
                if (handlerSearch.hasMessages(0)) {
                    handlerSearch.removeCallbacksAndMessages(null);
                }
                handlerSearch.sendEmptyMessageDelayed(0, 500);
            }
        });
    }
    /**
     * 初始化车辆类型集合
     */
    private void initTypeDatas() {
        // Builds three fixed type entries with ids "-1", "1" and "2". Entry 0, id "-1", is the one
        // that showTypePopWindow checks when there is no current type.
        for (int i = 0; i < 3; i++) {
            CarTypeEntity entity = new CarTypeEntity();
            if (i == 0) {
                entity.setCarTypeName("全部");
                entity.setCarTypeId("-1");
                entity.setTypeIsCheck(false);
            } else if(i==1){
                entity.setCarTypeName("车队自有车辆");
                entity.setCarTypeId("1");
                entity.setTypeIsCheck(false);
            } else{
                entity.setCarTypeName("挂靠车辆");
                entity.setCarTypeId("2");
                entity.setTypeIsCheck(false);
            }
            mGroupType.add(entity);
        }
    }

    /**
     * 根据用户角色显示不同的搜索面板
     */
    private void initLayout() {
        // Role 1 shows the search bar and filter tabs, roles 2 to 4 hide them, and any other role
        // value leaves their visibility as the layout set it.
        switch (SharePreferenceUtils.getInt(mContext, "role")) {
            case 1:
                llSearch.setVisibility(View.VISIBLE);//搜索栏和分组、类型筛选
                llTab.setVisibility(View.VISIBLE);
                break;
            case 2://司机
                llSearch.setVisibility(View.GONE);//搜索栏和分组、类型筛选
                llTab.setVisibility(View.GONE);
                break;
            case 3://c端用户
            case 4://c端用户
                llSearch.setVisibility(View.GONE);//搜索栏和分组、类型筛选
                llTab.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取定位信息
     */
    private void getCarLocation(List<CarNetCarBean> carList) {
        // Builds a query of repeated imei parameters from the cars' device numbers, skipping cars
        // whose number fails the Judge.p check. For example, device numbers A and B give
        // "?imei=A&imei=B".
        StringBuilder parmas = new StringBuilder();
        parmas.append("?");
        for (int i = 0; i < carList.size(); i++) {
            if (!Judge.p(carList.get(i).getDeviceNumber())) continue;
            if (i == 0) {
                parmas.append("imei=");
            } else {
                parmas.append("&imei=");
            }
            parmas.append(carList.get(i).getDeviceNumber());
        }
        // Error and success both merge locations and lay the screen out, so the list appears even
        // when the location call fails; onAfter closes the progress dialog.
        Http.httpGet("https://gateway.example/api/v1/device/GetCurrentDeviceInfoByIMEI2B" + parmas.toString(), null, 0, TAG + " 获取车辆定位列表", mActivity, 0, new HttpCallback() {
            @Override
            public void onError(String msg, int errorCode) {
                refreshLocationData();
                refreshLayout();
            }
            @Override
            public void onResponse(String msg, int errorCode) {
                try {
                    // A parse failure is swallowed and leaves carLocationList unchanged, so cars
                    // are shown with whatever locations were already matched.
                    List<StoreCarLocationBean> locationList = JsonUtil.json2List(msg, StoreCarLocationBean.class);
                    if (Judge.p(locationList)) {
                        carLocationList.addAll(locationList);
                    }
                } catch (Exception e) { }
                refreshLocationData();
                refreshLayout();
            }
            @Override
            public void onAfter(int errorCode) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 根据当前角色获取车联网车辆列表
     */
    private void getDataByRole() {
        // Every reload starts from page 1 with empty car and location lists and an unknown total.
        // Load-more stays disabled until refreshLayout re-enables it.
        pageIndex = 1;
        dataCount = -1;
        carList.clear();
        carLocationList.clear();
        // Notifying right after the clear stops the list from showing the previous rows while the
        // new request runs.
        rv.getAdapter().notifyDataSetChanged();
        srl.resetNoMoreData();
        srl.setEnableLoadmore(false);
        switch (SharePreferenceUtils.getInt(mContext, "role")) {
            case 1:
                llSearch.setVisibility(View.VISIBLE);//搜索栏和分组、类型筛选
                llTab.setVisibility(View.VISIBLE);
                // Role 1 sends the current group, the current type and the trimmed search text.
                getBCarNetMngCarList(cur_carGroupId, cur_carTypeId, etSearch.getText().toString().trim());
                break;
            case 2://司机
                llSearch.setVisibility(View.GONE);//搜索栏和分组、类型筛选
                llTab.setVisibility(View.GONE);
                getBCarNetDriverCarList();
                break;
            case 3://c端用户
            case 4://c端用户
                llSearch.setVisibility(View.GONE);//搜索栏和分组、类型筛选
                llTab.setVisibility(View.GONE);
                getCCarNetCarList();
                break;
        }
    }

    /**
     * 检查网络状态
     */
    private boolean findNetError() {
        // netOk is a static flag read straight from NetBroadcastReceiver; the error panel mirrors
        // it.
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
        }
        // The list and the empty view are hidden in both cases; refreshLayout decides later which
        // of them to show.
        rv.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        return !NetBroadcastReceiver.netOk;
    }

    /**
     * 刷新页面,停止刷新控件动画
     */
    private void refreshLayout() {
        // Runs once at the end of every load path, success or failure, so the spinner and refresh
        // animation always stop.
        dismissProgressDialog();
        srl.finishRefresh();
        switch (SharePreferenceUtils.getInt(mContext, "role")) {
            case 1:
                // Role 1 keeps paging open: load-more is allowed according to the Judge.p check on
                // carList, and finishLoadmore leaves more pages possible.
                srl.setEnableLoadmore(Judge.p(carList));
                srl.finishLoadmore();
                break;
            case 2://司机
            case 3://c端用户
            case 4://c端用户
                //只有一页数据
                srl.setEnableLoadmore(Judge.p(carList));
                srl.finishLoadmoreWithNoMoreData();
                break;
        }
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            // While offline with the error panel already shown, the list and empty view stay
            // hidden behind it.
            if (llNetError.getVisibility() == View.VISIBLE) return;
        }
        // The list shows whenever cars are present, with or without a location response.
        if (Judge.p(carList)) {
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            // Role 1 shows the search-empty image and text when the group id or the search text
            // passes the Judge.p check, or the type is not "-1". Every other case shows the
            // generic empty image and text.
            if (SharePreferenceUtils.getInt(mContext, "role") == 1 && (Judge.p(cur_carGroupId) ||
                    !"-1".equals(cur_carTypeId) || Judge.p(etSearch.getText().toString().trim()))) {
                ivSearchEmpty.setImageResource(R.mipmap.bg_no_search_data);
                tvSearchEmpty.setText("抱歉，暂无搜索结果");
            } else {
                ivSearchEmpty.setImageResource(R.mipmap.bg_news_empty);
                tvSearchEmpty.setText("这里空空如也");
            }
        }
    }

    /**
     * 刷新定位数据
     */
    private void refreshLocationData() {
        // For each car, the first location whose imei equals its device number is attached, and
        // the break ignores later duplicates. Example: cars with devices A and B and locations [B,
        // A] give car A the second entry and car B the first. A car with no match keeps its
        // previous location bean.
        if (Judge.n(carList) || Judge.n(carLocationList)) return;
        for (int i = 0; i < carList.size(); i++) {
            for (int j = 0; j < carLocationList.size(); j++) {
                if (carLocationList.get(j).getImei().equals(carList.get(i).getDeviceNumber())) {
                    carList.get(i).setStoreCarLocationBean(carLocationList.get(j));
                    break;
                }
            }
        }
        rv.getAdapter().notifyDataSetChanged();
    }


    /**
     * B端表用户获取带分组车辆列表
     */
    public void getBCarNetMngCarList(String carGroupId, String cur_carTypeId, String plateNumber) {
        // Paging fields are always sent, and the plate number is added only when it passes the
        // Judge.p check.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            if (Judge.p(plateNumber))   jsonObject.put("plateNumber", plateNumber);
            // A real group id is sent as carGroupId. "-1" ("未分组") sends queryType 1 instead, and
            // "-2" ("全部") or no id sends neither field.
            if (Judge.p(carGroupId) && !carGroupId.equals("-1") && !carGroupId.equals("-2")) {
                jsonObject.put("carGroupId", carGroupId);
            } else if (Judge.p(carGroupId) && carGroupId.equals("-1")) {
                jsonObject.put("queryType", 1);
            }
            // Type "-1" ("全部") sends no custRelationType, which leaves the type unfiltered.
            if (Judge.p(cur_carTypeId) && !cur_carTypeId.equals("-1"))  jsonObject.put("custRelationType", cur_carTypeId);
        } catch (JSONException e) { e.printStackTrace(); }
        Http.httpGet("https://gateway.example/api/v2/device/queryForSyc", jsonObject,TAG + " 获取B端车联网管理员车辆列表",  mActivity, new HttpCallback() {
            @Override
            public void onError(String msg, int errorCode) {
                // Undoes the increment made by load-more so the same page is requested again next
                // time.
                pageIndex--;
                refreshLayout();
            }
            @Override
            public void onResponse(String msg, int errorCode) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // count is the total across all pages and drives the stop condition in the
                    // load-more listener; optInt yields 0 if the field is absent.
                    dataCount = jsonObject.optInt("count");
                    log(TAG,"dataCount="+dataCount);
                    List<CarNetCarBean> carArray = JsonUtil.getJsonList(msg, CarNetCarBean.class, "data");
                    if (Judge.p(carArray)) {
                        carList.addAll(carArray);
                        //获取定位后刷新数据
                        getCarLocation(carArray);
                        return;
                    } else {
                        // An empty page undoes the load-more increment, as the error path does.
                        pageIndex--;
                    }
                } catch (Exception e) {
                    pageIndex--;
                    log(TAG,"[getBCarNetMngCarList] 解析异常"+e.getMessage());
                }
                refreshLayout();
            }
        });
    }

    /**
     * B端表用户获取司机车辆列表
     */
    public void getBCarNetDriverCarList() {
        // No parameters are sent; the response holds every car for this driver in one page.
        Http.httpGet("https://gateway.example/api/v2/vehicle/queryUserVehicleForDriver", null, TAG + " 获取B端车联网司机车辆列表", mActivity, new HttpCallback() {
            @Override
            public void onError(String msg, int errorCode) {
                refreshLayout();
            }
            @Override
            public void onResponse(String msg, int errorCode) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (Judge.p(data)) {
                        for (int i = 0; i < data.length(); i++) {
                            // Each item becomes a CarNetCarBean, and its device number is taken
                            // from the "deviceNumber" of the first entry in "devices" only, passed
                            // through StringUtil.ifEmp.
                            JSONObject item = (JSONObject) data.get(i);
                            CarNetCarBean carNetCarBean = JsonUtil.json2Bean(item.toString(), CarNetCarBean.class);
                            JSONArray devices = item.optJSONArray("devices");
                            if (Judge.p(devices)) {
                                carNetCarBean.setDeviceNumber(StringUtil.ifEmp(((JSONObject) devices.get(0)).optString("deviceNumber")));
                            }
                            carList.add(carNetCarBean);
                        }
                    }
                    if (Judge.p(carList)) {
                        //获取定位后刷新数据
                        getCarLocation(carList);
                        return;
                    }
                } catch (Exception e) {
                    log(TAG,"[getBCarNetDriverCarList] 解析异常"+e.getMessage());
                }
                // Reached on a parse error or when no car was added, so the empty state is still
                // laid out.
                refreshLayout();
            }
        });
    }

    /**
     * C端用户获取车辆列表
     */
    public void getCCarNetCarList() {
        JSONObject object = new JSONObject();
        try {
            // The C-side list is keyed by the user id stored under "id" in preferences.
            object.put("userId", SharePreferenceUtils.getString(mContext, "id"));
        } catch (JSONException e) { e.printStackTrace(); }
        Http.httpGet("https://gateway.example/api/v2/vehicle/queryUserVehicleForSyc", object, TAG + " 获取C端车联网车辆列表", mActivity, new HttpCallback() {
            @Override
            public void onError(String msg, int errorCode) {
                refreshLayout();
            }
            @Override
            public void onResponse(String msg, int errorCode) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (Judge.p(data)) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = (JSONObject) data.get(i);
                            CarNetCarBean carNetCarBean = JsonUtil.json2Bean(item.toString(), CarNetCarBean.class);
                            JSONArray devices = item.optJSONArray("devices");
                            if (Judge.p(devices)) {
                                // As in the driver list, only the first device's number is used
                                // for the location lookup.
                                carNetCarBean.setDeviceNumber(StringUtil.ifEmp(((JSONObject) devices.get(0)).optString("deviceNumber")));
                            }
                            carList.add(carNetCarBean);
                        }
                    }
                    if (Judge.p(carList)) {
                        //获取定位后刷新数据
                        getCarLocation(carList);
                        return;
                    }
                } catch (Exception e) {
                    log(TAG,"[getCCarNetCarList] 解析异常"+e.getMessage());
                }
                refreshLayout();
            }
        });
    }

    /**
     * 获取分组列表信息
     * @param groupRank 分组等级 1级分组 ，2级分组
     * @param parentId 父级分组id
     */
    private void getGroupData(int groupRank, String parentId) {
        JSONObject object = new JSONObject();
        try {
            // channelType is fixed at 25. On Android's JSONObject, putting a null parentId removes
            // the key, so first-rank requests carry no parentId.
            object.put("channelType", 25);
            object.put("parentId", parentId);
            object.put("groupRank",groupRank);
            object.put("departId", SharePreferenceUtils.getString(this, "dePartId"));
        } catch (JSONException e) { e.printStackTrace(); }
        // Rank 1 fills mGroupListOne and any other rank fills mGroupListsTwo. Neither request
        // overrides onError, so a failure leaves the lists as they were.
        if(groupRank==1) {
            Http.httpGet("https://gateway.example/api/v2/vehicle/queryVehicleGroups", object, TAG + " 获取一级分组",  mActivity, new HttpCallback() {
                @Override
                public void onResponse(String msg, int errorCode) {
                    try {
                        // Cleared first so that a reload through rlReload does not append a second
                        // copy of the groups.
                        mGroupListOne.clear();
                        if (msg != null) {
                            Gson gson = new Gson();
                            CarGroupEntity carGroupEntity = gson.fromJson(msg, CarGroupEntity.class);
                            List<CarGroupEntity.DataBean> data = carGroupEntity.getData();
                            if (data != null && data.size() > 0) {
                                mGroupListOne.addAll(data);
                            }
                        }
                        // The two fixed entries are put at positions 0 and 1 ahead of the server
                        // groups. Their ids "-2" and "-1" are the ones getBCarNetMngCarList treats
                        // specially. A parse exception skips them, while a null msg still adds
                        // them.
                        CarGroupEntity.DataBean dataBean1 = new CarGroupEntity.DataBean();
                        dataBean1.setGroupName("全部");
                        dataBean1.setId("-2");
                        mGroupListOne.add(0, dataBean1);

                        CarGroupEntity.DataBean dataBean2 = new CarGroupEntity.DataBean();
                        dataBean2.setGroupName("未分组");
                        dataBean2.setId("-1");
                        mGroupListOne.add(1, dataBean2);
                        log(TAG, "分组-->" + mGroupListOne.get(0).getGroupName() + "=" + mGroupListOne.get(0).getId());
                        log(TAG, "分组-->" + mGroupListOne.get(1).getGroupName() + "=" + mGroupListOne.get(1).getId());
                    } catch (Exception e) {
                        log(TAG,"获取一级分组 异常："+e.getMessage());
                    }
                }
            });
        } else {
            Http.httpGet("https://gateway.example/api/v2/vehicle/queryVehicleGroups", object, TAG + " 获取二级分组", mActivity, new HttpCallback() {
                @Override
                public void onResponse(String msg, int errorCode) {
                    if (msg != null) {
                        try {
                            Gson gson = new Gson();
                            CarGroupEntity carGroupEntity = gson.fromJson(msg, CarGroupEntity.class);
                            List<CarGroupEntity.DataBean> data = carGroupEntity.getData();
                            // Cleared only after a successful parse, so a failing response keeps
                            // the previous second-level groups.
                            mGroupListsTwo.clear();
                            if (Judge.p(data)) {
                                mGroupListsTwo.addAll(data);
                            }
                        } catch (Exception e) {
                            log(TAG,"获取二级分组 异常："+e.getMessage());
                        }
                    }
                }
            });
        }
    }
    /**
     * 筛选分组
     */
    private void showGroupPopWindow() {
        //先隐藏键盘
        IBinder binder = llType.getWindowToken();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);

        // A tab tap toggles the popup: while one exists it is dismissed and forgotten, and
        // otherwise a fresh popup is built from the current group lists.
        if (groupPopWindow != null) {
            groupPopWindow.dismiss();
            groupPopWindow = null;
        }else {
            groupPopWindow = new GroupPopWindow(this, mGroupListOne, mGroupListsTwo);
            //显示窗口
            groupPopWindow.showPopupWindow(llTab);
            // initCheck runs only when both current ids fail the Judge.n check, and initChecked
            // then receives the current ids in every case.
            if (Judge.n(cur_carGroupParentId) && Judge.n(cur_carGroupId)) {
                groupPopWindow.initCheck();
            }
            log(TAG, "分组=-===" + cur_carGroupParentId + "==" + cur_carGroupId);
            groupPopWindow.initChecked(cur_carGroupParentId, cur_carGroupId);
            // The tab is highlighted with the up arrow while the popup is open; the callback below
            // restores the closed styling.
            tvGroupTab.setTextColor(Color.parseColor("#FF007AFF"));
            ivGroupTab.setImageResource(R.mipmap.row_up_blue);

            groupPopWindow.setOnClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(Object obj, int position) {
                    log(TAG, "类型回调了2");
                    GroupCheckEvent groupCheckEvent = (GroupCheckEvent) obj;
                    // isUpdate marks a changed selection: the ids and label are stored and the
                    // list reloads from page 1 with the new group.
                    if (groupCheckEvent.isUpdate()) {
                        cur_carGroupParentId = groupCheckEvent.getGroupParentId();
                        cur_carGroupId = groupCheckEvent.getGroupId();
                        tvGroupTab.setText(groupCheckEvent.getGroupName());
                        getDataByRole();
                    }
                    //更新车辆分组UI
                    if (!Judge.n(cur_carGroupId) && !cur_carGroupId.equals("-2")) {//选中了具体分组时高亮
                        tvGroupTab.setTextColor(Color.parseColor("#FF007AFF"));
                        ivGroupTab.setImageResource(R.mipmap.row_down_blue);
                    } else {
                        tvGroupTab.setText("车辆分组");
                        tvGroupTab.setTextColor(Color.parseColor("#CC000000"));
                        ivGroupTab.setImageResource(R.mipmap.ic_arrow_down_grey);
                    }
                    // Message 1 clears groupPopWindow 150 ms after this dismiss, so the reference
                    // survives the dismissal and the next tab tap after that builds a new popup.
                    handlerStartGroupAndType.sendEmptyMessageDelayed(1, 150);
                    if (groupPopWindow != null) {
                        groupPopWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 筛选车辆类型选择
     */
    private void showTypePopWindow() {
        // Same toggle as the group tab: an open type popup is dismissed and forgotten, and
        // otherwise a new one is shown.
        if (carTypeListPopu != null) {
            carTypeListPopu.dismiss();
            carTypeListPopu = null;
        } else {
            carTypeListPopu = new CarTypeListPopu(this, mGroupType, R.layout.spiner_window_layout_item);
            carTypeListPopu.showPopupWindow(llTab);

            tvCarTypeTab.setTextColor(Color.parseColor("#FF007AFF"));
            ivCarTypeTab.setImageResource(R.mipmap.row_up_blue);

            // If cur_carTypeId fails the Judge.n check, the entry whose id matches it is checked
            // and all others unchecked. Otherwise only entry 0 is set checked and the others are
            // left as they are.
            if (Judge.n(cur_carTypeId)) {
                log(TAG, "list==0=" + cur_carTypeId);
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
                public void onItemClick(Object obj, int position) {
                    log(TAG, "dia=" + obj);
                    CarTypeEntity msgEvent = (CarTypeEntity) obj;
                    // When the picked entry passes Judge.p, it becomes the type filter, the list
                    // reloads and the popup is cleared at once. Otherwise the tab styling is
                    // restored and message 2 clears the reference 150 ms later.
                    if (Judge.p(msgEvent)) {
                        cur_carTypeId = msgEvent.getCarTypeId();
                        // Only the picked entry is marked here; the loop above re-syncs every
                        // entry's check state the next time the popup opens.
                        msgEvent.setTypeIsCheck(true);
                        String typeName = msgEvent.getCarTypeName();
                        //更新选择的UI
                        if (Judge.p(cur_carTypeId) && !cur_carTypeId.equals("-1")) {
                            tvCarTypeTab.setText(typeName);
                            tvCarTypeTab.setTextColor(Color.parseColor("#FF007AFF"));
                            ivCarTypeTab.setImageResource(R.mipmap.row_down_blue);
                        } else {
                            tvCarTypeTab.setText("车辆类型");
                            tvCarTypeTab.setTextColor(Color.parseColor("#CC000000"));
                            ivCarTypeTab.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }
                        //更新车辆数据
                        getDataByRole();
                        if (carTypeListPopu != null) {
                            carTypeListPopu.dismiss();
                            carTypeListPopu = null;
                        }
                    } else {
                        if (Judge.p(cur_carTypeId) && !cur_carTypeId.equals("-1")) {
                            log(TAG, "类型回调了2");
                            tvCarTypeTab.setTextColor(Color.parseColor("#FF007AFF"));
                            ivCarTypeTab.setImageResource(R.mipmap.row_down_blue);
                        } else {
                            tvCarTypeTab.setText("车辆类型");
                            tvCarTypeTab.setTextColor(Color.parseColor("#CC000000"));
                            ivCarTypeTab.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }
                        handlerStartGroupAndType.sendEmptyMessageDelayed(2, 150);
                        if (carTypeListPopu != null) {
                            carTypeListPopu.dismiss();
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupCheckEvent groupCheckEvent) {
        if (groupCheckEvent.isUpdate()) {
            cur_carGroupParentId = groupCheckEvent.getGroupParentId();
            cur_carGroupId = groupCheckEvent.getGroupId();
            tvGroupTab.setText(groupCheckEvent.getGroupName());
            getDataByRole();
        }
        //更新车辆分组UI
        if (!Judge.n(cur_carGroupId) && !cur_carGroupId.equals("-2")) {//选中了具体分组时高亮
            tvGroupTab.setTextColor(Color.parseColor("#FF007AFF"));
            ivGroupTab.setImageResource(R.mipmap.row_down_blue);
        } else {
            tvGroupTab.setText("车辆分组");
            tvGroupTab.setTextColor(Color.parseColor("#CC000000"));
            ivGroupTab.setImageResource(R.mipmap.ic_arrow_down_grey);
        }
        handlerStartGroupAndType.sendEmptyMessageDelayed(2, 150);
        if (groupPopWindow != null) {groupPopWindow.dismiss();}
    }


    /**定时器
     * 更新车辆搜索
     */
    private Handler handlerSearch = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message reloads from page 1, and getDataByRole reads the search box text at that
            // moment.
            getDataByRole();
        }
    };
    /**
     * 启动车辆,类型popWindow回调
     */
    private Handler handlerStartGroupAndType = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 forgets the group popup and any other value forgets the type popup, so the
            // matching tab's next tap builds a fresh window.
            if (msg.what == 1) {
                groupPopWindow = null;
            } else {
                carTypeListPopu = null;
            }
        }
    };
}
