/*
 * Shows one car source passed in the starting Intent and lets the user act on it, depending on the
 * page it was opened from. setContentView reads the extras, then initView picks which controls are
 * visible and hooks up the enable switch, and initData fills the text fields and sets the switch
 * and tip colour from the bean. Turning the switch sends a PATCH with the new state: on success it
 * posts an UpdateCarSourceToggleStateEvent carrying the list position, and on failure it redraws
 * the screen from the bean. OnClick, wired by the view binder, handles back, edit and dial.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CarSourceBean;
import com.altetro.commercialcar.bean.UpdateCarSourceToggleStateEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.view.ToggleButton;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowMedium;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowRegular;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSourceDetailActivity extends BaseActivity {

    public static final String TAG = CarSourceDetailActivity.class.getSimpleName();
    TextViewBarlowMedium tvCarSourceDetailStart;
    TextViewBarlowRegular tvCarSourceDetailStartAddress;
    RelativeLayout rlStartAddressContainer;
    TextViewBarlowMedium tvCarSourceDetailEnd;
    TextViewBarlowRegular tvCarSourceDetailEndAddress;
    RelativeLayout rlEndAddressContainer;
    RelativeLayout rlCarAddress;
    TextViewBarlowRegular tvCarTypeLength;
    TextViewBarlowRegular tvCarWeight;
    RelativeLayout rlCarInfo;
    TextViewBarlowRegular tvCarUserName;
    TextViewBarlowRegular tvCarUserTel;
    RelativeLayout rlPublishInfo;
    TextViewBarlowRegular tvRemark;
    RelativeLayout rlRemark;
    TextViewBarlowMedium tvTitle;
    TextView tvOperation;
    RelativeLayout rlSwitchContainer;
    ToggleButton tbItemCarSourceSwitch;
    TextView tvTip;
    public static CarSourceDetailActivity instance = null;
    RelativeLayout rlContactDriver;

    /**
     * data, whichPageTurn and position are read only from the starting Intent extras, and only
     * once; position defaults to 0 when it is absent.
     */
    private CarSourceBean data;
    private String whichPageTurn;
    private int position;

    /**
     * The layout is set first, and the extras and instance after that. initView and initData run
     * last because they read whichPageTurn and data as well as the bound view fields.
     */
    @Override
    protected void setContentView() {
        setView(R.layout.activity_car_source_detail, false);
        data = (CarSourceBean) getIntent().getSerializableExtra("data");
        whichPageTurn = getIntent().getStringExtra("whichPageTurn");
        position = getIntent().getIntExtra("position", 0);
        instance = this;
        initView();
        initData();
    }

    private void initData() {
        // With no bean, the views keep what the layout gives them and the switch position is not
        // touched.
        if (data == null) {
            return;
        }
        // The province, city and district names are joined with no separator. If the joined text
        // fails Judge.p, a placeholder is shown instead, and the detailed address has its own
        // placeholder.
        String start = data.getBeginProName() + data.getBeginCityName() + data.getBeginDistName();
        tvCarSourceDetailStart.setText(Judge.p(start) ? start : "暂未填写");
        tvCarSourceDetailStartAddress.setText(Judge.p(data.getBeginAddress()) ? data.getBeginAddress() : "暂未填写起点详细信息");
        String end = data.getEndProName() + data.getEndCityName() + data.getEndDistName();
        tvCarSourceDetailEnd.setText(Judge.p(end) ? end : "暂未填写");
        tvCarSourceDetailEndAddress.setText(Judge.p(data.getEndAddress()) ? data.getEndAddress() : "暂未填写终点详细信息");
        tvCarWeight.setText(StringUtil.getMoneyValue(data.getCarjsonModel().getCarryingCapacity()) + "吨");
        tvCarTypeLength.setText(data.getCarjsonModel().getCarTypeName() + "/" + data.getCarjsonModel().getCarLength());
        tvCarUserName.setText(Judge.p(data.getUserName()) ? data.getUserName() : "- -");
        try {
            // mask the middle four digits of an 11-digit mobile number
            if (Judge.p(data.getTelNumber()) && data.getTelNumber().length() == 11) {
                // Example: 12345678901 has 11 characters, so replace(3, 7, "****") swaps indices 3
                // to 6 and shows 123****8901. A number of any other length goes through
                // StringUtil.ifEmp without a mask.
                tvCarUserTel.setText(Judge.p(data.getTelNumber()) ? new StringBuilder(data.getTelNumber()).replace(3, 7, "****") : "- -");
            } else {
                tvCarUserTel.setText(StringUtil.ifEmp(data.getTelNumber()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvRemark.setText(Judge.p(data.getRemark()) ? data.getRemark() : "- -");
        // The tip colour and switch position follow isIsEnable and use the same colours the switch
        // listener sets, so a reload looks the same as a live toggle.
        if (data.isIsEnable()) {
            tvTip.setTextColor(Color.parseColor("#FF006BE1"));
            tbItemCarSourceSwitch.setToggleOn();
        } else {
            tvTip.setTextColor(mContext.getResources().getColor(R.color.black_60));
            tbItemCarSourceSwitch.setToggleOff();
        }
    }

    private void initView() {
        tvTitle.setText("车源详情");
        // Only two page labels are handled. The first shows the contact-driver row and hides the
        // switch and the operation text; the second shows the switch and an edit action. Any other
        // label leaves the layout defaults.
        switch (whichPageTurn) {
            case "找车大厅":
                rlSwitchContainer.setVisibility(View.GONE);
                rlContactDriver.setVisibility(View.VISIBLE);
                tvOperation.setVisibility(View.GONE);
                break;
            case "我的车源":
                rlSwitchContainer.setVisibility(View.VISIBLE);
                rlContactDriver.setVisibility(View.GONE);
                tvOperation.setText("编辑");
                tvOperation.setVisibility(View.VISIBLE);
                break;
        }

        initToggleButton();
    }

    private void initToggleButton() {
        tbItemCarSourceSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(final boolean on) {
                // Both branches recolour the tip at once and then send the same request with the
                // new state; they differ only in the colour.
                if (on) {
                    tvTip.setTextColor(Color.parseColor("#FF006BE1"));
                    changeVehicleSourceEnable(on, tbItemCarSourceSwitch, position);
                } else {
                    tvTip.setTextColor(mContext.getResources().getColor(R.color.black_60));
                    changeVehicleSourceEnable(on, tbItemCarSourceSwitch, position);
                }
            }
        });
    }

    /**
     * The request body is {id, isEnable}. position is not sent; it is carried only into the posted
     * event, so receivers can match it to a list row.
     */
    private void changeVehicleSourceEnable(final boolean on, final ToggleButton toggleButton, final int position) {
        JSONObject json_params = new JSONObject();
        try {
            json_params.put("id", data.getId());
            json_params.put("isEnable", on);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://gateway.example/api/v1/freights/vehicle-itineraries/enable";

        Http.httpPatch(url, json_params, "开启/关闭车源在货源大厅的展示" + TAG, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String data, int resCode) {
                super.onResponse(data, resCode);
                GlobalKt.log(TAG, "开启/关闭：" + data);
                // The event carries the requested state rather than a value from the response
                // body, which is only logged.
                EventBus.getDefault().post(new UpdateCarSourceToggleStateEvent(on, position));
            }

            @Override
            public void onError(String errorMsg, int erroType) {
                super.onError(errorMsg, erroType);
                // restore the shown state from the unchanged data
                initData();
            }
        });
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operation:
                // Edit does nothing on a fast repeat click or when there is no bean. Otherwise it
                // hands the whole bean to PublishCarSourceActivity under the same "data" key this
                // screen reads.
                if (CommonUtil.isFastClick() || data == null) {
                    return;
                }

                Intent intent_publish = new Intent(CarSourceDetailActivity.this, PublishCarSourceActivity.class);
                intent_publish.putExtra("data", data);
                startActivity(intent_publish);

                break;
            case R.id.rl_contact_driver:
                if (CommonUtil.isFastClick() || !Judge.p(data.getTelNumber())) {
                    return;
                }

                // ACTION_DIAL opens the dialer with the full, unmasked number filled in but does
                // not place the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + data.getTelNumber()));
                startActivity(dialIntent);

                break;
        }
    }
}
