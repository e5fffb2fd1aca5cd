/*
 * Shows a paged list of cargo listings fetched by HTTP POST, filtered by a start address, an end
 * address and a vehicle type/length chosen from three tab popups. Every filter change,
 * pull-to-refresh, reload tap and qualifying FindReloadEvent ends in reloadData, which resets
 * paging and calls loadData. Load-more calls loadData directly. Each response or error finishes in
 * refreshLayout, which chooses between the list, the empty view and the network-error view. Paging
 * state (pageIndex, dataCount) and filter state (startAddressList, endAddressList,
 * carTypeLengthBean) are fields shared by these methods. Each popup field also acts as the
 * open/closed flag for its tab.
 */
package com.altetro.commercialcar.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AuthenticationActivity;
import com.altetro.commercialcar.activity.GoodsSourceDetailActivity;
import com.altetro.commercialcar.activity.PublishGoodsSourceActivity;
import com.altetro.commercialcar.adapter.FindGoodsAdapter;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.CarTypeLengthBean;
import com.altetro.commercialcar.bean.CityEntity;
import com.altetro.commercialcar.bean.FindReloadEvent;
import com.altetro.commercialcar.bean.GoodsSourceBean;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.widget.InfoDialog;
import com.altetro.commercialcar.widget.PopupSelectAddress;
import com.altetro.commercialcar.widget.PopupSelectCarTypeLength;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class FindGoodsFragment extends BaseFragment {
    /**
     * Used as the log prefix and, with a suffix, as the request label passed to
     * Http.httpPostString.
     */
    private String TAG = FindGoodsFragment.class.getSimpleName();

    /**
     * The view fields here and below are assigned by FindGoodsFragment$$ViewInjector.inject and
     * set back to null by its reset.
     */
    SmartRefreshLayout srl;
    RecyclerView rv;
    LinearLayout llEmpty;
    TextView tvPublish;

    LinearLayout llTab;
    TextView tvStartAddr;
    ImageView ivStartAddr;
    TextView tvEndAddr;
    ImageView ivEndAddr;
    TextView tvCarTypeLength;
    ImageView ivCarTypeLength;
    TextView tvSearchEmpty;
    ImageView ivSearchEmpty;
    LinearLayout llNetError;

    /**
     * The same list instance is handed to FindGoodsAdapter in initView. It is then changed in
     * place (clear, addAll), and each change is followed by notifyDataSetChanged.
     */
    private List<GoodsSourceBean> dataList = new ArrayList<>();//货源数组
    /**
     * A selected address is held as up to three levels: index 0 province, 1 city, 2 district. The
     * codes go both into the request and into the popup as its preselection. An empty list means
     * no filter.
     */
    private List<CityEntity> startAddressList = new ArrayList<CityEntity>();
    private List<CityEntity> endAddressList = new ArrayList<CityEntity>();
    /**
     * Non-null while the tab is treated as open. A tab click that finds it non-null takes the
     * close path in OnClick instead of opening a popup.
     */
    private PopupSelectAddress popupStartAddr;//出发地
    private PopupSelectAddress popupEndAddr; //目的地
    private PopupSelectCarTypeLength popupCarTypeLength;//车型车长
    /**
     * Null means no vehicle filter. It is passed to the popup as the preselection and read by
     * loadData and refreshLayout.
     */
    private CarTypeLengthBean carTypeLengthBean;
    /**
     * Read once from getRole() in onCreateView. Values 3 and 4 trigger the authentication check
     * before publishing or acting on a list item.
     */
    private int role;

    /**
     * The next page to request. loadData sends it and then increments it, and each failure path
     * decrements it so the same page is asked for again.
     */
    private int pageIndex = 1;  //页码
    /**
     * Total count from the last successful response. It stays -1 until then, so the load-more
     * equality check cannot match before any response arrives.
     */
    private int dataCount = -1;  //总条数

    /**
     * Set to false only when an event-driven refresh actually starts while online. An offline
     * first attempt leaves it true, so the next event retries.
     */
    private boolean isFirstLoad = true;

    /**
     * EventBus registration here is paired with unregister in onDestroy. initView touches the view
     * fields, so it runs after setView.
     */
    @Override
    public void onCreateView(ViewGroup container) {
        GlobalKt.log(TAG, "onCreateView: ");
        EventBus.getDefault().register(this);
        setView(R.layout.layout_find, container, false);
        role = getRole();
        initView();
    }

    @Override
    public void onDestroy() {
        // Removing pending messages stops a delayed popup reset from running after the fragment is
        // destroyed.
        handlerStartAddr.removeCallbacksAndMessages(null);
        handlerEndAddr.removeCallbacksAndMessages(null);
        handlerCarTypeLength.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives clicks from all five views wired by the injector. Each branch is also guarded by
     * CommonUtil.isFastClick, on top of the injector's debouncing.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.llStartAddr://出发地
                if (!CommonUtil.isFastClick()) {
                    // Null means no popup is open, so this click opens one. The else branch
                    // further down is the close path.
                    if (popupStartAddr == null) {
                        tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                        ivStartAddr.setImageResource(R.mipmap.ic_arrow_up_blue);
                        popupStartAddr = new PopupSelectAddress(mContext);
                        String provinceCode = null;
                        String cityCode = null;
                        String areaCode = null;
                        // The current filter is handed to the popup as its preselection. Levels
                        // that are not present stay null.
                        if (startAddressList.size() >= 1) {
                            provinceCode = startAddressList.get(0).getCode();
                        }
                        if (startAddressList.size() >= 2) {
                            cityCode = startAddressList.get(1).getCode();
                        }
                        if (startAddressList.size() >= 3) {
                            areaCode = startAddressList.get(2).getCode();
                        }
                        // With null data, actions 2 and 3 return before reloadData, so closing
                        // without a choice keeps the current filter and does not refetch. Action 4
                        // and any other null-data action clear the filter and refetch. A non-null
                        // data value is the newly chosen address.
                        popupStartAddr.show(llTab, 0, 0, provinceCode, cityCode, areaCode, (int action, Object data) -> {
                            if (data == null) {//未选择地址
                                if (action == 2) {//点击黑色区域
                                    //箭头方向
                                    if (!tvStartAddr.getText().toString().equals("出发地")) {
                                        tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                                        ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                                    } else {
                                        tvStartAddr.setTextColor(Color.parseColor("#CD000000"));
                                        ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    }
                                    popupStartAddr = null;
                                    return;
                                } else if (action == 3) {//取消
                                    //箭头方向
                                    if (!tvStartAddr.getText().toString().equals("出发地")) {
                                        tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                                        ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                                    } else {
                                        tvStartAddr.setTextColor(Color.parseColor("#CD000000"));
                                        ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    }
                                    // Cancel leaves popupStartAddr non-null for 150 ms, until
                                    // handlerStartAddr clears it. A tab click inside that window
                                    // takes the close path and only resets the arrow instead of
                                    // opening a new popup.
                                    handlerStartAddr.sendEmptyMessageDelayed(0, 150);
                                    return;
                                } else if (action == 4) { //全国
                                    //箭头方向
                                    startAddressList.clear();
                                    tvStartAddr.setText("出发地");
                                    tvStartAddr.setTextColor(Color.parseColor("#CD000000"));
                                    ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    popupStartAddr = null;
                                } else {
                                    //箭头方向
                                    startAddressList.clear();
                                    tvStartAddr.setText("出发地");
                                    tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                                    ivStartAddr.setImageResource(R.mipmap.ic_arrow_up_blue);
                                    popupStartAddr = null;
                                }
                            } else {
                                startAddressList.clear();
                                // The three-level labels are joined into the tab text. With
                                // province "A", city "A City" and district "B", the first two
                                // appends give "AA City". Because "A City" contains "A", the
                                // builder is cleared and rebuilt as "A CityB". With only two
                                // levels this check is skipped and both labels are kept.
                                startAddressList.addAll((List<CityEntity>) data);
                                StringBuilder addressTxt = new StringBuilder();
                                if (startAddressList.size() >= 1) {
                                    addressTxt.append(startAddressList.get(0).getLabel());
                                }
                                if (startAddressList.size() >= 2) {
                                    addressTxt.append(startAddressList.get(1).getLabel());
                                }
                                if (startAddressList.size() >= 3) {
                                    if (startAddressList.get(1).getLabel().contains(startAddressList.get(0).getLabel())) {
                                        addressTxt.setLength(0);
                                        addressTxt.append(startAddressList.get(1).getLabel());
                                        addressTxt.append(startAddressList.get(2).getLabel());
                                    } else {
                                        addressTxt.append(startAddressList.get(2).getLabel());
                                    }
                                }
                                tvStartAddr.setText(addressTxt.toString());
                                tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                                ivStartAddr.setImageResource(R.mipmap.row_down_blue);
                                popupStartAddr = null;
                            }
                            // Runs for a new selection, for action 4 and for other null-data
                            // actions, and refetches page 1 with the updated filter.
                            reloadData();
                        });
                    } else {
                        //箭头方向
                        if (!tvStartAddr.getText().toString().equals("出发地")) {
                            tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                            ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                        } else {
                            tvStartAddr.setTextColor(Color.parseColor("#CD000000"));
                            ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }
                        popupStartAddr = null;
                    }
                }
                break;
            // Mirrors the start-address branch using endAddressList, popupEndAddr, handlerEndAddr
            // and the placeholder "目的地", with the same action handling and label rules.
            case R.id.llEndAddr: //目的地
                if (!CommonUtil.isFastClick()) {
                    if (popupEndAddr == null) {
                        tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                        ivEndAddr.setImageResource(R.mipmap.ic_arrow_up_blue);
                        popupEndAddr = new PopupSelectAddress(mContext);
                        String provinceCode = null;
                        String cityCode = null;
                        String areaCode = null;
                        if (endAddressList.size() >= 1) {
                            provinceCode = endAddressList.get(0).getCode();
                        }
                        if (endAddressList.size() >= 2) {
                            cityCode = endAddressList.get(1).getCode();
                        }
                        if (endAddressList.size() >= 3) {
                            areaCode = endAddressList.get(2).getCode();
                        }
                        popupEndAddr.show(llTab, 0, 0, provinceCode, cityCode, areaCode, (int action, Object data) -> {
                            if (data == null) {//未选择地址
                                if (action == 2) {//点击黑色区域
                                    //箭头方向
                                    if (!tvEndAddr.getText().toString().equals("目的地")) {
                                        tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                                        ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                                    } else {
                                        tvEndAddr.setTextColor(Color.parseColor("#CD000000"));
                                        ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    }
                                    popupEndAddr = null;
                                    return;
                                } else if (action == 3) {//取消
                                    //箭头方向
                                    if (!tvEndAddr.getText().toString().equals("目的地")) {
                                        tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                                        ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                                    } else {
                                        tvEndAddr.setTextColor(Color.parseColor("#CD000000"));
                                        ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    }
                                    // Keeps popupEndAddr non-null for 150 ms, until handlerEndAddr
                                    // clears it, exactly as on the start tab.
                                    handlerEndAddr.sendEmptyMessageDelayed(0, 150);
                                    return;
                                } else if (action == 4) { //全国
                                    //箭头方向
                                    endAddressList.clear();
                                    tvEndAddr.setText("目的地");
                                    tvEndAddr.setTextColor(Color.parseColor("#CD000000"));
                                    ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    popupEndAddr = null;
                                } else {
                                    //箭头方向
                                    endAddressList.clear();
                                    tvEndAddr.setText("目的地");
                                    tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                                    ivEndAddr.setImageResource(R.mipmap.ic_arrow_up_blue);
                                    popupEndAddr = null;
                                }
                            } else {
                                endAddressList.clear();
                                endAddressList.addAll((List<CityEntity>) data);
                                StringBuilder addressTxt = new StringBuilder();
                                if (endAddressList.size() >= 1) {
                                    addressTxt.append(endAddressList.get(0).getLabel());
                                }
                                if (endAddressList.size() >= 2) {
                                    addressTxt.append(endAddressList.get(1).getLabel());
                                }
                                if (endAddressList.size() >= 3) {
                                    // Same rule as the start tab: when the city label contains the
                                    // province label, the text restarts as city plus district.
                                    if (endAddressList.get(1).getLabel().contains(endAddressList.get(0).getLabel())) {
                                        addressTxt.setLength(0);
                                        addressTxt.append(endAddressList.get(1).getLabel());
                                        addressTxt.append(endAddressList.get(2).getLabel());
                                    } else {
                                        addressTxt.append(endAddressList.get(2).getLabel());
                                    }
                                }
                                tvEndAddr.setText(addressTxt.toString());
                                tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                                ivEndAddr.setImageResource(R.mipmap.row_down_blue);
                                popupEndAddr = null;
                            }
                            reloadData();
                        });
                    } else {
                        //箭头方向
                        if (!tvEndAddr.getText().toString().equals("目的地")) {
                            tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                            ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                        } else {
                            tvEndAddr.setTextColor(Color.parseColor("#CD000000"));
                            ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }
                        popupEndAddr = null;
                    }
                }
                break;
            // Same open/close and action scheme as the address tabs. The state is a single
            // CarTypeLengthBean, and the popup is built with activity rather than mContext.
            case R.id.llCarTypeLength://车长车型
                if (!CommonUtil.isFastClick()) {
                    if (popupCarTypeLength == null) {
                        tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_up_blue);
                        popupCarTypeLength = new PopupSelectCarTypeLength(activity);
                        popupCarTypeLength.show(llTab, carTypeLengthBean, (int action, Object data) -> {
                            if (data == null) {//未选择车型车长
                                if (action == 2) {//点击黑色区域
                                    //箭头方向
                                    if (!tvCarTypeLength.getText().toString().equals("车型车长")) {
                                        tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_blue);
                                    } else {
                                        tvCarTypeLength.setTextColor(Color.parseColor("#CD000000"));
                                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    }
                                    popupCarTypeLength = null;
                                    return;
                                } else if (action == 3) {//取消
                                    //箭头方向
                                    if (!tvCarTypeLength.getText().toString().equals("车型车长")) {
                                        tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_blue);
                                    } else {
                                        tvCarTypeLength.setTextColor(Color.parseColor("#CD000000"));
                                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    }
                                    // Delayed clear through handlerCarTypeLength, giving the same
                                    // 150 ms window as the address tabs.
                                    handlerCarTypeLength.sendEmptyMessageDelayed(0, 150);
                                    return;
                                } else if (action == 4) { //全部
                                    //箭头方向
                                    carTypeLengthBean = null;
                                    tvCarTypeLength.setText("车型车长");
                                    tvCarTypeLength.setTextColor(Color.parseColor("#CD000000"));
                                    ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    popupCarTypeLength = null;
                                } else {
                                    //箭头方向
                                    carTypeLengthBean = null;
                                    tvCarTypeLength.setText("车型车长");
                                    tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                                    ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_up_blue);
                                    popupCarTypeLength = null;
                                }
                            } else {
                                carTypeLengthBean = (CarTypeLengthBean) data;
                                // For type name "T" and lengths [4.2, 6.8], the loop builds
                                // "T/4.2、6.8、" and the substring removes the last "、", giving
                                // "T/4.2、6.8". Each length is written through doubleValue(), so 6
                                // shows as "6.0". If Judge.p rejects the name but accepts the
                                // lengths, the text starts with "/".
                                StringBuilder addressTxt = new StringBuilder();
                                if (Judge.p(carTypeLengthBean.getTruckTypeName())) {
                                    addressTxt.append(carTypeLengthBean.getTruckTypeName());
                                }
                                if (Judge.p(carTypeLengthBean.getLengthArray())) {
                                    addressTxt.append("/");
                                    for (Double temp : carTypeLengthBean.getLengthArray()) {
                                        addressTxt.append(temp.doubleValue() + "、");
                                    }
                                    addressTxt = new StringBuilder(addressTxt.substring(0, addressTxt.length() - 1));
                                }
                                tvCarTypeLength.setText(addressTxt.toString());
                                tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                                ivCarTypeLength.setImageResource(R.mipmap.row_down_blue);
                                popupCarTypeLength = null;
                            }
                            reloadData();
                        });
                    } else {
                        //箭头方向
                        if (!tvCarTypeLength.getText().toString().equals("车型车长")) {
                            tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                            ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_blue);
                        } else {
                            tvCarTypeLength.setTextColor(Color.parseColor("#CD000000"));
                            ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_grey);
                        }
                        popupCarTypeLength = null;
                    }
                }
                break;
            case R.id.rlReload://重新加载
                if (!CommonUtil.isFastClick()) {
                    // findNetError shows the error view and returns true when offline. When online
                    // it still hides the list and empty views, and reloadData brings them back
                    // through refreshLayout.
                    if (findNetError()) {
                        showToast(getString(R.string.net_error));
                        return;
                    }
                    reloadData();
                }
                break;
            case R.id.tvPublish:
                if (CommonUtil.isFastClick())
                    return;
                //货主，集团货主
                if (role == 3 || role == 4) {
                    if (!SharePreferenceUtils.getBoolean(mContext, "isAuthenticate")) {
                        new InfoDialog(getActivity()).show("实名认证", "您还未通过实名认证，认证成功才能使用此功能，点击去认证！", "取消", "立即认证", true, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                startActivity(AuthenticationActivity.class);
                                return null;
                            }
                        }, null);
                        return;
                    }
                }
                startActivity(PublishGoodsSourceActivity.class);
                break;
        }
    }

    private void initView() {


        // This local role comes from the "role" preference and hides the field of the same name.
        // It only sets the visibility of tvPublish, and values outside 1 to 4 leave the layout's
        // own visibility.
        int role = SharePreferenceUtils.getInt(mContext, "role");
        switch (role) {
            case 1://个人货运
                tvPublish.setVisibility(View.VISIBLE);
                break;
            case 2://车主
                tvPublish.setVisibility(View.GONE);
                break;
            case 3://货主
                tvPublish.setVisibility(View.VISIBLE);
                break;
            case 4://集团货主
                tvPublish.setVisibility(View.VISIBLE);
                break;
        }

        srl.setEnableRefresh(true);
        // Load-more starts disabled. refreshLayout turns it on or off after every load according
        // to Judge.p(dataList).
        srl.setEnableLoadmore(false);
        srl.setOnRefreshListener(relayout -> {
            reloadData();
        });
        //加载更多
        srl.setOnLoadmoreListener(relayout -> {
            // Stops once the loaded count equals the server count. For example, with dataCount 23
            // and pages of 10, after three pages the size is 23 and no-more-data is shown.
            if (Judge.p(dataList) && dataList.size() == dataCount) {
                srl.finishLoadmoreWithNoMoreData();
            } else {
                loadData();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The same authentication gate as tvPublish applies. clickType 1 opens the detail screen,
        // and any other value opens the dialer. Both use the adapter position as an index into
        // dataList.
        FindGoodsAdapter adapter = new FindGoodsAdapter(activity, dataList, (position, clickType) -> {
            if (this.role == 3 || this.role == 4) {
                if (!SharePreferenceUtils.getBoolean(mContext, "isAuthenticate")) {
                    new InfoDialog(getActivity()).show("实名认证", "您还未通过实名认证，认证成功才能使用此功能，点击去认证！", "取消", "立即认证", true, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            startActivity(AuthenticationActivity.class);
                            return null;
                        }
                    }, null);
                    return;
                }
            }
            if (clickType == 1) {
                Intent intent = new Intent(mContext, GoodsSourceDetailActivity.class);
                // The detail screen receives the first entry of Constant.whichPageNeedGoodsSource
                // under "whichPageNeedGoodsSource" and the clicked bean under "data".
                intent.putExtra("whichPageNeedGoodsSource", Constant.whichPageNeedGoodsSource[0]);
                intent.putExtra("data", dataList.get(position));
                startActivity(intent);
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + dataList.get(position).getTelNumber());
                intent.setData(data);
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);

    }

    /**
     * 是否断网
     */
    private boolean findNetError() {
        // Reads the static NetBroadcastReceiver.netOk. Both the list and the empty view are hidden
        // in every case, so callers must follow with a load that ends in refreshLayout, or leave
        // the error view as the only visible content.
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
        }
        llEmpty.setVisibility(View.GONE);
        rv.setVisibility(View.GONE);
        return !NetBroadcastReceiver.netOk;
    }

    /**
     * 刷新
     */
    private void reloadData() {
        // Paging goes back to page 1 with dataCount -1, and the list is cleared and the adapter
        // notified before the request, so old rows disappear at once. resetNoMoreData re-arms
        // load-more after an earlier finishLoadmoreWithNoMoreData.
        pageIndex = 1;  //页码
        dataCount = -1;  //总条数
        dataList.clear();
        rv.getAdapter().notifyDataSetChanged();
        loadData();
        srl.resetNoMoreData();
    }

    /**
     * 获取货源数据
     */
    private void loadData() {
        JSONObject jsonParam = new JSONObject();
        try {
            // Post-increment: page n is sent and pageIndex becomes n+1 before the response
            // arrives.
            jsonParam.put("pageIndex", pageIndex++);
            jsonParam.put("pageSize", 10);
            // Each address level is sent only if it is selected. A province-only filter sends just
            // beginProCode.
            if (startAddressList.size() >= 1) {
                jsonParam.put("beginProCode", startAddressList.get(0).getCode());
            }
            if (startAddressList.size() >= 2) {
                jsonParam.put("beginCityCode", startAddressList.get(1).getCode());
            }
            if (startAddressList.size() >= 3) {
                jsonParam.put("beginDistCode", startAddressList.get(2).getCode());
            }
            if (endAddressList.size() >= 1) {
                jsonParam.put("endProCode", endAddressList.get(0).getCode());
            }
            if (endAddressList.size() >= 2) {
                jsonParam.put("endCityCode", endAddressList.get(1).getCode());
            }
            if (endAddressList.size() >= 3) {
                jsonParam.put("endDistCode", endAddressList.get(2).getCode());
            }
            // The vehicle filter sends its id and, if Judge.p accepts the lengths, the lengths as
            // a JSON array under "carLength".
            if (Judge.p(carTypeLengthBean)) {
                jsonParam.put("carTypeId", carTypeLengthBean.getId());
                if (Judge.p(carTypeLengthBean.getLengthArray())) {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < carTypeLengthBean.getLengthArray().size(); i++) {
                        array.put(carTypeLengthBean.getLengthArray().get(i));
                    }
                    jsonParam.put("carLength", array);
                }
            }
        } catch (JSONException e) {
            // On a JSONException the request still goes out with the parameters added up to that
            // point.
            e.printStackTrace();
        }
        Http.httpPostString("https://gateway.freight.example/api/v1/freight/cargo-itineraries/list", jsonParam, TAG + " 获取货源大厅列表", activity, new HttpCallback() {
            @Override
            public void onError(String e, int id) {
                // The increment is undone before the isViewDestroy check, so paging stays
                // consistent even when the view is gone. refreshLayout is skipped in that case.
                pageIndex--;
                if (isViewDestroy)
                    return;
                refreshLayout();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a response with ret 0 updates dataCount and the list.
                    if (jsonObject.optInt("ret") == 0) {
                        dataCount = jsonObject.optInt("count");
                        // The list is parsed from the "data" key and appended to the page loaded
                        // so far.
                        List<GoodsSourceBean> list = JsonUtil.getJsonList(response, GoodsSourceBean.class, "data");
                        if (Judge.p(list)) {
                            dataList.addAll(list);
                            rv.getAdapter().notifyDataSetChanged();
                        } else {
                            // When Judge.p rejects the parsed list, the increment is undone so the
                            // same page is requested next time.
                            pageIndex--;
                        }
                        rv.getAdapter().notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    GlobalKt.log(TAG, TAG + " 获取货源大厅列表" + "  异常:" + e.getMessage());
                    // A parse failure is logged and the increment undone.
                    pageIndex--;
                }
                // Runs after every response, whether successful, empty or failed to parse, so both
                // spinners always stop.
                refreshLayout();
            }
        });
    }

    private void refreshLayout() {
        // Both refresh and load-more are finished here, because this method ends both kinds of
        // load.
        srl.finishRefresh();// 刷新完成
        srl.setEnableLoadmore(Judge.p(dataList));
        srl.finishLoadmore();//加载完成
        //判断网络
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            // When offline with the error view already showing, it returns and leaves the list and
            // empty views hidden. When offline with the error view hidden, it falls through as if
            // online.
            if (llNetError.getVisibility() == View.VISIBLE)
                return;
        }
        //判断有无数据
        if (Judge.p(dataList)) {
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            // With no filter set, the generic empty image and "这里空空如也" are shown. With any filter
            // set, the no-search-result image and "抱歉，暂无搜索结果" are shown instead.
            if (!Judge.p(startAddressList) &&
                    !Judge.p(endAddressList) &&
                    !Judge.p(carTypeLengthBean)) {
                ivSearchEmpty.setImageResource(R.mipmap.bg_news_empty);
                tvSearchEmpty.setText("这里空空如也");
            } else {
                ivSearchEmpty.setImageResource(R.mipmap.bg_no_search_data);
                tvSearchEmpty.setText("抱歉，暂无搜索结果");
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindReloadEvent findReloadEvent) {
        GlobalKt.log(TAG, "FindReloadEvent:" + findReloadEvent.getPosition());
        // Delivered on the main thread. Only position 0 is handled, and only while the view
        // exists.
        if (!isViewDestroy && findReloadEvent.getPosition() == 0) {
            if (findReloadEvent.isForceRefresh() || isFirstLoad) {
                if (!findNetError()) {
                    isFirstLoad = false;
                    // autoRefresh starts the refresh listener set in initView, which calls
                    // reloadData.
                    srl.autoRefresh();
                }
            }
        }
    }

    /**
     * This handler and the two below run on the main looper. Each only clears its popup field
     * after the 150 ms cancel delay, and onDestroy removes their pending messages.
     */
    private Handler handlerStartAddr = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            popupStartAddr = null;
        }
    };

    private Handler handlerEndAddr = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            popupEndAddr = null;
        }
    };

    private Handler handlerCarTypeLength = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            popupCarTypeLength = null;
        }
    };
}
