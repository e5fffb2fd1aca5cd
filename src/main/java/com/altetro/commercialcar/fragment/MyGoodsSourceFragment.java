/*
 * Shows one tab of the user's own cargo listings in a pull-to-refresh list, ten rows a page,
 * filtered by a state picked from the whichTab argument. Every request reports to httpCallback.
 * Based on the request code, it either merges a list page into dataList or drops the row in
 * operationPosition after a delete, finish or cancel. pageIndex, dataCount and
 * isCurOperationShouldRefreshList are set before a list request and read again when its answer
 * arrives. Becoming visible, an EventBus event, pull-to-refresh, load-more and the reload button
 * all lead to getGoodsSourceListInfo, and refreshView then chooses between the list, the empty
 * view and the network-error view.
 */
package com.altetro.commercialcar.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AuthenticationActivity;
import com.altetro.commercialcar.activity.GoodsSourceDetailActivity;
import com.altetro.commercialcar.activity.PublishGoodsSourceActivity;
import com.altetro.commercialcar.adapter.MyGoodsSourceAdapter;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.BaseListResponseBean;
import com.altetro.commercialcar.bean.GoodsSourceBean;
import com.altetro.commercialcar.bean.GoodsSourceOperationEvent;
import com.altetro.commercialcar.common.Constant;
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

public class MyGoodsSourceFragment extends BaseFragment {
    public final static String TAG = MyGoodsSourceFragment.class.getSimpleName();
    /**
     * Request codes passed to Http and handed back to httpCallback, which switches on them to tell
     * the answers apart.
     */
    public final static int POST_LIST_OWN = 1;
    public final static int DELETE_GOODS_SOURCE = 2;
    public final static int FINISH_GOODS_SOURCE = 3;
    public final static int CANCEL_GOODS_SOURCE = 4;
    LinearLayout icuEmpty;
    TextView tvOperation;
    RecyclerView rcvMyGoodsSource;
    SmartRefreshLayout srlMyGoodsSource;
    LinearLayout llNetError;
    private MyGoodsSourceAdapter goodsSourceAdapter;
    private String whichTab;
    private int role;
    /**
     * Set in onDestroy; responses and events that arrive later check it and change nothing.
     */
    private boolean isDestroyed = false;
    /**
     * Handed to the adapter when it is built; after each change here the code calls a matching
     * adapter notify method.
     */
    private List<GoodsSourceBean> dataList = new ArrayList<>();
    /**
     * 1-based page number sent to the server; load-more raises it and each full reload resets it
     * to 1.
     */
    private int pageIndex = 1;
    private String state = "1";
    /**
     * Total row count the server last reported. Load-more stops once dataList reaches it, and a
     * silent reload compares against it to decide whether anything changed.
     */
    private int dataCount = 0;
    /**
     * True for a normal load, which shows a progress dialog and always applies the result. False
     * for the silent load on becoming visible, whose result is applied only when the server's
     * total differs from dataCount.
     */
    private boolean isCurOperationShouldRefreshList = true;
    private String whichPageNeedGoodsSource = "";//区分我的货源列表点击条目跳转哪个页面用于跳转详情进行不同的操作
    /**
     * Tracks the pager's visibility hint so that only the visible tab reacts to operation events.
     */
    private boolean isVisibleToUser = false;
    /**
     * Index of the last clicked row. Delete events remove this index, so it must still point at
     * the acted-on row when they arrive.
     */
    private int position;
    /**
     * Index of the row whose delete, finish or cancel request was sent last. Its response removes
     * this index.
     */
    private int operationPosition;
    /**
     * Handles every request this fragment sends. The progress dialog is closed first, even after
     * destruction, and the which code selects the branch.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onResponse(String response, int which) {
            super.onResponse(response, which);
            dismissProgressDialog();
            if (isDestroyed) {
                return;
            }
            switch (which) {
                case POST_LIST_OWN:
                    GlobalKt.log(TAG, whichTab + "我的货源列表" + response);
                    Gson gson = new Gson();
                    BaseListResponseBean listResponseBean = gson.fromJson(response,
                            BaseListResponseBean.class);
                    if (Judge.p(listResponseBean) && Judge.p(listResponseBean.getData())) {
                        // Page 1 replaces the whole list. Example: a silent reload returning count
                        // 7 while dataCount is 7 leaves the list untouched, while count 6 rebuilds
                        // it from the new rows.
                        if (pageIndex == 1) {
                            if (isCurOperationShouldRefreshList) {
                                dataList.clear();
                                GoodsSourceBean goodsSourceBean;
                                for (JsonElement jsonObject : listResponseBean.getData()) {
                                    goodsSourceBean = gson.fromJson(jsonObject.toString(), GoodsSourceBean.class);
                                    dataList.add(goodsSourceBean);
                                }
                                goodsSourceAdapter.notifyDataSetChanged();
                                dataCount = listResponseBean.getCount();
                            } else {
                                if (dataCount != listResponseBean.getCount()) {
                                    dataList.clear();
                                    GoodsSourceBean goodsSourceBean;
                                    for (JsonElement jsonObject : listResponseBean.getData()) {
                                        goodsSourceBean = gson.fromJson(jsonObject.toString(), GoodsSourceBean.class);
                                        dataList.add(goodsSourceBean);
                                    }
                                    goodsSourceAdapter.notifyDataSetChanged();
                                    dataCount = listResponseBean.getCount();
                                }
                            }
                        } else {
                            if (isCurOperationShouldRefreshList) {
                                for (JsonElement jsonObject : listResponseBean.getData()) {
                                    GoodsSourceBean goodsSourceBean = gson.fromJson(jsonObject.toString(),
                                            GoodsSourceBean.class);
                                    dataList.add(goodsSourceBean);
                                }
                                // New rows went to the end, so the inserted range starts at the
                                // old size: 10 rows plus a page of 10 gives
                                // notifyItemRangeInserted(10, 10).
                                goodsSourceAdapter.notifyItemRangeInserted(dataList.size() - listResponseBean.getData().size(),
                                        listResponseBean.getData().size());
                            } else {
                                if (dataCount != listResponseBean.getCount()) {
                                    // Cuts everything from this page's first slot onward before
                                    // appending the new rows. For pageIndex 3 that slot is index
                                    // 20, and Math.min keeps the start inside a list shorter than
                                    // that.
                                    dataList.subList(Math.min((pageIndex - 1) * 10, dataList.size()), dataList.size()).clear();
                                    for (JsonElement jsonObject : listResponseBean.getData()) {
                                        GoodsSourceBean goodsSourceBean = gson.fromJson(jsonObject.toString(),
                                                GoodsSourceBean.class);
                                        dataList.add(goodsSourceBean);
                                    }
                                    goodsSourceAdapter.notifyDataSetChanged();
                                    dataCount = listResponseBean.getCount();
                                }
                            }
                        }
                    } else {
                        // Without usable data, only a first-page request empties the list; later
                        // pages keep what is already shown.
                        if (pageIndex == 1) {
                            dataList.clear();
                        }
                    }
                    // Closes the load-more indicator whatever the outcome of the list request.
                    srlMyGoodsSource.finishLoadmore();
                    refreshView();
                    break;
                case DELETE_GOODS_SOURCE:
                case FINISH_GOODS_SOURCE:
                case CANCEL_GOODS_SOURCE:
                    // operationPosition is the row the last delete, finish or cancel was sent for,
                    // so that row leaves this tab's list once the server answers.
                    dataList.remove(operationPosition);
                    goodsSourceAdapter.notifyItemRemoved(operationPosition);
                    // Rows after the removed one move up; rebinding them keeps the positions
                    // passed to their click handlers current.
                    goodsSourceAdapter.notifyItemRangeChanged(operationPosition, dataList.size());
                    refreshView();
                    break;
                default:
            }
        }

        @Override
        public void onError(String message, int which) {
            dismissProgressDialog();
            if (isDestroyed) {
                return;
            }
            // Unlike in onResponse, the base handler runs here only while the fragment is not
            // destroyed.
            super.onError(message, which);
            switch (which) {
                case POST_LIST_OWN:
                    // A failed load-more asks for the same page next time; a silent reload kept it.
                    if (isCurOperationShouldRefreshList && pageIndex > 1) {
                        pageIndex--;
                    }
                    srlMyGoodsSource.finishLoadmore();
                    refreshView();
                    break;
                default:
            }
        }
    };

    @Override
    public void onCreateView(ViewGroup container) {
        setView(R.layout.fragment_my_goods_source, container, false, true);
        // whichTab is read before initView, which needs it for the publish button and the adapter.
        whichTab = getArguments().getString("whichTab");
        role = getRole();
        GlobalKt.log(TAG, whichTab);
        // Registered here and unregistered in onDestroy, so onEvent can run for the whole span in
        // between.
        EventBus.getDefault().register(this);

        initView();
        // When offline, the error page stays up and nothing loads; the reload button's handler
        // starts the first load later.
        boolean netError = findNetError();
        if (!netError) {
            initData();
        }
    }

    private void initData() {
        // An unknown tab keeps state "1" and an empty whichPageNeedGoodsSource.
        switch (whichTab) {
            case "publish":
                state = "1";//状态：1正常（待接单），2已完成，3已取消
                whichPageNeedGoodsSource = Constant.whichPageNeedGoodsSource[1];
                break;
            case "finish":
                whichPageNeedGoodsSource = Constant.whichPageNeedGoodsSource[2];
                state = "2";
                break;
            case "cancel":
                whichPageNeedGoodsSource = Constant.whichPageNeedGoodsSource[3];
                state = "3";
                break;
            default:
                break;
        }
        getGoodsSourceListInfo(true);
    }

    private void getGoodsSourceListInfo(boolean isCurOperationShouldRefreshList) {
        // The argument is stored so that httpCallback can later tell how to merge the answer; a
        // silent call shows no progress dialog.
        this.isCurOperationShouldRefreshList = isCurOperationShouldRefreshList;
        if (isCurOperationShouldRefreshList) {
            showProgressDialog();
        }
        JSONObject root = new JSONObject();
        try {
            root.put("pageIndex", "" + pageIndex);
            root.put("pageSize", "10");
            root.put("state", state);

            // This local role is re-read from preferences and shadows the field set in
            // onCreateView; only roles 1 and 2 send false.
            int role = SharePreferenceUtils.getInt(mContext, "role");
            if (role == 1 || role == 2) {
                root.put("isPersonal", false);//true个人false企业
            } else {
                root.put("isPersonal", true);//true个人false企业
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Http.httpPostString("https://app-gateway.example/api/v1/freight/cargo-itineraries/list/own", root, POST_LIST_OWN, "我的货源-获取我的货源列表" + TAG, getActivity(),
                httpCallback);
    }

    private void initView() {
        // Only the publish tab shows the publish button in its empty view.
        if ("publish".equals(whichTab)) {
            tvOperation.setVisibility(View.VISIBLE);
            tvOperation.setText("发布货源");
        }
        initRecyclerView();
        initSmartRefreshView();
    }

    private void initSmartRefreshView() {
        srlMyGoodsSource.setEnableAutoLoadmore(true);
        srlMyGoodsSource.setOnLoadmoreListener(refreshLayout -> {
            // Only asks for another page while fewer rows are loaded than the server's total. The
            // loading indicator is closed when the response or error arrives.
            if (dataList.size() < dataCount) {
                pageIndex++;
                getGoodsSourceListInfo(true);
            } else {
                srlMyGoodsSource.finishLoadmoreWithNoMoreData();
            }
        });
        // Clears the no-more-data mark and starts a fresh first-page load; the refresh animation
        // ends at once rather than when the answer arrives.
        srlMyGoodsSource.setOnRefreshListener(refreshLayout -> {
            srlMyGoodsSource.resetNoMoreData();
            pageIndex = 1;
            getGoodsSourceListInfo(true);
            srlMyGoodsSource.finishRefresh();
        });
    }

    private void initRecyclerView() {
        rcvMyGoodsSource.setLayoutManager(new LinearLayoutManager(mContext));
        goodsSourceAdapter = new MyGoodsSourceAdapter(mContext,
                R.layout.item_my_goods_source, dataList, whichTab);
        rcvMyGoodsSource.setAdapter(goodsSourceAdapter);
        goodsSourceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Saved before any request, so that a later delete event removes the same row.
                MyGoodsSourceFragment.this.position = position;
                final JSONObject root = new JSONObject();
                Intent intent = new Intent();
                // The id of the clicked child view decides the action; a tap anywhere else in the
                // row opens the details.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // The adapter has already dropped fast repeat taps.
                        new InfoDialog(getActivity()).show("提示", "您确定删除此货源？", "取消", "删除",
                                "#ff0000", () -> {
                                    // Recorded only after the user confirms, so a dismissed dialog
                                    // leaves operationPosition on the previous target.
                                    operationPosition = position;
                                    Http.httpDelete("https://app-gateway.example/api/v1/freight/cargo-itineraries/" + dataList.get(position).getId(),
                                            null, DELETE_GOODS_SOURCE, "删除货源" + TAG, getActivity(), httpCallback);
                                    return null;
                                }, null);
                        break;
                    case R.id.tv_finish:
                        // Finishing needs no confirmation and sends state 2 at once as a PATCH.
                        try {
                            root.put("state", "2");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        operationPosition = position;
                        Http.httpPatch("https://app-gateway.example/api/v1/freight/cargo-itineraries/" + dataList.get(position).getId(), root,
                                FINISH_GOODS_SOURCE, "完成货源" + TAG, getActivity(), httpCallback);
                        break;
                    case R.id.tv_cancel:
                        new InfoDialog(getActivity()).show("您确定取消发布此货源？", "", "取消", "确定",
                                () -> {//取消货源：状态置为3已取消
                                    try {
                                        root.put("state", "3");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    operationPosition = position;
                                    Http.httpPatch("https://app-gateway.example/api/v1/freight/cargo-itineraries/" + dataList.get(position).getId(),
                                            root, CANCEL_GOODS_SOURCE, "取消货源" + TAG, getActivity(), httpCallback);
                                    return null;
                                }, null);
                        break;
                    case R.id.tv_another_order:
                        intent.setClass(mContext, PublishGoodsSourceActivity.class);
                        // Republishing opens the publish page prefilled with this row's bean.
                        intent.putExtra("data", (Serializable) goodsSourceAdapter.getDatas().get(position));
                        startActivity(intent);
                        break;
                    default:
                        // Fast repeated taps on a row open the detail page only once.
                        if (!CommonUtil.isFastClick()) {
                            intent.setClass(mContext, GoodsSourceDetailActivity.class);
                            intent.putExtra("whichPageNeedGoodsSource", whichPageNeedGoodsSource);
                            intent.putExtra("data", (Serializable) dataList.get(position));
                            startActivity(intent);
                        }
                        break;
                }

                // Re-evaluates list versus empty view after any click; the row change itself comes
                // later through httpCallback.
                refreshView();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * 根据网络情况显示界面
     *
     * @return true无网络
     */
    private boolean findNetError() {
        //隐藏正常显示的空数据和列表正常显示，显示没网的页面

        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
        }
        // The empty view and the list are hidden in both cases, so until refreshView runs after a
        // load, the screen shows only the error page or nothing.
        icuEmpty.setVisibility(View.GONE);
        rcvMyGoodsSource.setVisibility(View.GONE);
        return !NetBroadcastReceiver.netOk;
    }

    /**
     * Chooses between list and empty view by dataList size. While offline with the error page
     * showing, it returns early and changes nothing; while online, it first hides the error page.
     */
    private void refreshView() {
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            if (llNetError.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (dataList.size() > 0) {
            icuEmpty.setVisibility(View.GONE);
            rcvMyGoodsSource.setVisibility(View.VISIBLE);
        } else {
            icuEmpty.setVisibility(View.VISIBLE);
            rcvMyGoodsSource.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        GlobalKt.log(TAG, "setUserVisibleHint:" + isVisibleToUser + whichTab);
        // Stored before the load starts, so onEvent sees the new value.
        this.isVisibleToUser = isVisibleToUser;
        // The load is silent: no dialog, and the list is rebuilt only if the server's total
        // changed since the last answer.
        if (isVisibleToUser && Judge.p(whichTab)) {
            getGoodsSourceListInfo(false);
        }
    }

    /**
     * Delivered on the main thread, so list and adapter changes happen on the thread that owns the
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsSourceOperationEvent event) {
        if (isDestroyed) {
            return;
        }
        if (isVisibleToUser) {
            // A delete event removes the last clicked row locally without asking the server; any
            // other event reloads from page 1 with a dialog.
            if (event.isDeteteItemOperation()) {
                dataList.remove(position);
                goodsSourceAdapter.notifyItemRemoved(position);
                goodsSourceAdapter.notifyItemRangeChanged(position, dataList.size());
                refreshView();
            } else {
                pageIndex = 1;
                getGoodsSourceListInfo(true);
            }
        }
    }

    public void OnClick(View v) {
        // A click too soon after the previous one is ignored for both buttons.
        if (!CommonUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.rlReload:
                    // findNetError hides the list and empty view first; when still offline, only
                    // the toast follows.
                    if (findNetError()) {
                        showToast(getString(R.string.net_error));
                    } else {
                        srlMyGoodsSource.resetNoMoreData();
                        pageIndex = 1;
                        getGoodsSourceListInfo(true);
                        srlMyGoodsSource.finishRefresh();
                    }
                    break;
                case R.id.tv_operation_empty:
                    // Roles 3 and 4 must have the isAuthenticate preference set before publishing.
                    // Otherwise a dialog offers the authentication page, and the publish page does
                    // not open.
                    if (role == 3 || role == 4) {
                        boolean isAuthenticate = SharePreferenceUtils.getBoolean(mContext, "isAuthenticate");
                        if (!isAuthenticate) {
                            new InfoDialog(getActivity()).show("实名认证", "您还未通过实名认证，认证成功才能使用此功能，点击去认证！",
                                    "取消","立即认证", true, () -> {
                                        startActivity(AuthenticationActivity.class);
                                        return null;
                                    }, null);
                            return;
                        }
                    }
                    startActivity(PublishGoodsSourceActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, then sets the flag that stops late HTTP answers from touching
        // the views.
        EventBus.getDefault().unregister(this);
        isDestroyed = true;
    }
}
