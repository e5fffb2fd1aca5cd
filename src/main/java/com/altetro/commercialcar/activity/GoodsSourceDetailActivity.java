/*
 * Shows one goods-source record passed in through the launching Intent and lets the user act on
 * it. setContentView reads a page tag and a serialized GoodsSourceBean. initView uses the tag to
 * choose which action group and state label are visible, and initData fills the text views from
 * the bean, with placeholders for blank values. OnClick is reached through the view binder's
 * listeners and does one of four things: dials the owner, opens the publish form with the same
 * record, or sends a patch or delete request. httpCallback then posts a GoodsSourceOperationEvent
 * and closes the page.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.GoodsSourceBean;
import com.altetro.commercialcar.bean.GoodsSourceOperationEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.InfoDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSourceDetailActivity extends BaseActivity {
    /**
     * Used as the log tag and appended to the description of each HTTP request.
     */
    public static final String TAG = GoodsSourceDetailActivity.class.getSimpleName();
    /**
     * Set to the current activity in setContentView and not cleared anywhere here, so it keeps
     * pointing at the most recently created detail page.
     */
    public static GoodsSourceDetailActivity instance = null;

    /**
     * Package-private so the view injector can assign them directly; each is null before injection
     * and again after reset.
     */
    TextView tvTitle;
    RelativeLayout rlFinishOrCancel;
    RelativeLayout rlDeleteOrAnother;
    RelativeLayout rlContactOwner;
    TextView tvGoodsPublishState;
    TextView tvGoodsCancelState;
    TextView tvGoodsFinishState;

    TextView tvGoodsSourceDetailStart;
    TextView tvGoodsSourceDetailStartAddress;
    TextView tvGoodsSourceDetailEnd;
    TextView tvGoodsSourceDetailEndAddress;
    TextView tvGoodsType;
    TextView tvGoodsName;
    TextView tvGoodsWeight;
    TextView tvGoodsVolume;
    TextView tvCarTypeLength;
    TextView tvLoadTime;
    TextView tvName;
    TextView tvTel;
    TextView tvRemark;

    //请求码
    public static final int DELETE_GOODS_SOURCE = 2;
    /**
     * Request codes handed to Http and echoed back to httpCallback; the finish, cancel and delete
     * calls in OnClick all pass DELETE_GOODS_SOURCE, and onResponse treats all three codes the
     * same way.
     */
    public static final int FINISH_GOODS_SOURCE = 3;
    public static final int CANCEL_GOODS_SOURCE = 4;
    /**
     * The initializer is replaced by the Intent extra in setContentView, and the resulting value
     * selects the branch in initView.
     */
    private String whichPageNeedGoodsSource = com.altetro.commercialcar.common.Constant.whichPageNeedGoodsSource[0];
    /**
     * The record on display, read by initData, by the dial action and to build each request path
     * from its id.
     */
    private GoodsSourceBean data;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_goods_source_detail, false);
        instance = this;
        whichPageNeedGoodsSource = getIntent().getStringExtra("whichPageNeedGoodsSource");
        GlobalKt.log(TAG, "whichPageNeedGoodsSource:" + whichPageNeedGoodsSource);
        // getSerializableExtra gives null when the extra is absent; initData then returns early
        // and every text view keeps its layout text.
        data = (GoodsSourceBean) getIntent().getSerializableExtra("data");
        // initView runs first so visibility is set even when data is null.
        initView();
        initData();
    }

    private void initData() {
        if (data == null) return;
        // Province, city and district names are concatenated without separators, so the
        // placeholder appears only when Judge.p rejects the joined text.
        String start = data.getBeginProName() + data.getBeginCityName() + data.getBeginDistName();
        tvGoodsSourceDetailStart.setText(Judge.p(start) ? start : "暂未填写装货地址");
        tvGoodsSourceDetailStartAddress.setText(Judge.p(data.getBeginAddress()) ? data.getBeginAddress() : "暂未填写装货详细地址");
        String end = data.getEndProName() + data.getEndCityName() + data.getEndDistName();
        tvGoodsSourceDetailEnd.setText(Judge.p(end) ? end : "暂未填写卸货地址");
        tvGoodsSourceDetailEndAddress.setText(Judge.p(data.getEndAddress()) ? data.getEndAddress() : "暂未填写卸货详细地址");

        StringBuilder goodsType = new StringBuilder();
        // Each name gets a trailing 、, then the last character is cut off, e.g. [steel, wood]
        // builds "steel、wood、" and becomes "steel、wood"; the size check keeps an empty list from
        // reaching substring with length - 1 = -1.
        if (Judge.p(data.getGoodsTypeName()) && data.getGoodsTypeName().size() > 0) {

            for (String name : data.getGoodsTypeName()) {
                goodsType.append(name + "、");
            }
            goodsType = new StringBuilder(goodsType.substring(0, goodsType.length() - 1));
        } else {
            goodsType.append("车型不限");
        }
        tvGoodsType.setText(goodsType);
        tvGoodsName.setText(Judge.p(data.getGoodsName()) ? data.getGoodsName() : "- -");
        // Weight and volume arrive as strings, are parsed to double and formatted by
        // StringUtil.getMoneyValue before the ton or cubic-metre unit is appended; a null value
        // leaves the layout text, and a non-numeric string makes parseDouble throw.
        if (data.getGoodsWeight() != null)
            tvGoodsWeight.setText(StringUtil.getMoneyValue(Double.parseDouble(data.getGoodsWeight())) + "吨");
        if (data.getGoodsVolume() != null)
            tvGoodsVolume.setText(StringUtil.getMoneyValue(Double.parseDouble(data.getGoodsVolume())) + "方");

        StringBuilder carTypeLength = new StringBuilder("");
        if (Judge.p(data.getCarLength())) {
            // Lengths use double's default string form, so 4.2 and 9.6 give "4.2、9.6", and a whole
            // length such as 13 shows as "13.0".
            for (double len : data.getCarLength()) {
                carTypeLength.append(len + "、");
            }
            carTypeLength = new StringBuilder(carTypeLength.substring(0, carTypeLength.length() - 1));
        } else {
            carTypeLength.append("车长不限");
        }
        tvCarTypeLength.setText(data.getCarTypeName() + "/" + carTypeLength);

        // A begin value like <date>T08:30:00 is cut before its last colon and T becomes a space,
        // giving "<date> 08:30"; an end value …T17:00:00 keeps only the text between T and its
        // last colon, "17:00", so the line reads "<date> 08:30 - 17:00".
        if (Judge.p(data.getPlanBeginTime()) && Judge.p(data.getPlanEndTime())) {
            String beginTime = data.getPlanBeginTime().substring(0, data.getPlanBeginTime().lastIndexOf(":"));
            String endTime = data.getPlanEndTime().substring(data.getPlanEndTime().indexOf("T") + 1, data.getPlanEndTime().lastIndexOf(":"));
            tvLoadTime.setText(beginTime.replace("T", " ") + " - " + endTime);
        }else
            tvLoadTime.setText("- -");
        tvName.setText(Judge.p(data.getUserName()) ? data.getUserName() : "- -");
        // Positions 3 to 6 are replaced, so 13812345678 shows as 138****5678; numbers that
        // isMobileNO rejects are not shown at all.
        tvTel.setText(StringUtil.isMobileNO(data.getTelNumber()) ? new StringBuilder(data.getTelNumber()).replace(3, 7, "****") : "- -");
        tvRemark.setText(Judge.p(data.getRemark()) ? data.getRemark() : "- -");

    }


    private void initView() {
        tvTitle.setText("货源详情");

        // A String switch compares with equals; a tag matching none of the cases leaves every
        // group at its layout visibility.
        switch (whichPageNeedGoodsSource) {
            case "找货大厅":
                //找货大厅过来
                rlFinishOrCancel.setVisibility(View.GONE);
                rlDeleteOrAnother.setVisibility(View.GONE);
                rlContactOwner.setVisibility(View.VISIBLE);
                break;
            // Each "my goods" case shows the label for its state; published records get the
            // finish/cancel group, while finished and cancelled ones get the delete/repeat group.
            case "我的货源-发布中":
                //我的货源-发布中过来
                rlFinishOrCancel.setVisibility(View.VISIBLE);
                rlDeleteOrAnother.setVisibility(View.GONE);
                rlContactOwner.setVisibility(View.GONE);
                tvGoodsPublishState.setVisibility(View.VISIBLE);
                break;
            case "我的货源-已完成":
                //我的货源-已完成过来
                rlFinishOrCancel.setVisibility(View.GONE);
                rlDeleteOrAnother.setVisibility(View.VISIBLE);
                rlContactOwner.setVisibility(View.GONE);
                tvGoodsFinishState.setVisibility(View.VISIBLE);
                break;
            case "我的货源-已取消":
                //我的货源-已取消过来
                rlFinishOrCancel.setVisibility(View.GONE);
                rlDeleteOrAnother.setVisibility(View.VISIBLE);
                rlContactOwner.setVisibility(View.GONE);
                tvGoodsCancelState.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void OnClick(View view) {
        // Created once per click and captured by the cancel dialog's callback, which fills it only
        // after the user confirms.
        JSONObject jsonObject = new JSONObject();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_contact_owner:
                if (Judge.p(data.getTelNumber())) {
                    // ACTION_DIAL only opens the dialer with the number filled in and needs no
                    // call permission; nothing happens when Judge.p rejects the number.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri uri = Uri.parse("tel:" + data.getTelNumber());
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;

            case R.id.tv_another_order:
                if (!CommonUtil.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PublishGoodsSourceActivity.class);
                    // The whole bean goes to PublishGoodsSourceActivity under the same "data" key
                    // this activity reads its own record from.
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
                break;
            case R.id.tv_finish:
                if (!CommonUtil.isFastClick()) {

                    try {
                        // The state is sent as a string in the patch body; the request carries
                        // DELETE_GOODS_SOURCE, so its response takes the shared success path.
                        jsonObject.put("state", "2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Http.httpPatch("https://gateway.example/api/v1/freight/cargo-itineraries/" + data.getId(), jsonObject, DELETE_GOODS_SOURCE, "完成货源" + TAG, getActivity(), httpCallback);
                }
                break;

            case R.id.tv_cancel:
                if (!CommonUtil.isFastClick()) {
                    // Nothing is sent until the user confirms in the dialog; invoke returns null
                    // in place of a Unit value, which Java code implementing Function0<Unit> may
                    // do.
                    new InfoDialog(getActivity()).show(
                            "您确定取消发布此货源？",
                            "",
                            "取消", "确定", new Function0<Unit>() {
                                @Override
                                public Unit invoke() {

                                    try {
                                        jsonObject.put("state", "3");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Http.httpPatch("https://gateway.example/api/v1/freight/cargo-itineraries/" + data.getId(), jsonObject, DELETE_GOODS_SOURCE, "取消货源" + TAG, getActivity(), httpCallback);

                                    return null;
                                }
                            }, null);
                }
                break;

            case R.id.tv_delete:
                if (!CommonUtil.isFastClick()) {
                    new InfoDialog(getActivity()).show(
                            "提示",
                            "您确定删除此货源？",
                            "取消", "删除", "#ff0000", new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // Delete sends no body, only the record id in the path.
                                    Http.httpDelete("https://gateway.example/api/v1/freight/cargo-itineraries/" + data.getId(), null, DELETE_GOODS_SOURCE, "删除货源" + TAG, getActivity(), httpCallback);
                                    return null;
                                }
                            }, null);
                }
                break;
        }
    }

    /**
     * Shared by every request this page sends; requestCode is the value that was passed to Http
     * for that request.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onResponse(String response, int requestCode) {
            super.onResponse(response, requestCode);
            // Dismissed before the switch so the progress dialog closes for any request code,
            // including ones no case handles.
            dismissProgressDialog();

            switch (requestCode) {

                // The cases fall through, so a delete, finish or cancel response each posts a
                // single event carrying true and then closes the page.
                case DELETE_GOODS_SOURCE:
                    //删除货源成功
                case FINISH_GOODS_SOURCE:
                    //完成货源成功
                case CANCEL_GOODS_SOURCE:
                    //取消发布货源成功
                    // 删除、完成、取消任一请求返回后发出货源操作事件并关闭页面
                    EventBus.getDefault().post(new GoodsSourceOperationEvent(true));
                    finish();
                    break;
            }
        }

        @Override
        public void onError(String error, int requestCode) {
            // Only dismisses the progress dialog before the base handler runs; the page stays open
            // after an error.
            dismissProgressDialog();
            super.onError(error, requestCode);
        }

    };
}
