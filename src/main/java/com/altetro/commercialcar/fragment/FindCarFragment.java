/*
 * Shows a paged list of vehicle listings fetched over HTTP, filtered by three popups: start
 * address, end address, and vehicle type with lengths. Each popup callback updates its filter
 * state and tab styling, then usually calls reloadData, which resets paging and calls loadData.
 * loadData turns the filters into query parameters, appends each response page to dataList, which
 * the adapter shares, and then refreshLayout chooses between the list, the empty view and the
 * network-error view. The first load is triggered by a FindReloadEvent delivered through EventBus.
 * A non-null popup field marks its popup as held, and three main-thread handlers can clear those
 * fields after a delay.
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
import com.altetro.commercialcar.activity.CarSourceDetailActivity;
import com.altetro.commercialcar.activity.PublishCarSourceActivity;
import com.altetro.commercialcar.adapter.FindCarAdapter;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.CarSourceBean;
import com.altetro.commercialcar.bean.CarTypeLengthBean;
import com.altetro.commercialcar.bean.CityEntity;
import com.altetro.commercialcar.bean.FindReloadEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.common.KotlinMethodKt;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找车大厅
 */
public class FindCarFragment extends BaseFragment {
    /**
     * Used as the log tag and as the prefix of the HTTP request description.
     */
    private String TAG = FindCarFragment.class.getSimpleName();

    /**
     * These fields are assigned directly by the generated view injector, so they cannot be
     * private, and they are null again after its reset.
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
     * Set from getRole() in onCreateView; the values 3 and 4 require the stored "isAuthenticate"
     * flag before publishing or opening a listing.
     */
    private int role;
    /**
     * The same list instance is passed to FindCarAdapter, so it is only cleared and appended in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<CarSourceBean> dataList = new ArrayList<>();

    /**
     * Selected address levels in order: index 0 gives the province code, 1 the city code and 2 the
     * district code, used both as request parameters and to preselect the popup.
     */
    private List<CityEntity> startAddressList = new ArrayList<>();//出发地
    private List<CityEntity> endAddressList = new ArrayList<>();//目的地
    /**
     * Null means no vehicle-type filter; loadData and refreshLayout both check it.
     */
    private CarTypeLengthBean carTypeLengthBean;//车型车长

    /**
     * Number of the next page to request. loadData sends the current value and increments it, and
     * a failed or empty response steps it back so the same page is requested again.
     */
    private int pageIndex = 1;
    /**
     * Stays -1 until a successful response stores the server's count. The load-more listener stops
     * once dataList reaches that size, so -1 never matches a real list size.
     */
    private int dataCount = -1;

    /**
     * A non-null reference means the popup is treated as open: the next tap on its tab closes the
     * state instead of creating a new popup.
     */
    private PopupSelectAddress popupStartAddr;
    private PopupSelectAddress popupEndAddr;
    private PopupSelectCarTypeLength popupCarTypeLength;

    /**
     * Cleared only after the first event-driven refresh starts, so non-forced reload events are
     * ignored from then on.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onCreateView(ViewGroup container) {
        GlobalKt.log(TAG, "onCreateView: ");
        // Registration pairs with the unregister in onDestroy. initView runs last because it
        // configures the view fields.
        EventBus.getDefault().register(this);
        setView(R.layout.layout_find, container, false);
        role = getRole();
        initView();
    }

    @Override
    public void onDestroy() {
        // Removes pending delayed popup releases so no handler message touches this fragment after
        // it is destroyed.
        handlerStartAddr.removeCallbacksAndMessages(null);
        handlerEndAddr.removeCallbacksAndMessages(null);
        handlerCarTypeLength.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives clicks from the five views wired in the injector. Every branch does nothing when
     * CommonUtil.isFastClick returns true.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            //点击 出发地
            case R.id.llStartAddr:
                if (!CommonUtil.isFastClick()) {
                    // With no popup held, the tab is styled as open and a new popup is created,
                    // preselected with the stored codes (null for levels not yet chosen) and shown
                    // anchored to llTab.
                    if (popupStartAddr == null) {
                        tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                        ivStartAddr.setImageResource(R.mipmap.ic_arrow_up_blue);
                        popupStartAddr = new PopupSelectAddress(mContext);
                        String startProCode = null, startCityCode = null, startDistCode = null;
                        if (startAddressList.size() >= 1) {
                            startProCode = startAddressList.get(0).getCode();
                        }
                        if (startAddressList.size() >= 2) {
                            startCityCode = startAddressList.get(1).getCode();
                        }
                        if (startAddressList.size() >= 3) {
                            startDistCode = startAddressList.get(2).getCode();
                        }
                        popupStartAddr.show(llTab, 0, 0,
                                startProCode, startCityCode, startDistCode, (action, result) -> {
                                    // Only the action 2 and action 3 paths return early and skip
                                    // reloadData. Action 4, any other action and any non-null
                                    // result all fall through to reloadData at the end.
                                    if (result == null) {//未选择任何地址
                                        if (action == 2) {
                                            // Text that differs from the placeholder means a start
                                            // address is still selected, so the tab keeps the
                                            // highlighted style with a down arrow; otherwise it
                                            // goes back to the plain grey style.
                                            if (!tvStartAddr.getText().toString().equals("出发地")) {
                                                tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                                                ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                                            } else {
                                                tvStartAddr.setTextColor(Color.parseColor("#CD000000"));
                                                ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                            }
                                            popupStartAddr = null;
                                            return;
                                        } else if (action == 3) {
                                            if (!tvStartAddr.getText().toString().equals("出发地")) {
                                                tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                                                ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                                            } else {
                                                tvStartAddr.setTextColor(Color.parseColor("#CD000000"));
                                                ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                            }
                                            //延迟释放弹窗引用
                                            handlerStartAddr.sendEmptyMessageDelayed(0, 150);
                                            return;
                                        } else if (action == 4) {
                                            // Action 4 clears the filter and shows the grey closed
                                            // style. Any other null-result action also clears it
                                            // but keeps the highlighted up-arrow style.
                                            startAddressList.clear();
                                            tvStartAddr.setText("出发地");
                                            tvStartAddr.setTextColor(Color.parseColor("#CD000000"));
                                            ivStartAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                            popupStartAddr = null;
                                        } else {
                                            startAddressList.clear();
                                            tvStartAddr.setText("出发地");
                                            tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                                            ivStartAddr.setImageResource(R.mipmap.ic_arrow_up_blue);
                                            popupStartAddr = null;
                                        }
                                    } else {
                                        startAddressList.clear();
                                        // A non-null result is cast to a CityEntity list and
                                        // replaces the previous selection entirely.
                                        startAddressList.addAll((List<CityEntity>) result);

                                        StringBuilder stringBuilder = new StringBuilder();
                                        if (startAddressList.size() >= 1) {
                                            stringBuilder.append(startAddressList.get(0).getLabel());
                                        }
                                        if (startAddressList.size() >= 2) {
                                            stringBuilder.append(startAddressList.get(1).getLabel());
                                        }
                                        if (startAddressList.size() >= 3) {
                                            // When the city label already contains the province
                                            // label, the province is dropped. For example, labels
                                            // "P", "PC" and "D" display as "PCD" rather than
                                            // "PPCD". With fewer than three levels, the labels are
                                            // simply concatenated.
                                            if (startAddressList.get(1).getLabel().contains(startAddressList.get(0).getLabel())) {
                                                stringBuilder = new StringBuilder();
                                                stringBuilder.append(startAddressList.get(1).getLabel());
                                                stringBuilder.append(startAddressList.get(2).getLabel());
                                            } else {
                                                stringBuilder.append(startAddressList.get(2).getLabel());
                                            }
                                        }
                                        tvStartAddr.setText(stringBuilder.toString());
                                        tvStartAddr.setTextColor(Color.parseColor("#007AFF"));
                                        ivStartAddr.setImageResource(R.mipmap.row_down_blue);
                                        popupStartAddr = null;
                                    }
                                    reloadData();
                                });
                    } else {
                        // Tapping while a popup is still held does not reopen it: the tab only
                        // gets its closed style back and the reference is dropped, without a
                        // reload.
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
            //点击 目的地
            case R.id.llEndAddr:
                // Same flow as the start-address branch, but it uses endAddressList,
                // handlerEndAddr and the destination placeholder text.
                if (!CommonUtil.isFastClick()) {
                    if (popupEndAddr == null) {
                        tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                        ivEndAddr.setImageResource(R.mipmap.ic_arrow_up_blue);
                        popupEndAddr = new PopupSelectAddress(mContext);
                        String endProCode = null, endCityCode = null, endDistCode = null;
                        if (endAddressList.size() >= 1) {
                            endProCode = endAddressList.get(0).getCode();
                        }
                        if (endAddressList.size() >= 2) {
                            endCityCode = endAddressList.get(1).getCode();
                        }
                        if (endAddressList.size() >= 3) {
                            endDistCode = endAddressList.get(2).getCode();
                        }
                        popupEndAddr.show(llTab, 0, 0,
                                endProCode, endCityCode, endDistCode, (action, result) -> {
                                    if (result == null) {//未选择任何地址
                                        if (action == 2) {
                                            if (!tvEndAddr.getText().toString().equals("目的地")) {
                                                tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                                                ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                                            } else {
                                                tvEndAddr.setTextColor(Color.parseColor("#CD000000"));
                                                ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                            }
                                            popupEndAddr = null;
                                            return;
                                        } else if (action == 3) {
                                            if (!tvEndAddr.getText().toString().equals("目的地")) {
                                                tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                                                ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_blue);
                                            } else {
                                                tvEndAddr.setTextColor(Color.parseColor("#CD000000"));
                                                ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                            }
                                            //延迟释放弹窗引用
                                            handlerEndAddr.sendEmptyMessageDelayed(0, 150);
                                            return;
                                        } else if (action == 4) {
                                            endAddressList.clear();
                                            tvEndAddr.setText("目的地");
                                            tvEndAddr.setTextColor(Color.parseColor("#CD000000"));
                                            ivEndAddr.setImageResource(R.mipmap.ic_arrow_down_grey);
                                            popupEndAddr = null;
                                        } else {
                                            endAddressList.clear();
                                            tvEndAddr.setText("目的地");
                                            tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                                            ivEndAddr.setImageResource(R.mipmap.ic_arrow_up_blue);
                                            popupEndAddr = null;
                                        }
                                    } else {
                                        endAddressList.clear();
                                        endAddressList.addAll((List<CityEntity>) result);

                                        StringBuilder stringBuilder = new StringBuilder();
                                        if (endAddressList.size() >= 1) {
                                            stringBuilder.append(endAddressList.get(0).getLabel());
                                        }
                                        if (endAddressList.size() >= 2) {
                                            stringBuilder.append(endAddressList.get(1).getLabel());
                                        }
                                        if (endAddressList.size() >= 3) {
                                            if (endAddressList.get(1).getLabel().contains(endAddressList.get(0).getLabel())) {
                                                stringBuilder = new StringBuilder();
                                                stringBuilder.append(endAddressList.get(1).getLabel());
                                                stringBuilder.append(endAddressList.get(2).getLabel());
                                            } else {
                                                stringBuilder.append(endAddressList.get(2).getLabel());
                                            }
                                        }
                                        tvEndAddr.setText(stringBuilder.toString());
                                        tvEndAddr.setTextColor(Color.parseColor("#007AFF"));
                                        ivEndAddr.setImageResource(R.mipmap.row_down_blue);
                                        popupEndAddr = null;
                                    }
                                    reloadData();
                                });
                    } else {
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
            //点击 车型车长
            case R.id.llCarTypeLength:
                // Same open, close and release flow as the address branches, but for a single
                // CarTypeLengthBean and handlerCarTypeLength. The bean is passed back in so the
                // popup can preselect the current choice.
                if (!CommonUtil.isFastClick()) {
                    if (popupCarTypeLength == null) {
                        tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_up_blue);
                        popupCarTypeLength = new PopupSelectCarTypeLength(activity);
                        popupCarTypeLength.show(llTab, carTypeLengthBean, (action, result) -> {
                            if (result == null) {//未选择任何车型车长
                                if (action == 2) {
                                    if (!tvCarTypeLength.getText().toString().equals("车型车长")) {
                                        tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_blue);
                                    } else {
                                        tvCarTypeLength.setTextColor(Color.parseColor("#CD000000"));
                                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    }
                                    popupCarTypeLength = null;
                                    return;
                                } else if (action == 3) {
                                    if (!tvCarTypeLength.getText().toString().equals("车型车长")) {
                                        tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_blue);
                                    } else {
                                        tvCarTypeLength.setTextColor(Color.parseColor("#CD000000"));
                                        ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    }
                                    //延迟释放弹窗引用
                                    handlerCarTypeLength.sendEmptyMessageDelayed(0, 150);
                                    return;
                                } else if (action == 4) {
                                    carTypeLengthBean = null;
                                    tvCarTypeLength.setText("车型车长");
                                    tvCarTypeLength.setTextColor(Color.parseColor("#CD000000"));
                                    ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_down_grey);
                                    popupCarTypeLength = null;
                                } else {
                                    carTypeLengthBean = null;
                                    tvCarTypeLength.setText("车型车长");
                                    tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                                    ivCarTypeLength.setImageResource(R.mipmap.ic_arrow_up_blue);
                                    popupCarTypeLength = null;
                                }
                            } else {
                                // The result replaces the previous bean. The label is built from
                                // its type name and its lengths.
                                carTypeLengthBean = (CarTypeLengthBean) result;

                                StringBuilder stringBuilder = new StringBuilder();
                                if (Judge.p(carTypeLengthBean.getTruckTypeName())) {
                                    stringBuilder.append(carTypeLengthBean.getTruckTypeName());
                                }
                                if (Judge.p(carTypeLengthBean.getLengthArray())) {
                                    // Each length is followed by a separator and the final
                                    // separator is cut off. For example, name "X" with lengths
                                    // [4.2, 6.8] gives "X/4.2、6.8"; without a usable name it gives
                                    // "/4.2、6.8".
                                    stringBuilder.append("/");
                                    for (Double len : carTypeLengthBean.getLengthArray()) {
                                        stringBuilder.append(len + "、");
                                    }
                                    stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                                }
                                tvCarTypeLength.setText(stringBuilder.toString());
                                tvCarTypeLength.setTextColor(Color.parseColor("#007AFF"));
                                ivCarTypeLength.setImageResource(R.mipmap.row_down_blue);
                                popupCarTypeLength = null;
                            }
                            reloadData();
                        });
                    } else {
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
            case R.id.rlReload:
                if (!CommonUtil.isFastClick()) {
                    // When offline, findNetError shows the error layout and the reload is skipped.
                    // Otherwise the list is reloaded with the current filters.
                    if (findNetError()) {
                        showToast(getString(R.string.net_error));
                        return;
                    }
                    reloadData();
                }
                break;
            //点击 发布车源
            case R.id.tvPublish:
                if (!CommonUtil.isFastClick()) {
                    // For roles 3 and 4 without the stored "isAuthenticate" flag, a dialog offers
                    // to open AuthenticationActivity instead of the publish screen.
                    if ((role == 3 || role == 4) && !SharePreferenceUtils.getBoolean(mContext, "isAuthenticate")) {
                        new InfoDialog(getActivity()).show("实名认证", "您还未通过实名认证，认证成功才能使用此功能，点击去认证！", "取消", "立即认证", true, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                startActivity(AuthenticationActivity.class);
                                return null;
                            }
                        }, null);
                        return;
                    }

                    startActivity(PublishCarSourceActivity.class);
                }
                break;
        }
    }

    /**
     * Reads the role from preferences rather than from the role field. Roles 1, 3 and 4 show the
     * publish button, 2 hides it, and any other value keeps the layout's visibility.
     */
    private void initView() {
        switch (SharePreferenceUtils.getInt(mContext, "role")) {
            case 1:
                tvPublish.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvPublish.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                tvPublish.setVisibility(View.VISIBLE);
                break;
        }
        tvPublish.setText("发布车源");

        srl.setEnableRefresh(true);
        // Load-more starts disabled; refreshLayout turns it on depending on dataList after each
        // response.
        srl.setEnableLoadmore(false);
        srl.setOnRefreshListener(layout -> {
            reloadData();
        });
        srl.setOnLoadmoreListener(layout -> {
            // The check stops paging once the list size equals the server count. Because dataCount
            // starts at -1, load-more always requests data before the first successful response.
            if (Judge.p(dataList) && dataList.size() == dataCount) {
                srl.finishLoadmoreWithNoMoreData();
            } else {
                loadData();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        FindCarAdapter adapter = new FindCarAdapter(activity, dataList, (position, type) -> {
            // The same authentication gate as publishing applies before any row action.
            if ((role == 3 || role == 4) && !SharePreferenceUtils.getBoolean(mContext, "isAuthenticate")) {
                new InfoDialog(getActivity()).show("实名认证", "您还未通过实名认证，认证成功才能使用此功能，点击去认证！", "取消", "立即认证", true, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        startActivity(AuthenticationActivity.class);
                        return null;
                    }
                }, null);
                return;
            }

            // Type 1 opens the detail screen with the tapped CarSourceBean. Any other type opens
            // the dialer with that listing's phone number. Both index dataList directly with the
            // adapter position.
            if (type == 1) {
                Intent intent = new Intent(mContext, CarSourceDetailActivity.class);
                intent.putExtra("whichPageTurn", "找车大厅");
                intent.putExtra("data", dataList.get(position));
                startActivity(intent);
            } else {
                //调用系统拨号界面，并输入号码，但不拨出
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + dataList.get(position).getTelNumber()));
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Hides the list and empty views in both cases and shows the error layout only when
     * NetBroadcastReceiver.netOk is false. Returns true when offline, so callers can abort.
     */
    private boolean findNetError() {
        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
        }
        llEmpty.setVisibility(View.GONE);
        rv.setVisibility(View.GONE);
        return !NetBroadcastReceiver.netOk;
    }

    //重新加载数据
    private void reloadData() {
        // Paging restarts at page 1 and dataCount returns to -1. The adapter is notified before
        // loadData so it never keeps positions from the old list. resetNoMoreData lifts an earlier
        // finishLoadmoreWithNoMoreData so paging works again under the new filters.
        pageIndex = 1;
        dataCount = -1;
        dataList.clear();
        rv.getAdapter().notifyDataSetChanged();
        loadData();
        srl.resetNoMoreData();
    }

    //获取数据
    private void loadData() {
        String url = null;
        try {
            JSONObject jsonObject = new JSONObject();//设置请求参数
            // Post-increment: a reload sends page 1 and leaves pageIndex at 2 for the next
            // load-more.
            jsonObject.put("pageIndex", pageIndex++);
            jsonObject.put("pageSize", 10);
            jsonObject.put("isEnable", true);

            // Each level is sent only if selected, so choosing just a province sends beginProCode
            // without city or district codes.
            if (startAddressList.size() >= 1) {
                jsonObject.put("beginProCode", startAddressList.get(0).getCode());
            }
            if (startAddressList.size() >= 2) {
                jsonObject.put("beginCityCode", startAddressList.get(1).getCode());
            }
            if (startAddressList.size() >= 3) {
                jsonObject.put("beginDistCode", startAddressList.get(2).getCode());
            }

            if (endAddressList.size() >= 1) {
                jsonObject.put("endProCode", endAddressList.get(0).getCode());
            }
            if (endAddressList.size() >= 2) {
                jsonObject.put("endCityCode", endAddressList.get(1).getCode());
            }
            if (endAddressList.size() >= 3) {
                jsonObject.put("endDistCode", endAddressList.get(2).getCode());
            }

            // The filter parameters go through suffixURL. The vehicle type is appended afterwards
            // as raw parameters, repeating carLength once per length. For example, id 5 with
            // lengths [4.2, 6.8] adds "&carTypeId=5&carLength=4.2&carLength=6.8".
            url = KotlinMethodKt.suffixURL("https://gateway.example/api/v1/freights/vehicle-itineraries/paging", jsonObject);

            if (Judge.p(carTypeLengthBean)) {
                StringBuilder stringBuilder = new StringBuilder(url);
                stringBuilder.append("&carTypeId=").append(carTypeLengthBean.getId());
                if (Judge.p(carTypeLengthBean.getLengthArray())) {
                    for (int i = 0; i < carTypeLengthBean.getLengthArray().size(); i++) {
                        stringBuilder.append("&carLength=").append(carTypeLengthBean.getLengthArray().get(i));
                    }
                }
                url = stringBuilder.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet(url, null, TAG + " 获取车源大厅列表", activity, new HttpCallback() {
            @Override
            public void onResponse(String Tag, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(Tag);
                    // Only ret 0 counts as success; dataCount then takes the server's total.
                    if (jsonObject.optInt("ret") == 0) {
                        dataCount = jsonObject.optInt("count");

                        List<CarSourceBean> list = JsonUtil.getJsonList(Tag, CarSourceBean.class, "data");

                        if (Judge.p(list)) {
                            dataList.addAll(list);
                            rv.getAdapter().notifyDataSetChanged();
                        } else {
                            // An empty page rolls pageIndex back so the next load-more asks for
                            // the same page again.
                            pageIndex--;
                        }
                        rv.getAdapter().notifyDataSetChanged();

                        refreshLayout();
                    }
                } catch (Exception e) {
                    GlobalKt.log(TAG, TAG + " 获取车源大厅列表  异常:" + e.getMessage());
                    // A parse failure also rolls the page back. refreshLayout below still runs, so
                    // the refresh and load-more indicators are finished either way.
                    pageIndex--;
                }
                refreshLayout();
            }

            @Override
            public void onError(String Tag, int id) {
                // The page rollback happens before the destroyed-view check, so paging state stays
                // consistent even when the UI is no longer updated.
                pageIndex--;
                if (isViewDestroy) {
                    return;
                }
                refreshLayout();
            }
        });
    }

    //界面处理
    private void refreshLayout() {
        // Both indicators are finished first, whatever happens to the visible layout afterwards.
        srl.finishRefresh();
        srl.setEnableLoadmore(Judge.p(dataList));
        srl.finishLoadmore();

        if (NetBroadcastReceiver.netOk) {
            llNetError.setVisibility(View.GONE);
        } else {
            // When offline with the error layout already visible, the method returns early, so the
            // list and empty views stay hidden behind the error screen.
            if (llNetError.getVisibility() == View.VISIBLE) {
                return;
            }
        }

        if (Judge.p(dataList)) {
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            // The empty view reads as "no search results" when any filter is set, and as a plain
            // empty state otherwise.
            if (Judge.p(startAddressList) || Judge.p(endAddressList) || Judge.p(carTypeLengthBean)) {
                ivSearchEmpty.setImageResource(R.mipmap.bg_no_search_data);
                tvSearchEmpty.setText("抱歉，暂无搜索结果");
            } else {
                ivSearchEmpty.setImageResource(R.mipmap.bg_news_empty);
                tvSearchEmpty.setText("这里空空如也");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindReloadEvent event) {
        GlobalKt.log(TAG, "FindReloadEvent:" + event.getPosition());
        // Reacts only to events with position 1 while the view exists. After the first load, only
        // events with isForceRefresh set trigger a refresh.
        if (!isViewDestroy && event.getPosition() == 1) {
            if (!event.isForceRefresh() && !isFirstLoad) {
                return;
            }
            // When offline, isFirstLoad stays true, so the next non-forced event can still do the
            // initial load.
            if (findNetError()) {
                return;
            }
            isFirstLoad = false;
            // autoRefresh fires the refresh listener set in initView, which calls reloadData.
            srl.autoRefresh();
        }
    }

    /**
     * Runs on the main looper and only clears the popup reference; the message is sent 150 ms
     * after an action-3 callback and removed in onDestroy.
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
