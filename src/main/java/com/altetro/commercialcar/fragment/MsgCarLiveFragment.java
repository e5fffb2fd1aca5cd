/*
 * Shows a paged list of owner reminder messages (request filter newsType 1, 2 and 3), ten per
 * page, in a pull-to-refresh RecyclerView whose adapter reads dataList directly. Pull-to-refresh,
 * the reload button, and a MsgReloadEvent for position 1 all run the same reset: page 1, unknown
 * total, list cleared, no-more-data footer cleared, then loadData. A LogoutEvent runs the same
 * reset without loading. Load-more keeps calling loadData until dataCount matches the list size.
 * Tapping a message finds the matching car in the cached car list, chosen by the stored role, and
 * opens the detail screen for the message type.
 */
package com.altetro.commercialcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AnnualCheckDetailActivity;
import com.altetro.commercialcar.activity.InsuranceRemindActivity;
import com.altetro.commercialcar.activity.LicenseScoreZeroActivity;
import com.altetro.commercialcar.activity.MsgMaintainRemindDetailActivity;
import com.altetro.commercialcar.adapter.MsgCarLiveRemindAdapter;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.LogoutEvent;
import com.altetro.commercialcar.bean.MsgCarLiveRemindBean;
import com.altetro.commercialcar.bean.MsgMaintainRemindChildBean;
import com.altetro.commercialcar.bean.MsgReloadEvent;
import com.altetro.commercialcar.bean.RefreshMsgUnreadEvent;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.common.KotlinMethodKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 消息-车主消息 生活提醒
 */
public class MsgCarLiveFragment extends BaseFragment{
    /**
     * Used both as the log tag and as the tag passed with each HTTP request.
     */
    private String TAG = MsgCarLiveFragment.class.getSimpleName();
    RecyclerView rv;
    SmartRefreshLayout srl;
    LinearLayout llEmpty;
    LinearLayout llNetError;
    /**
     * The adapter is built over this same list instance, so it is only ever changed in place
     * (clear, addAll) and followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<MsgCarLiveRemindBean> dataList = new ArrayList<>();
    /**
     * 1-based number of the next page to request. loadData advances it when sending, and the
     * error, empty and parse-failure paths step it back, so the next attempt asks for the same
     * page again.
     */
    private int pageIndex = 1;
    /**
     * -1 means the total is not known yet. It is set to the list size once a page shorter than ten
     * (or an empty page) arrives, and load-more compares against it.
     */
    private int dataCount = -1;//分页数据总数
    /**
     * Cleared by the first MsgReloadEvent, so only that first reload checks the network before
     * loading.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalKt.log(TAG,"onCreate: ");
        // Registration follows the fragment rather than its view, so event handlers can arrive
        // while the view is gone; they check isViewDestroy before touching any view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(ViewGroup container) {
        GlobalKt.log(TAG,"onCreateView: ");
        setView(R.layout.layout_msg_list, container,false);
        // Runs after setView because it configures rv and srl, which have to exist by then.
        initView();
    }

    @Override
    public void onDestroy() {
        GlobalKt.log(TAG, "onDestroy: ");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void OnClick(View v) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.rlReload:
                // findNetError hides the list and the empty view in both outcomes and returns true
                // when offline; in that case only a toast is shown and the current data stays
                // cleared from view.
                if (findNetError()){
                    showToast(getString(R.string.net_error));
                }else {
                    pageIndex = 1;
                    dataCount = -1;
                    dataList.clear();
                    // The adapter must be notified right after clear, because it reads dataList
                    // and would otherwise hold stale positions until the request returns.
                    rv.getAdapter().notifyDataSetChanged();
                    // Removes the no-more-data state that load-more may have set, so paging can
                    // start again.
                    srl.resetNoMoreData();
                    resetUnreadStatus();
                    loadData();
                }
                break;
        }
    }

    private void initView(){
        srl.setEnableRefresh(true);
        // Load-more stays off until refreshLayout turns it on when dataList has content.
        srl.setEnableLoadmore(false);
        srl.setOnRefreshListener(refreshlayout -> {
            if (isLogin()) {
                pageIndex = 1;
                dataCount = -1;
                dataList.clear();
                rv.getAdapter().notifyDataSetChanged();
                srl.resetNoMoreData();
                resetUnreadStatus();
                loadData();
            }else {
                // When logged out, only the refresh spinner is stopped and nothing is requested.
                srl.finishRefresh();
            }
        });
        srl.setOnLoadmoreListener(refreshlayout -> {
            if (isLogin()) {
                // Example: pages of 10, 10 and 3 items set dataCount to 23 on the third page, so
                // the next load-more sees 23 == 23 and shows no more data. While dataCount is -1,
                // the sizes never match and loading continues.
                if (Judge.p(dataList) && dataList.size() == dataCount) {
                    srl.finishLoadmoreWithNoMoreData();
                } else {
                    loadData();
                }
            }else {
                srl.finishLoadmore();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The click callback returns null on every path, including the early return for a fast
        // click and the paths that show a toast.
        MsgCarLiveRemindAdapter adapter = new MsgCarLiveRemindAdapter(activity, dataList, bean -> {
            try {
                if (CommonUtil.isFastClick()){
                    return null;
                }
                switch (bean.getNewsType()) {
                    case "1"://年检
                        // checkCarExist returns null, sometimes after a toast, when the car cannot
                        // be found; in that case no screen opens.
                        CarDataBean carBean1 = checkCarExist(bean.getCarUserId());
                        if (Judge.p(carBean1)) {
                            Intent intent = new Intent(activity, AnnualCheckDetailActivity.class);
                            intent.putExtra("prepage",1);
                            intent.putExtra("carInfo",carBean1);
                            intent.putExtra("fromMsg", true);
                            startActivity(intent);
                        }
                        break;
                    case "2"://保养
                        CarDataBean carBean = checkCarExist(bean.getCarUserId());
                        if (Judge.p(carBean)) {
                            Intent intent = new Intent(activity, MsgMaintainRemindDetailActivity.class);
                            MsgMaintainRemindChildBean maintainBean = new MsgMaintainRemindChildBean();
                            maintainBean.setCarUserId(bean.getCarUserId());
                            maintainBean.setPlateNumber(bean.getPlateNumber());
                            // The message supplies only the car id and plate; the next maintenance
                            // date and mileage come from the cached car record, with the date
                            // converted to a string by getDateStr.
                            maintainBean.setNextMaintainDate(KotlinMethodKt.getDateStr(carBean.getNextMaintainDate()));
                            maintainBean.setNextMaintainMile(carBean.getNextMaintainMile());
                            intent.putExtra("bean", maintainBean);
                            intent.putExtra("fromMsg", true);
                            startActivity(intent);
                        }
                        break;
                    case "3"://保险
                        CarDataBean carBean3 = checkCarExist(bean.getCarUserId());
                        if (Judge.p(carBean3)) {
                            // A cached car with no insurance end time is treated as deleted
                            // insurance: a toast is shown and nothing opens.
                            if (Judge.n(carBean3.getInsuranceEndTime())) {
                                showToast("该保险信息已被删除，无法查看消息详情");
                                return null;
                            }
                            Intent intent = new Intent(activity, InsuranceRemindActivity.class);
                            intent.putExtra("carUserId", bean.getCarUserId());
                            intent.putExtra("fromMsg", true);
                            startActivity(intent);
                        }
                        break;
                    case "4"://驾照分0分
                        // This branch does not use the car cache. It opens the screen with the
                        // driver license number whenever the news content passes the check.
                        if (Judge.p(bean.getNewsContent())) {
                            try {
                                Intent intent = new Intent(activity, LicenseScoreZeroActivity.class);
                                intent.putExtra("license", bean.getDriverLicenseNumber());
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                        break;
                }
            }catch (Exception e){e.printStackTrace();}
            return null;
        });
        rv.setAdapter(adapter);
    }

    /**
     * Finds the cached car a message points to. Roles 1 and 2 match the message's carUserId
     * against each car's carUserId, roles 3 and 4 match it against each car's id, and the first
     * match wins. Any other role finds nothing. A miss after the cache check shows a "vehicle
     * deleted" toast and returns null. The early return at the top gives null with no toast.
     */
    private CarDataBean checkCarExist(String carUserId){
        List<CarDataBean> carDataList = KotlinMethodKt.getCacheCarList();
        if (Judge.n(carDataList)){
            return null;
        }
        CarDataBean carDataBean = null;
        if (Judge.p(carDataList)){
            // The role is read from shared preferences on every call, so a role change takes
            // effect on the next tap.
            int role = SharePreferenceUtils.getInt(mContext, "role");
            if (role == 1 || role == 2) {
                for (CarDataBean bean : carDataList) {
                    if (bean.getCarUserId().equals(carUserId)) {
                        carDataBean = bean;
                        break;
                    }
                }
            } else if (role == 3 || role == 4) {
                for (CarDataBean bean : carDataList) {
                    if (bean.getId().equals(carUserId)) {
                        carDataBean = bean;
                        break;
                    }
                }
            }
            if (Judge.n(carDataBean)) {
                showToast("该车辆已被删除，无法查看消息详情");
                return null;
            }
        }
        return carDataBean;
    }

    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Post-increment sends the current page and then advances it. Example: pageIndex 1
            // sends 1 and leaves 2; a failed request steps it back to 1.
            jsonObject.put("pageIndex", pageIndex++);
            jsonObject.put("pageSize", 10);
            jsonObject.put("userId", SharePreferenceUtils.getString(activity, "id"));
            jsonObject.put("filter.op", "and");
            // The filter goes out as flat keys with bracketed indexes: one "ins" rule on newsType
            // with the values 1, 2 and 3, joined with "and".
            jsonObject.put("filter.rules[0].field", "newsType");//年检、保养
            jsonObject.put("filter.rules[0].op", "ins");
            jsonObject.put("filter.rules[0].datas[0]", 1);
            jsonObject.put("filter.rules[0].datas[1]", 2);
            jsonObject.put("filter.rules[0].datas[2]", 3);//保险
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://api-gateway.example/api/v2/User/querymsg", jsonObject, TAG, activity, new HttpCallback() {
            @Override
            public void onError(String res, int id) {
                GlobalKt.log(TAG, "[获取车主生活消息列表] onError: " + res);
                // The response can arrive after the view is destroyed, so the method returns
                // before touching the dialog or any view.
                if (isViewDestroy) {
                    return;
                }
                dismissProgressDialog();
                // Undoes the increment made when the request was sent, so the failed page is
                // requested again next time.
                pageIndex--;
                refreshLayout();
            }

            @Override
            public void onResponse(String res, int id) {
                GlobalKt.log(TAG, "[获取车主生活消息列表] onResponse: " + res);
                if (isViewDestroy) {
                    return;
                }
                dismissProgressDialog();
                try {
                    List<MsgCarLiveRemindBean> data = JsonUtil.getJsonList(res, MsgCarLiveRemindBean.class, "data");
                    if (Judge.p(data)) {
                        // dataList is empty here only for the first page after a reset, so the
                        // stored id is always the newest message's.
                        if (Judge.n(dataList)){
                            //存储一个用于校验未读更新的id
                            SharePreferenceUtils.setString(mContext,"CarLiveId",data.get(0).getId());
                        }
                        dataList.addAll(data);
                        rv.getAdapter().notifyDataSetChanged();
                        // A page shorter than the page size of 10 means the server has nothing
                        // further, so the total is fixed at the current count.
                        if (data.size() < 10) {
                            //所有数据加载完成,赋值数量
                            dataCount = dataList.size();
                        }
                    } else {
                        // An empty page undoes the page advance and fixes the total at the current
                        // size, so the next load-more ends with no more data instead of asking
                        // again.
                        pageIndex--;
                        dataCount = dataList.size();
                    }
                } catch (Exception e) {
                    GlobalKt.log(TAG,"[获取车主生活消息列表] onResponse: " + e.getMessage());
                    // A parse failure only restores the page index; dataCount keeps its value, so
                    // load-more will try the same page again.
                    pageIndex--;
                }
                // Runs on both the success and the failure path, so the refresh and load-more
                // spinners always stop.
                refreshLayout();
            }
        });
    }

    private boolean findNetError() {
        // NetBroadcastReceiver.netOk is read as a static flag. Each setVisibility in this class is
        // paired with a VdsAgent.onSetViewVisibility call carrying the same value.
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llNetError, View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llNetError, View.VISIBLE);
        }
        llEmpty.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
        rv.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rv, View.GONE);
        return !NetBroadcastReceiver.netOk;
    }

    private void refreshLayout() {
        srl.finishRefresh();
        // Load-more is enabled only while the list passes Judge.p, which matches the initial
        // disabled state set in initView.
        srl.setEnableLoadmore(Judge.p(dataList));
        srl.finishLoadmore();
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llNetError, View.GONE);
        } else if (llNetError.getVisibility() == View.VISIBLE){
            return;
        }
        // An empty list after a load shows the empty view instead of a blank RecyclerView.
        if (dataList.isEmpty()) {
            rv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rv, View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llEmpty, View.VISIBLE);
        }else{
            rv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rv, View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
        }
    }

    /*
     * 重置车主消息未读状态，并通知刷新未读状态
     */
    private void resetUnreadStatus(){
        // Clears the "CarLiveMatch" flag and then posts the event, so subscribers reading the flag
        // see the cleared value.
        SharePreferenceUtils.setBoolean(activity,"CarLiveMatch",false);
        EventBus.getDefault().post(new RefreshMsgUnreadEvent());
    }

    /**
     * 退出登录，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        GlobalKt.log(TAG, "LogoutEvent");
        if (isViewDestroy) {
            return;
        }
        // Clears the list without loading; refreshLayout then shows the empty view, or keeps the
        // error view when offline.
        pageIndex = 1;
        dataCount = -1;
        dataList.clear();
        rv.getAdapter().notifyDataSetChanged();
        srl.resetNoMoreData();
        refreshLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgReloadEvent event) {
        GlobalKt.log(TAG, "MsgReloadEvent:" + event.getPosition());
        if (isViewDestroy) {
            return;
        }
        // Only position 1 concerns this list; events for other positions are ignored.
        if (event.getPosition() != 1) {//只处理和本界面相关的事件
            return;
        }
        if (isFirstLoad) {
            isFirstLoad = false;
            // On the first reload only, an offline device shows the error view and stops before
            // clearing or loading. Later reloads skip this check.
            if (findNetError()){
                return;
            }
        }
        pageIndex = 1;
        dataCount = -1;
        dataList.clear();
        rv.getAdapter().notifyDataSetChanged();
        srl.resetNoMoreData();
        if (isLogin()) {
            // The progress dialog is dismissed in both the error and the response callback of
            // loadData.
            showProgressDialog();
            resetUnreadStatus();
            loadData();
        } else {
            // When logged out, the list is still cleared and refreshLayout shows the empty state
            // without a request.
            refreshLayout();
        }
    }
}
