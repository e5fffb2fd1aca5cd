/*
 * Shows a paged list of vehicles filtered by group, vehicle type and a plate-number search, and
 * loads group choices for a popup filter. Every filter change ends in reLoadData(1), which resets
 * paging and calls getCarList. The shared httpCarMethod callback then routes each response by
 * request id into the car list or the first- or second-level group lists. The current filters live
 * in cur_carGroupId, cur_carGroupParentId and cur_carTypeId and are read each time a request is
 * built. The popups are toggled by nulling their fields, with a main-thread Handler clearing them
 * after a delay and debouncing search input. EventBus events reload the list, remove a row, or
 * refresh the groups.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarDetailsActivity;
import com.altetro.commercialcar.adapter.carmanage.CarManageListAdapter;
import com.altetro.commercialcar.base.BaseSoftActivity;
import com.altetro.commercialcar.bean.RefreshCarListEvent;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.altetro.commercialcar.bean.cargroup.RefreshGroupEvent;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.bean.carmanage.CarManagerBEntity;
import com.altetro.commercialcar.bean.carmanage.CarTypeEntity;
import com.altetro.commercialcar.bean.carmanage.GroupCheckEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.KeyboardUtils;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.popwidow.CarTypeListPopu;
import com.altetro.commercialcar.widget.popwidow.GroupPopWindow;
import com.altetro.commercialcar.widget.popwidow.ItemClickListener;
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

public class CarManageAdminActivity extends BaseSoftActivity {
    /**
     * Request id passed to Http.httpGet; httpCarMethod uses it, like ONELEVEL and TWOLEVEL, to
     * tell which request a response or error belongs to.
     */
    private static final int GET_CARLIST_MSG = 101;//获取车辆列表
    private static final String TAG = CarManageAdminActivity.class.getSimpleName();
    @InjectView(R.id.img_carmanage_back)
    ImageView imgCarmanageBack;
    @InjectView(R.id.rl_carmanage_top)
    RelativeLayout rlCarmanageTop;
    @InjectView(R.id.ed_carmanage_search)
    EditText edCarmanageSearch;
    @InjectView(R.id.ll_carmanage_search)
    LinearLayout llCarmanageSearch;
    @InjectView(R.id.rcv_carmanage_carlist)
    RecyclerView rcvCarmanageCarlist;
    @InjectView(R.id.btn_carmanage_add)
    Button btnCarmanageAdd;//添加车辆（车辆不存在）
    @InjectView(R.id.ll_carmanage_empty)
    LinearLayout llCarmanageEmpty;//无车辆页面
    @InjectView(R.id.srl_carmanage)
    SmartRefreshLayout srlCarmanage;
    @InjectView(R.id.btn_carmanage_addNew)
    Button btnCarmanageAddNew;
    @InjectView(R.id.shadow_carmanage_add)
    ShadowLayout shadowCarmanageAdd;
    @InjectView(R.id.ll_carmanage_group)
    LinearLayout llCarmanageGroup;
    @InjectView(R.id.ll_carmanage_type)
    LinearLayout llCarmanageType;
    @InjectView(R.id.ll_carmanage_groupType)
    LinearLayout llCarmanageGroupType;
    @InjectView(R.id.tv_carmanage_carGroupTab)
    TextView tvCarmanageCarGroupTab;
    @InjectView(R.id.iv_carmanage_carGroupTab)
    ImageView ivCarmanageCarGroupTab;
    @InjectView(R.id.tv_carmanage_carTypeTab)
    TextView tvCarmanageCarTypeTab;
    @InjectView(R.id.iv_carmanage_carTypeTab)
    ImageView ivCarmanageCarTypeTab;
    @InjectView(R.id.rl_carmanage)
    RelativeLayout rlCarmanage;
    @InjectView(R.id.llNetError)
    LinearLayout llNetError;
    @InjectView(R.id.ll_carmanage_searcEmpty)
    LinearLayout llCarmanageSearcEmpty;
    private CarManageListAdapter adapter;
    /**
     * Backing list shared with the adapter by reference. It is only cleared, appended to or
     * trimmed in place, never reassigned, so adapter notifications see each change.
     */
    private List<CarDataBean> mCarInfoList = new ArrayList<>();
    /**
     * First-level groups handed to GroupPopWindow. After each ONELEVEL response it holds the
     * server groups with two added entries in front: id -2 at index 0 and id -1 at index 1.
     */
    private List<CarGroupEntity.DataBean> mGroupListOne = new ArrayList<>();
    /**
     * Second-level groups. The same list instance is passed to GroupPopWindow, so refilling it
     * changes what a later popup shows.
     */
    private List<CarGroupEntity.DataBean> mGroupListsTwo = new ArrayList<>();
    private GroupPopWindow groupPopWindow;
    /**
     * Fixed type choices built by initTypeDatas. Their check flags are updated in place before
     * each type popup opens.
     */
    private List<CarTypeEntity> mGroupType = new ArrayList<>();
    private CarTypeListPopu carTypeListPopu;
    private String userId;
    private String cur_carGroupId;//当前分组ID
    private String cur_carTypeId = "-1";// -1全部   1车队自有车辆   2挂靠车辆
    /**
     * 1-based page to request. Load-more advances it, reLoadData sets it, and it is stepped back
     * when a request fails or returns no rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Total row count from the last car-list response. Load-more stops once mCarInfoList reaches
     * it.
     */
    private int dataCount = 0;

    private static final int ONELEVEL = 108;//获取一级列表
    private static final int TWOLEVEL = 109;//获取二级列表

    /**
     * Set only from a GroupCheckEvent and passed back to initChecked, so the popup reopens with
     * the same selection.
     */
    private String cur_carGroupParentId;//当前分组父id

    @Override
    protected void setContentView() {
        // Registers the two @Subscribe handlers below; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        setView(R.layout.activity_carmanage);
        initTypeDatas();
        // initView must run before reLoadData, because reLoadData notifies the adapter that
        // initView installs on the RecyclerView and reads the search field.
        initView();
        // When offline, findNetError shows the error panel and nothing is requested; rlReload
        // later retries both loads.
        if (!findNetError()) {
            // Loads first-level groups with no parent, then page 1 of cars with the starting
            // filters.
            getGroupData(1, null);
            reLoadData(1);

        }

    }

    /**
     * Builds three type choices in order: ids -1, 1 and 2, all unchecked. Index 0 must stay the -1
     * entry, because showTypePopWindow checks index 0 when no type is set.
     */
    private void initTypeDatas() {
        for (int i = 0; i < 3; i++) {
            CarTypeEntity bean = new CarTypeEntity();
            if (i == 0) {
                bean.setCarTypeName("全部");
                bean.setCarTypeId("-1");
                bean.setTypeIsCheck(false);
            } else if (i == 1) {
                bean.setCarTypeName("车队自有车辆");
                bean.setCarTypeId("1");
                bean.setTypeIsCheck(false);
            } else {
                bean.setCarTypeName("挂靠车辆");
                bean.setCarTypeId("2");
                bean.setTypeIsCheck(false);
            }
            mGroupType.add(bean);

        }

    }

    private void initView() {

        // The group tab starts enabled. The search watcher disables it while text is changing and
        // enables it again afterwards.
        llCarmanageGroup.setEnabled(true);

        userId = SharePreferenceUtils.getString(this, "id");
        rcvCarmanageCarlist.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarManageListAdapter(this, R.layout.activity_carmanage_listitem, mCarInfoList);
        rcvCarmanageCarlist.setAdapter(adapter);
        srlCarmanage.setEnableRefresh(true);
        // Pull-to-refresh reloads page 1 only when online and logged in. Otherwise the spinner is
        // closed at once so it does not stay open.
        srlCarmanage.setOnRefreshListener(refreshLayout -> {
            if (NetBroadcastReceiver.netOk && isLogin()) {
                reLoadData(1);
            } else {
                srlCarmanage.finishRefresh();

            }
        });
        //上拉加载
        srlCarmanage.setOnLoadmoreListener(refreshLayout -> {
            if (NetBroadcastReceiver.netOk && isLogin()) {
                // When Judge.p accepts the list and its size equals dataCount, paging stops. For
                // example, with dataCount 23 and 23 rows loaded it finishes with no more data;
                // with 20 of 23 rows loaded at pageIndex 2, it requests page 3.
                if (Judge.p(mCarInfoList) && mCarInfoList.size() == dataCount) {
                    //已加载所有
                    srlCarmanage.finishLoadmoreWithNoMoreData();
                } else {
                    // pageIndex is advanced before the request; the error path and the
                    // empty-result path step it back.
                    pageIndex++;
                    reLoadData(pageIndex);
                }
            } else {
                srlCarmanage.finishLoadmore();

            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转至车辆明细界面
                Intent intent = new Intent(mContext, CarDetailsActivity.class);
                //传递当前点击车辆信息实体类
                intent.putExtra("currentCarIndex", position);
                // position is used as an index into mCarInfoList, so adapter rows must match that
                // list one to one. The cast requires CarDataBean to be Serializable, or it throws
                // when the item is clicked.
                intent.putExtra("carinfo", (Serializable) mCarInfoList.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        edCarmanageSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                llCarmanageGroup.setEnabled(false);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                llCarmanageGroup.setEnabled(true);

                // Debounces typing: each edit cancels the pending search and schedules a new one
                // 500 ms later, so quickly typing four characters sends one query for the final
                // text. removeCallbacksAndMessages(null) also drops any pending message 1 or 2
                // that would clear a popup field.
                if (handlerStartGroupAndType.hasMessages(3)) {
                    handlerStartGroupAndType.removeCallbacksAndMessages(null);
                }
                // Message 3 reaches the handler's else branch, which calls reLoadData(1).
                handlerStartGroupAndType.sendEmptyMessageDelayed(3, 500);

            }
        });
    }


    /**
     * The argument becomes pageIndex. Passing 1 also empties the list, refreshes the adapter and
     * re-enables load-more before the request, so old rows do not stay on screen under new
     * filters.
     */
    private void reLoadData(int type) {
        pageIndex = type;
        if (type == 1) {
            mCarInfoList.clear();
            rcvCarmanageCarlist.getAdapter().notifyDataSetChanged();
            srlCarmanage.resetNoMoreData();
        }
        // Filters are read when this runs, so callers update the cur_* fields first; the search
        // text is trimmed.
        getCarList(cur_carGroupId, cur_carTypeId, edCarmanageSearch.getText().toString().trim());

    }

    /**
     * Builds flattened filter.rules[n] request parameters. Rule 0 excludes relationType 2, rule 1
     * limits custRelationType, rule 2 handles the group and rule 3 is a contains match on
     * plateNumber. Paging comes from the pageIndex and pageSize fields, not from the arguments.
     */
    public void getCarList(String carGroupId, String carType, String queryKey) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("filter.rules[0].field", "relationType");
            paramsJson.put("filter.rules[0].op", "ne");
            paramsJson.put("filter.rules[0].data", "2");
            paramsJson.put("filter.rules[1].field", "custRelationType");
            paramsJson.put("filter.rules[1].op", "ins");
            // A specific type sends only that id. Type -1, or a value Judge.p rejects, sends both
            // 1 and 2, which is how all types are requested.
            if (Judge.p(carType) && !carType.equals("-1")) {
                paramsJson.put("filter.rules[1].datas[0]", carType);
            } else {
                paramsJson.put("filter.rules[1].datas[0]", "1");
                paramsJson.put("filter.rules[1].datas[1]", "2");
            }

            paramsJson.put("filter.rules[2].field", "carGroupId");
            // Group -1 asks for cars with no group through op nu. Group -2, or a value Judge.p
            // rejects, sends op eq with no data. Any other id filters by equality on that id.
            if (Judge.p(carGroupId) && !carGroupId.equals("-1") && !carGroupId.equals("-2")) {
                paramsJson.put("filter.rules[2].op", "eq");
                paramsJson.put("filter.rules[2].data", carGroupId);
            } else {

                if (Judge.p(carGroupId) && carGroupId.equals("-1")) {
                    paramsJson.put("filter.rules[2].op", "nu");
                    paramsJson.put("filter.rules[2].data", "");
                } else {
                    paramsJson.put("filter.rules[2].op", "eq");
                }
            }


            paramsJson.put("filter.rules[3].field", "plateNumber");
            paramsJson.put("filter.rules[3].op", "cn");
            // An empty query key still adds the rule, with empty data.
            paramsJson.put("filter.rules[3].data", queryKey);
            paramsJson.put("pageIndex", pageIndex);
            paramsJson.put("pageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        GlobalKt.log(TAG, "参数=" + paramsJson);
        // The response or error comes back to a new httpCarMethod tagged with GET_CARLIST_MSG.
        Http.httpGet("https://gateway.example/api/v1/vehicle/queryForEnterprise", paramsJson, GET_CARLIST_MSG,
                "获取车辆列表" + TAG, mActivity, new httpCarMethod());

    }

    /**
     * 获取分组数据
     *
     * @param groupRank 分组层级
     * @param parentId  父级id
     */
    private void getGroupData(int groupRank, String parentId) {
        JSONObject param = new JSONObject();
        try {
            // parentId is null for first-level requests. org.json's put with a null value removes
            // the key, so no parentId is sent.
            param.put("channelType", 25);
            param.put("parentId", parentId);
            param.put("groupRank", groupRank);
            param.put("departId", SharePreferenceUtils.getString(this, "dePartId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both ranks use the same endpoint. Only the request id differs, and it decides whether
        // the response fills mGroupListOne or mGroupListsTwo.
        if (groupRank == 1) {
            Http.httpGet("https://gateway.example/api/v2/vehicle/queryVehicleGroups", param, ONELEVEL,
                    "获取分组数据" + TAG, mActivity, new httpCarMethod());
        } else {
            Http.httpGet("https://gateway.example/api/v2/vehicle/queryVehicleGroups", param, TWOLEVEL,
                    "获取分组数据" + TAG, mActivity, new httpCarMethod());
        }
    }

    /**
     * Runs on the main looper with three cases: message 1 forgets the group popup, 2 forgets the
     * type popup, and any other value (3 from the search watcher) reloads page 1. Because 1 and 2
     * arrive 150 ms late, a tab tap within that window still finds a popup and takes the dismiss
     * branch.
     */
    private Handler handlerStartGroupAndType = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                groupPopWindow = null;
            } else if (msg.what == 2) {
                carTypeListPopu = null;
            } else {
                reLoadData(1);
            }
        }
    };

    /**
     * 车辆列表及分组数据请求回调
     */
    private class httpCarMethod extends HttpCallback {

        /**
         * Each request shows the progress dialog in onBefore and dismisses it in onAfter.
         */
        @Override
        public void onBefore(int id) {
            showProgressDialog();
        }

        @Override
        public void onAfter(int id) {
            dismissProgressDialog();
        }

        @Override
        public void onError(String errorMessages, int errorCode) {
            // Callbacks can arrive after the activity is destroyed; returning keeps toasts and
            // view calls away from it.
            if (isDestroyed()) {
                return;
            }
            ToastUtils.showToasts(errorMessages);
            // errorCode is compared with the car-list request id, so failed group requests only
            // show the toast.
            if (errorCode == GET_CARLIST_MSG) {
                // Closes whichever spinner started the request, refresh or load-more.
                if (srlCarmanage.isLoading()) {
                    srlCarmanage.finishLoadmore();
                }
                if (srlCarmanage.isRefreshing()) {
                    srlCarmanage.finishRefresh();
                }

                // Undoes the earlier page advance, so the next load-more asks for the same page
                // again.
                pageIndex = pageIndex - 1;
                if (NetBroadcastReceiver.netOk) {
                    llNetError.setVisibility(View.GONE);
                } else {
                    if (llNetError.getVisibility() == View.VISIBLE) {
                        return;
                    }
                }
            }
        }

        @Override
        public void onResponse(String response, int id) {
            if (isDestroyed()) {
                return;
            }
            // Dispatches on the request id given to Http.httpGet.
            switch (id) {
                case GET_CARLIST_MSG://查询车辆
                    if (srlCarmanage.isLoading()) {
                        srlCarmanage.finishLoadmore();
                    }
                    if (srlCarmanage.isRefreshing()) {
                        srlCarmanage.finishRefresh();
                    }


                    GlobalKt.log(TAG, "车辆列表response-->" + response);
                    // When offline with the error panel already showing, the response is ignored
                    // and the list is left as it is.
                    if (NetBroadcastReceiver.netOk) {
                        llNetError.setVisibility(View.GONE);
                    } else {
                        if (llNetError.getVisibility() == View.VISIBLE) {
                            return;
                        }
                    }

                    // count is the server's total across all pages; it is kept in dataCount for
                    // the load-more check.
                    CarManagerBEntity bean = new Gson().fromJson(response, CarManagerBEntity.class);
                    int count = bean.getCount();
                    dataCount = count;
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        llCarmanageEmpty.setVisibility(View.GONE);
                        llCarmanageSearcEmpty.setVisibility(View.GONE);
                        btnCarmanageAddNew.setVisibility(View.VISIBLE);
                        rcvCarmanageCarlist.setVisibility(View.VISIBLE);
                        List<CarDataBean> data = bean.getData();
                        // A server page 1 replaces the list; any other page is appended.
                        if (bean.getPageIndex() == 1) {

                            mCarInfoList.clear();
                        }
                        mCarInfoList.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else if (Judge.p(mCarInfoList)) {
                        // An empty page after loaded rows keeps the list and rolls back the page.
                        pageIndex = pageIndex - 1;
                    } else {
                        // Nothing has been loaded at all, so the list and the add button are
                        // hidden and one of the empty panels is chosen.
                        pageIndex = pageIndex - 1;
                        rcvCarmanageCarlist.setVisibility(View.GONE);
                        btnCarmanageAddNew.setVisibility(View.GONE);
                        // When Judge.p rejects the search text, the type is -1 or rejected, and
                        // the group is -2 or rejected, the plain empty panel shows; any active
                        // filter shows the search-empty panel instead. For example, group -1 with
                        // no text shows the search-empty panel.
                        if (!Judge.p(edCarmanageSearch.getText().toString().trim()) &&
                                (!Judge.p(cur_carTypeId) || cur_carTypeId.equals("-1")) &&
                                (!Judge.p(cur_carGroupId) || cur_carGroupId.equals("-2"))) {
                            llCarmanageEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llCarmanageSearcEmpty.setVisibility(View.VISIBLE);
                        }

                    }
                    // The whole current list is saved as JSON under TagCarList after each car-list
                    // response that passes the offline check, including empty ones.
                    SharePreferenceUtils.setString(mContext, "TagCarList",
                            JsonUtil.objectToJson(mCarInfoList));

                    break;

                case TWOLEVEL://二级列表
                    // mGroupListsTwo is cleared only when a response arrives, then refilled in
                    // place.
                    if (response != null) {
                        CarGroupEntity groupEntity = new Gson().fromJson(response, CarGroupEntity.class);
                        List<CarGroupEntity.DataBean> data = groupEntity.getData();
                        mGroupListsTwo.clear();
                        if (data != null && data.size() > 0) {
                            //这里每次需要清除原来的二级数据，然后重新进行传递给popwindows
                            mGroupListsTwo.addAll(data);
                        }
                    }

                    break;
                case ONELEVEL://一级列表
                    GlobalKt.log(TAG, "response-->" + response + "  id:" + id);
                    // First-level groups are always replaced, even by an empty result.
                    mGroupListOne.clear();
                    if (response != null) {
                        CarGroupEntity groupEntity = new Gson().fromJson(response, CarGroupEntity.class);
                        List<CarGroupEntity.DataBean> data = groupEntity.getData();
                        if (data != null && data.size() > 0) {
                            mGroupListOne.addAll(data);
                        }
                    }
                    // The added entries go in front, -2 at index 0 and -1 at index 1, so server
                    // groups start at index 2. getCarList treats -2 as no group filter and -1 as
                    // cars without a group.
                    CarGroupEntity.DataBean dataBean2 = new CarGroupEntity.DataBean();
                    dataBean2.setGroupName("全部");
                    dataBean2.setId("-2");
                    mGroupListOne.add(0, dataBean2);

                    CarGroupEntity.DataBean dataBean = new CarGroupEntity.DataBean();
                    dataBean.setGroupName("未分组");
                    dataBean.setId("-1");
                    //添加到第二位
                    mGroupListOne.add(1, dataBean);
                    break;

            }
        }


    }

    /**
     * Sets the panels from NetBroadcastReceiver.netOk and returns true when offline. The online
     * branch leaves the empty panels alone; the next car-list response sets them.
     */
    private boolean findNetError() {
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
            rcvCarmanageCarlist.setVisibility(View.VISIBLE);
            shadowCarmanageAdd.setVisibility(View.VISIBLE);
            return false;
        } else {
            llNetError.setVisibility(View.VISIBLE);
            rcvCarmanageCarlist.setVisibility(View.GONE);
            llCarmanageEmpty.setVisibility(View.GONE);
            llCarmanageSearcEmpty.setVisibility(View.GONE);
            shadowCarmanageAdd.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Views are injected right after super.onCreate; code that uses the @InjectView fields
        // relies on this having run.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.img_carmanage_back, R.id.btn_carmanage_add, R.id.btn_carmanage_addNew, R.id.ll_carmanage_group, R.id.ll_carmanage_type, R.id.rlReload})
    public void onViewClicked(View view) {
        // Clicks that CommonUtil.isFastClick reports are dropped, on top of the listener's own
        // debouncing.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            //返回键
            case R.id.img_carmanage_back:
                finish();
                break;
            // Both add buttons, the empty-state one and the list one, open NewCarActivity in
            // create mode, but only while online.
            case R.id.btn_carmanage_add:
            case R.id.btn_carmanage_addNew:
                if (NetBroadcastReceiver.netOk) {
                    Intent intent1 = new Intent(this, NewCarActivity.class);
                    intent1.putExtra("operation", "create");
                    startActivity(intent1);
                } else {
                    ToastUtils.showToasts("网络出走了，稍后再试");
                }
                break;

            case R.id.ll_carmanage_group://显示分组弹窗
                KeyboardUtils.hideSoftKeyboard(this);
                showGroupPopWindow();

                break;

            case R.id.ll_carmanage_type://显示车辆类型弹窗
                showTypePopWindow();

                break;
            // Retry checks the network again and, when online, repeats the same two loads as
            // startup.
            case R.id.rlReload:
                if (findNetError()) {
                    showToast(getString(R.string.net_error));
                } else {
                    getGroupData(1, null);
                    reLoadData(1);
                }
                break;

        }
    }

    /**
     * Toggles the group popup. A live popup is dismissed and forgotten; otherwise a new one is
     * built over the current group lists and restored to the current selection.
     */
    private void showGroupPopWindow() {
        edCarmanageSearch.clearFocus();

        if (groupPopWindow != null) {

            groupPopWindow.dismiss();
            groupPopWindow = null;

        } else {

            groupPopWindow = new GroupPopWindow(this, mGroupListOne, mGroupListsTwo);
            groupPopWindow.showPopupWindow(llCarmanageGroup);

            if (Judge.n(cur_carGroupParentId) && Judge.n(cur_carGroupId)) {
                groupPopWindow.initCheck();
            }
            GlobalKt.log(TAG, "分组=-===" + cur_carGroupParentId + "==" + cur_carGroupId);
            groupPopWindow.initChecked(cur_carGroupParentId, cur_carGroupId);

            // While the popup is open the tab is blue with an up arrow; the item callback sets its
            // closed look.
            tvCarmanageCarGroupTab.setTextColor(Color.parseColor("#FF007AFF"));
            ivCarmanageCarGroupTab.setImageResource(R.mipmap.row_up_blue);

            groupPopWindow.setOnClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(Object object, int statusCode) {
                    GlobalKt.log(TAG, "类型回调了2");
                    GroupCheckEvent event = ((GroupCheckEvent) object);
                    // Only events flagged isUpdate change the selection and reload page 1; other
                    // events just close the popup.
                    if (event.isUpdate()) {

                        cur_carGroupParentId = event.getGroupParentId();
                        cur_carGroupId = event.getGroupId();
                        tvCarmanageCarGroupTab.setText(event.getGroupName());
                        reLoadData(1);//刷新操作
                    }
                    //根据是否选中，设置顶部筛选布局
                    if (Judge.n(cur_carGroupId) || cur_carGroupId.equals("-2")) {
                        // When Judge.n accepts the group or it is -2, the tab returns to its
                        // default label and grey arrow. Any other group keeps the chosen name in
                        // blue.
                        tvCarmanageCarGroupTab.setText("车辆分组");
                        tvCarmanageCarGroupTab.setTextColor(Color.parseColor("#CC000000"));
                        ivCarmanageCarGroupTab.setImageResource(R.mipmap.ic_arrow_down_grey);
                    } else {
                        tvCarmanageCarGroupTab.setTextColor(Color.parseColor("#FF007AFF"));
                        ivCarmanageCarGroupTab.setImageResource(R.mipmap.row_down_blue);
                    }

                    if (groupPopWindow != null) {
                        groupPopWindow.dismiss();
                    }
                    // groupPopWindow is cleared 150 ms later through message 1, so the next tab
                    // tap builds a fresh popup.
                    handlerStartGroupAndType.sendEmptyMessageDelayed(1, 150);
                }
            });

        }

    }

    /**
     * Toggles the type popup like showGroupPopWindow, but the check flags on the shared mGroupType
     * entries are set after the popup is shown and before its listener is attached.
     */
    private void showTypePopWindow() {

        if (carTypeListPopu != null) {
            carTypeListPopu.dismiss();
            carTypeListPopu = null;
            GlobalKt.log(TAG, "类型PopNew2");
        } else {
            GlobalKt.log(TAG, "类型PopNew");
            carTypeListPopu = new CarTypeListPopu(this, mGroupType, R.layout.spiner_window_layout_item);
            carTypeListPopu.showPopupWindow(llCarmanageType);

            tvCarmanageCarTypeTab.setTextColor(Color.parseColor("#FF007AFF"));
            ivCarmanageCarTypeTab.setImageResource(R.mipmap.row_up_blue);

            // When Judge.n accepts cur_carTypeId, index 0 (the -1 entry) is checked and the others
            // keep their flags. Otherwise only the entry whose id matches is checked.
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
                public void onItemClick(Object object, int statusCode) {
                    GlobalKt.log(TAG, "类型回调了2");
                    CarTypeEntity carTypeEntity = ((CarTypeEntity) object);
                    if (Judge.p(carTypeEntity)) {
                        cur_carTypeId = carTypeEntity.getCarTypeId();
                        // Only the picked entry is set here; the loop above resets the others the
                        // next time the popup opens.
                        carTypeEntity.setTypeIsCheck(true);
                        String carTypeName = carTypeEntity.getCarTypeName();
                        if (Judge.p(cur_carTypeId) && !cur_carTypeId.equals("-1")) {
                            tvCarmanageCarTypeTab.setText(carTypeName);
                            tvCarmanageCarTypeTab.setTextColor(Color.parseColor("#FF007AFF"));
                            ivCarmanageCarTypeTab.setImageResource(R.mipmap.row_down_blue);
                        } else {

                            tvCarmanageCarTypeTab.setText("车辆类型");
                            tvCarmanageCarTypeTab.setTextColor(Color.parseColor("#CC000000"));
                            ivCarmanageCarTypeTab.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }

                        // The reload runs first, then the popup is dismissed and forgotten at
                        // once, with no delayed message.
                        reLoadData(1);
                        if (carTypeListPopu != null) {
                            carTypeListPopu.dismiss();
                            carTypeListPopu = null;
                        }
                    } else {//隐藏时
                        // The tab styling follows the pick branch but keeps the current label when
                        // a specific type is set.
                        if (Judge.p(cur_carTypeId) && !cur_carTypeId.equals("-1")) {

                            tvCarmanageCarTypeTab.setTextColor(Color.parseColor("#FF007AFF"));
                            ivCarmanageCarTypeTab.setImageResource(R.mipmap.row_down_blue);
                        } else {
                            tvCarmanageCarTypeTab.setText("车辆类型");
                            tvCarmanageCarTypeTab.setTextColor(Color.parseColor("#CC000000"));
                            ivCarmanageCarTypeTab.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }
                        // The popup reference is kept and dismissed now, then nulled 150 ms later
                        // through message 2.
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
    public void onEvent(RefreshCarListEvent event) {
        // Position -1 reloads from page 1. Any other value is a row index to drop without a
        // reload, and it must be a valid index into mCarInfoList, or remove throws.
        if (event.getPosition() == -1) {
            reLoadData(1);
            return;
        }
        mCarInfoList.remove(event.getPosition());
        adapter.notifyItemRemoved(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshGroupEvent event) {
        GlobalKt.log(TAG, "刷新一级分组");
        // Refreshes only the first-level groups; mGroupListsTwo is left as it was.
        getGroupData(1, null);

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (carTypeListPopu != null) {
            carTypeListPopu.dismiss();
            carTypeListPopu = null;
        }
        if (groupPopWindow != null) {
            groupPopWindow.dismiss();
            groupPopWindow = null;
        }


        if (handlerStartGroupAndType != null) {
            // Drops pending messages so none reach reLoadData or the popup fields after the
            // activity is destroyed.
            handlerStartGroupAndType.removeCallbacksAndMessages(null);
            handlerStartGroupAndType = null;
        }

        super.onDestroy();
    }
}
