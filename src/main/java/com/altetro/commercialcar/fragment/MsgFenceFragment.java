/*
 * Shows a paged list of fence-alarm messages, refilled from the server on pull-to-refresh, on
 * load-more and on a MsgReloadEvent for position 1, and opens a detail screen when an item is
 * tapped. initView wires the refresh layout and adapter to the shared dataList. loadData requests
 * the page held in pageIndex, appends the result and calls refreshLayout, which stops the spinners
 * and switches between the list and the empty view. EventBus registration lasts from onCreate to
 * onDestroy, so the event handlers check isViewDestroy before touching views.
 */
package com.altetro.commercialcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.MsgSafeRemindDetailActivity;
import com.altetro.commercialcar.adapter.MsgFenceWarningAdapter;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.LogoutEvent;
import com.altetro.commercialcar.bean.MsgFenceWarningBean;
import com.altetro.commercialcar.bean.MsgReloadEvent;
import com.altetro.commercialcar.bean.RefreshMsgUnreadEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgFenceFragment extends BaseFragment{
    private String TAG = MsgFenceFragment.class.getSimpleName();

    /**
     * The adapter is built over this same list, so changes to it appear after
     * notifyDataSetChanged.
     */
    private List<MsgFenceWarningBean> dataList = new ArrayList<>();
    private int dataCount;
    /**
     * Next page to request. loadData sends it and then advances it, and failed or empty loads step
     * it back so the same page is asked for again.
     */
    private int pageIndex = 1;

    RecyclerView rv;
    SmartRefreshLayout srl;
    LinearLayout llEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalKt.log(TAG,"onCreate: ");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(ViewGroup container) {
        GlobalKt.log(TAG,"onCreateView: ");
        setView(R.layout.layout_msg_list, container,false);
        initView();
    }

    @Override
    public void onDestroy() {
        GlobalKt.log(TAG,"onDestroy: ");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView(){
        // Load-more starts off and is switched on by refreshLayout once at least 10 items are
        // held.
        srl.setEnableRefresh(true);
        srl.setEnableLoadmore(false);
        // Without network or login the refresh is only finished, so the spinner stops and the
        // existing list is kept.
        srl.setOnRefreshListener((refreshLayout)->{
                if(NetBroadcastReceiver.netOk && isLogin()){
                    // Restarts from page 1 with an empty list, clears the fence unread flag, and
                    // resets the no-more-data state so load-more works again.
                    pageIndex = 1;
                    dataList.clear();
                    rv.getAdapter().notifyDataSetChanged();
                    resetUnreadStatus();
                    loadData();
                    srl.resetNoMoreData();
                }else{
                    srl.finishRefresh();
                }
        });
        srl.setOnLoadmoreListener((refreshLayout)->{
            if(NetBroadcastReceiver.netOk && isLogin()){
                // When the held count equals dataCount, the footer closes in the no-more-data
                // state instead of requesting another page.
                if(dataList.size() == dataCount){
                    srl.finishLoadmoreWithNoMoreData();
                }else{
                    loadData();
                }
            }else{
                srl.finishLoadmore();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        // On tap, builds a JSON payload from the item and passes it as the json extra to
        // MsgSafeRemindDetailActivity.
        MsgFenceWarningAdapter adapter= new MsgFenceWarningAdapter(activity, dataList,(bean)->{
            try {
                String weekDay = null;
                Calendar calendar = Calendar.getInstance();
                // The first 10 characters of alarmTime are parsed with GlobalKt.getSdf() to find
                // the weekday. A parse failure is caught below, and then no screen opens.
                calendar.setTime(GlobalKt.getSdf().parse(bean.getAlarmTime().substring(0,10)));
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        weekDay = "星期日";
                        break;
                    case Calendar.MONDAY:
                        weekDay = "星期一";
                        break;
                    case Calendar.TUESDAY:
                        weekDay = "星期二";
                        break;
                    case Calendar.WEDNESDAY:
                        weekDay = "星期三";
                        break;
                    case Calendar.THURSDAY:
                        weekDay = "星期四";
                        break;
                    case Calendar.FRIDAY:
                        weekDay = "星期五";
                        break;
                    case Calendar.SATURDAY:
                        weekDay = "星期六";
                        break;
                }

                // fence alarm types 0 and 1 map to the detail page indexes 98 and 99
                int index = Integer.parseInt(bean.getFenceAlarmType());
                if(index == 0) {
                    index = 98;
                }else if(index == 1){
                    index = 99;
                }
                JSONObject json = new JSONObject();
                String date = bean.getAlarmTime().substring(0,10) + " " + weekDay;
                json.put("index",index);
                json.put("date",date);
                // Characters 11 through 15 of alarmTime, the part after the date and one
                // separator, are sent as the time.
                json.put("time",bean.getAlarmTime().substring(11,16));
                json.put("deviceLng",bean.getDeviceLng());
                json.put("deviceLat",bean.getDeviceLat());
                json.put("address",bean.getAddress());
                Intent intent = new Intent(mContext, MsgSafeRemindDetailActivity.class);
                intent.putExtra("json",json.toString());
                startActivity(intent);
            } catch (ParseException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
        rv.setAdapter(adapter);
    }

    private void loadData(){
        JSONObject json = new JSONObject();
        try {
            // Post-increment sends the current page and then advances pageIndex. For example, the
            // first call sends 1 and leaves 2.
            json.put("pageIndex",pageIndex++);
            json.put("pageSize",10);
            json.put("userId", SharePreferenceUtils.getString(activity,"id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://gateway.example/api/v1/warningforapp/GetFenceList", json, TAG, activity, new HttpCallback() {
            @Override
            public void onError(String error, int id) {
                GlobalKt.log(TAG,"[获取围栏消息列表] onError: " + error);
                // Once the view is destroyed, the callback returns before touching any views.
                if(isViewDestroy){ return; }
                dismissProgressDialog();
                // Rolls back so the failed page is requested again next time.
                pageIndex--;
                refreshLayout();
            }

            @Override
            public void onResponse(String json, int id) {
                GlobalKt.log(TAG,"[获取围栏消息列表] onResponse: " + json);
                if(isViewDestroy){ return; }
                dismissProgressDialog();
                try{
                    List<MsgFenceWarningBean> list = JsonUtil.getJsonList(json, MsgFenceWarningBean.class, "data");
                    // When Judge.p accepts the page, the first item's id is stored as FenceId only
                    // if dataList was empty beforehand, which is the first page of a fresh load.
                    // The page is then appended.
                    if(Judge.p(list)){
                        if(Judge.n(dataList)){
                            SharePreferenceUtils.setString(mContext,"FenceId",list.get(0).getId());
                        }
                        dataList.addAll(list);
                        rv.getAdapter().notifyDataSetChanged();
                    }else{
                        // A rejected or unparsable page rolls pageIndex back, keeping it in step
                        // with the pages actually held.
                        pageIndex--;
                    }
                }catch (Exception e){
                    GlobalKt.log(TAG,"[获取围栏消息列表] onResponse: " + e.getMessage());
                    pageIndex--;
                }
                refreshLayout();
            }
        });

    }

    private void refreshLayout(){
        // pageIndex is 2 after the first page succeeds and 1 after it fails, so only a first-page
        // load finishes the pull-to-refresh. Later pages only close the load-more footer.
        if(pageIndex <= 2){
            srl.finishRefresh();
        }
        srl.finishLoadmore();

        if(dataList.isEmpty()){
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }else{
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
        // Load-more is offered only once a full page of 10 items is held.
        srl.setEnableLoadmore(dataList.size() >= 10);
    }

    private void resetUnreadStatus(){
        // Clears the stored FenceMatch flag and posts RefreshMsgUnreadEvent, which MsgFragment
        // answers by redrawing its unread dot.
        SharePreferenceUtils.setBoolean(activity,"FenceMatch",false);
        EventBus.getDefault().post(new RefreshMsgUnreadEvent());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event){
        GlobalKt.log(TAG,"LogoutEvent");
        // Clears the list and shows the empty view. refreshLayout hides rv while the list is
        // empty, so no adapter notify is made here.
        if(isViewDestroy){ return; }
        //退出登录
        pageIndex = 1;
        dataList.clear();
        srl.resetNoMoreData();
        refreshLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgReloadEvent event){
        GlobalKt.log(TAG,"MsgReloadEvent:" + event.getPosition());
        if(isViewDestroy){ return; }
        // MsgFragment posts this event with its selected tab index. Only position 1 reloads here,
        // and other positions are ignored.
        switch (event.getPosition()){
            case 0:break;
            case 1:
                pageIndex = 1;
                dataList.clear();
                rv.getAdapter().notifyDataSetChanged();
                srl.resetNoMoreData();
                // Without login the list stays empty, and refreshLayout shows the placeholder.
                if(isLogin()){
                    showProgressDialog();
                    resetUnreadStatus();
                    loadData();
                }else{
                    refreshLayout();
                }
                break;
            case 2:break;
        }
    }
}
