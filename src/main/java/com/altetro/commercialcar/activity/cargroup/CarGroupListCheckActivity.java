/*
 * Shows a two-level list of vehicle groups and returns the chosen second-level group to the
 * caller. On start it checks the shared network flag and, if online, requests the first-level
 * groups. That response fills the left list and triggers a second-level request for the first
 * group, whose response fills the right list. Tapping a first-level group requests its children;
 * tapping a second-level group sets the result extras carGroupId and carGroupName and finishes.
 * Both requests go through one HttpCallback, which tells them apart by the ONELEVEL or TWOLEVEL
 * request type.
 */
package com.altetro.commercialcar.activity.cargroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.cargroup.OneGroupAdapter;
import com.altetro.commercialcar.adapter.cargroup.TwoGroupPopAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择车辆分组界面，查询分组数据的请求在此界面发出。
 */
public class CarGroupListCheckActivity extends BaseActivity {

    private final static String TAG = CarGroupListCheckActivity.class.getSimpleName();
    /**
     * Package-private so the view injector in the same package can assign these in inject and null
     * them in reset.
     */
    ImageView ivCargroupBack;
    TextView tvCargroupTitle;
    TextView tvCargroupEdit;
    RecyclerView rvCargroupOneType;
    RecyclerView rvCargroupTwoType;
    TextView tvCardroupNo;
    LinearLayout llCargroupNodata;
    LinearLayout llCargroupContent;
    RelativeLayout rlReload;
    LinearLayout llNetError;
    /**
     * Sent as the request code when opening the edit screen, and compared with the result code in
     * onActivityResult.
     */
    private static final int GROUP = 0X66; //跳转到编辑界面并刷新界面(GROUP)
    //分组请求的类型
    private static final int ONELEVEL = 0X6A;//层级为1
    /**
     * Request types passed to Http.httpGet and handed back to httpCallback to choose how the
     * response is applied; getGroupData picks ONELEVEL for level 1 and TWOLEVEL for any other
     * level.
     */
    private static final int TWOLEVEL = 0X6B;//层级为2
    //一级分组的数据
    private List<CarGroupEntity.DataBean> oneGroup;
    //二级分组的数据
    private List<CarGroupEntity.DataBean> twoGroup;
    /**
     * Each adapter is built with the list field itself; the callback edits these lists in place
     * with clear and addAll and then calls notifyDataSetChanged, and it never reassigns the
     * fields.
     */
    private OneGroupAdapter oneGroupAdapter;
    private TwoGroupPopAdapter twoGroupAdapter;

    @Override
    protected void setContentView() {
        // intData creates the lists and adapters before any request can fill them, so it runs
        // before the first fetch; with no network the fetch is skipped and only the error layout
        // is shown.
        setView(R.layout.activity_cargroup);
        intData();
        if (!findNetError()){
            getGroupData(1, null);
        }
    }

    /**
     * 无网处理
     * @return true 无网
     */
    private boolean findNetError() {
        // Online shows the content layout and offline shows the error layout; the no-data layout
        // is hidden in both cases until a first-level response decides.
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
            llCargroupContent.setVisibility(View.VISIBLE);
            llCargroupNodata.setVisibility(View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
            llCargroupContent.setVisibility(View.GONE);
            llCargroupNodata.setVisibility(View.GONE);
        }
        return !NetBroadcastReceiver.netOk;
    }
    /**
     * 数据初始化
     */
    private void intData() {
        oneGroup = new ArrayList<>();
        twoGroup = new ArrayList<>();
        rvCargroupOneType.setLayoutManager(new LinearLayoutManager(this));
        rvCargroupTwoType.setLayoutManager(new LinearLayoutManager(this));
        //初始化一级分组的数据
        oneGroupAdapter = new OneGroupAdapter(this, oneGroup);
        rvCargroupOneType.setAdapter(oneGroupAdapter);
        //默认选中第一个一级分组
        rvCargroupOneType.post(new Runnable() {
            @Override
            public void run() {
                oneGroupAdapter.setSelectedIndex(0);
            }
        });
        oneGroupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Highlights the tapped first-level group and requests its second-level children
                // by its id; the TWOLEVEL response then replaces twoGroup.
                oneGroupAdapter.setSelectedIndex(position);
                getGroupData(2, oneGroup.get(position).getId());
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //初始化二级分组数据
        twoGroupAdapter = new TwoGroupPopAdapter(this, twoGroup);
        rvCargroupTwoType.setAdapter(twoGroupAdapter);
        twoGroupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击后，将选中id传递到adapter，用于设置选中效果
                twoGroupAdapter.setSelectedId(twoGroup.get(position).getId());
                // Also marks the parent first-level group as selected, by parentId, before
                // returning the group's id and name to the caller with RESULT_OK.
                oneGroupAdapter.setSelectedId(twoGroup.get(position).getParentId());
                Intent intent = new Intent();
                intent.putExtra("carGroupId", twoGroup.get(position).getId());
                intent.putExtra("carGroupName", twoGroup.get(position).getGroupName());
                setResult(RESULT_OK, intent);
                finish();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Shared by both request levels: the progress dialog is dismissed first, then any response
     * that arrives after the activity is destroyed is dropped so no view is touched.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onResponse(String result, int requestType) {
            super.onResponse(result, requestType);
            dismissProgressDialog();
            if (isDestroyed()) return;
            GlobalKt.log(TAG, result);
            switch (requestType) {
                case ONELEVEL:
                    if (result != null) {
                        // A null result is skipped entirely. Example: data with three groups shows
                        // the content and loads the first group's children, while an empty or null
                        // list shows the no-data layout instead.
                        List<CarGroupEntity.DataBean> data = new Gson().fromJson(result, CarGroupEntity.class).getData();
                        if (null != data && data.size() > 0) {
                            llCargroupContent.setVisibility(View.VISIBLE);
                            llCargroupNodata.setVisibility(View.GONE);
                            oneGroup.clear();
                            oneGroup.addAll(data);
                            oneGroupAdapter.notifyDataSetChanged();
                        } else {
                            llCargroupContent.setVisibility(View.GONE);
                            llCargroupNodata.setVisibility(View.VISIBLE);
                        }
                        // Runs on both branches, so after every first-level response the
                        // second-level list is reloaded or its empty hint is shown.
                        initTwoGroupData();
                    }
                    break;
                case TWOLEVEL:
                    if (result != null) {
                        List<CarGroupEntity.DataBean> data = new Gson().fromJson(result, CarGroupEntity.class).getData();
                        // twoGroup is cleared even when the new data is empty, but the adapter is
                        // notified only when items were added; changeTwoGroup then hides the list
                        // when it is empty.
                        twoGroup.clear();
                        if (null != data && data.size() > 0) {
                            twoGroup.addAll(data);
                            twoGroupAdapter.notifyDataSetChanged();
                        }
                        changeTwoGroup();
                    }
                    break;
            }
        }
        @Override
        public void onError(String result, int requestType) {
            // The dialog is always dismissed, but the base error handling runs only while the
            // activity is alive.
            dismissProgressDialog();
            if (isDestroyed()) return;
            super.onError(result, requestType);
        }
    };

    //初始化二级分组数据
    private void initTwoGroupData() {
        // Loads the children of the first first-level group to match the default selection at
        // index 0; with no first-level groups, the empty hint is shown directly.
        if (oneGroup.size() > 0) {
            getGroupData(2, oneGroup.get(0).getId());
        } else {
            changeTwoGroup();
        }
    }

    //二级分组数据为空时显示无数据提示
    private void changeTwoGroup() {
        if (twoGroup == null || twoGroup.size() == 0) {
            tvCardroupNo.setVisibility(View.VISIBLE);
            rvCargroupTwoType.setVisibility(View.GONE);
        } else {
            tvCardroupNo.setVisibility(View.GONE);
            rvCargroupTwoType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click listeners through the view injector.
        ButterKnife.inject(this);
    }

    public void onViewClicked(View view) {
        // Handles the three views the injector wires to this method. Editing requires the network
        // flag, while reload rechecks it through findNetError, which also switches the layouts.
        switch (view.getId()) {
            case R.id.iv_cargroup_back:
                finish();
                break;
            case R.id.tv_cargroup_edit:
                if (NetBroadcastReceiver.netOk) {
                    startActivityForResult(new Intent(CarGroupListCheckActivity.this, CarGroupEditActivity.class), GROUP);
                } else {
                    showToast(getString(R.string.net_error));
                }
                break;
            case R.id.rlReload:
                if (findNetError()) {
                    showToast(getString(R.string.net_error));
                } else {
                    getGroupData(1, null);
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GlobalKt.log(TAG, "刷新==" + requestCode);
        // A result code equal to GROUP reloads both levels from scratch and resets the first-level
        // selection to index 0.
        switch (resultCode) {
            case GROUP://刷新分组页面(重新刷新一级二级数据)
                getGroupData(1, null);
                rvCargroupOneType.post(new Runnable() {
                    @Override
                    public void run() {
                        oneGroupAdapter.setSelectedIndex(0);
                    }
                });
                break;
        }
    }

    /**
     * 网络请求
     * channelType  请求者
     * parentId     父id
     * groupRank    层级
     * departId     部门id
     */
    private void getGroupData(int level, String parentId) {
        final String GETCARTIMELIST = "https://gateway.example/api/v2/vehicle/queryVehicleGroups";
        // channelType is fixed at 25, and groupRank is the level. For level 1 parentId is null, so
        // JSONObject.put removes that key. departId is read from shared preferences.
        JSONObject json = new JSONObject();
        try {
            json.put("channelType", 25);
            json.put("parentId", parentId);
            json.put("groupRank", level);
            json.put("departId", SharePreferenceUtils.getString(this, "dePartId"));

        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the request is still sent with the
            // fields added so far.
            e.printStackTrace();
        }
        // Any level other than 1 is sent as a TWOLEVEL request, so the callback's handling follows
        // the level argument.
        if (level == 1) {
            Http.httpGet(GETCARTIMELIST, json, ONELEVEL, "一级分组" + TAG, mActivity, httpCallback);

        } else {
            Http.httpGet(GETCARTIMELIST, json, TWOLEVEL, "二级分组" + TAG, mActivity, httpCallback);
        }
    }


}
