/*
 * Shows an annual-check result (exemption end date and day count) taken from the launching intent,
 * then loads the user's cars with a request chosen by the stored role. The car list feeds a
 * plate-number picker. Saving sends the calculator values plus the chosen car as an update
 * request. On a successful response, okhttpCallback posts refresh and finish events and opens
 * AnnualCheckDetailActivity with the same values. The whole flow shares mCarInfoList,
 * mCarListOption and mCarInfo.
 */
package com.altetro.commercialcar.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CarTypeBean;
import com.altetro.commercialcar.bean.FinishAnnualCalculatorEvent;
import com.altetro.commercialcar.bean.RefreshCarDetailEvent;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.DateUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnualCheckResultActivity extends BaseActivity {

    private final String TAG = AnnualCheckResultActivity.class.getSimpleName();

    /**
     * Assigned by AnnualCheckResultActivity$$ViewInjector and nulled by its reset.
     */
    TextView mTitleTV;
    ImageView mBackIV;
    TextView mExemptionEndTV;
    TextView mCountDayTV;

    private Context mContext;

    private String sUserId, token, mRegisterDate, exemptionEnd;
    private int exemptionPeriod, countDay;
    private CarTypeBean mCarType;//车辆类型
    private CarTypeBean mAccidentType;//肇事类型

    private final int GET_CARLIST_MSG = 10001;
    /**
     * Request id passed to Http.httpPut; okhttpCallback.onResponse matches on it to recognise the
     * update reply.
     */
    private final int UPDATE_MSG = 10002;

    /**
     * Parallel lists: entry i of mCarListOption is the label for car i of mCarInfoList, so a
     * picker index maps straight back to a car.
     */
    private ArrayList<CarDataBean> mCarInfoList = new ArrayList<CarDataBean>();
    private ArrayList<String> mCarListOption = new ArrayList<String>();
    /**
     * Null means no car has been chosen yet. When the intent carries "carInfo", saving skips the
     * picker.
     */
    private CarDataBean mCarInfo = null;
    private OptionsPickerView mCarPicker;

    @Override
    protected void setContentView() {
        mContext = this;
        setView(R.layout.activity_annual_check_result);
        mTitleTV.setText(R.string.annual_check_calculator);
        initData();
    }

    private void initData(){
        Intent intent = getIntent();
        mCarType = (CarTypeBean)intent.getSerializableExtra("carType");
        mAccidentType = (CarTypeBean)intent.getSerializableExtra("accidentType");
        mRegisterDate = intent.getStringExtra("registerDate");
        exemptionEnd = intent.getStringExtra("exemptionEnd");
        // Missing int extras default to 0.
        exemptionPeriod = intent.getIntExtra("exemptionPeriod", 0);
        countDay = intent.getIntExtra("countDay", 0);
        mCarInfo = (CarDataBean)intent.getSerializableExtra("carInfo");
        GlobalKt.log(TAG, "initData: mCarInfo=" + mCarInfo);
        // Only the first ten characters of exemptionEnd are formatted, so the extra must be
        // present and at least ten characters long, or substring throws.
        mExemptionEndTV.setText(DateUtil.formatDateToYMDChinese(exemptionEnd.substring(0, 10)));
        // For example, a countDay of 30 shows as "30天".
        mCountDayTV.setText(String.valueOf(countDay) + "天");

        sUserId = SharePreferenceUtils.getString(mContext, "id");
        token = SharePreferenceUtils.getString(mContext, "token");
        // Runs last, so the car list request starts only after the extras are read.
        getDataByRole();
    }

    /**
     * Rebuilt on every processResult call. Confirming a choice stores the car at the picked index
     * and immediately sends the update, so choosing a car and saving are one step.
     */
    private void initPicker() {
        GlobalKt.log(TAG, "initPicker: ");
        mCarPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                mCarInfo = mCarInfoList.get(options1);
                updateinsetion();
            }
        })
            .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                }
            })
            .build();
        // Only the first column is filled; the second and third get null.
        mCarPicker.setNPicker(mCarListOption, null, null);
        mCarPicker.setSelectOptions(0, 0, 0);
    }

    /**
     * Sends the calculator values with the chosen car's user id as "id". countDay goes out under
     * the key "countDown". mCarType, mAccidentType and mCarInfo must be non-null here. The reply
     * reaches okhttpCallback tagged UPDATE_MSG.
     */
    private void updateinsetion() {
        JSONObject params = new JSONObject();
        try {
            params.put("carType", mCarType.getTypeCode());
            params.put("registerDate", mRegisterDate);
            params.put("accidentType", mAccidentType.getTypeCode());
            params.put("id", mCarInfo.getCarUserId());
            params.put("exemptionPeriod", exemptionPeriod);
            params.put("exemptionEnd", exemptionEnd);
            params.put("countDown", countDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPut("https://api-gateway.example/api/v1/UserVehicle/updateinsection", params, UPDATE_MSG,
            TAG, mActivity, new okhttpCallback());
    }

    private void getDataByRole() {
        // Role 1 loads the manager list with no group or relation filter and an empty plate
        // filter, role 2 loads the driver list, and roles 3 and 4 share the C-side list. Any other
        // value sends no request, so the list stays empty and Save only shows a toast.
        int role = SharePreferenceUtils.getInt(mContext, "role");
        switch (role) {
            case 1: //B端管理
                getBMngCarList(null, null, "");
                break;
            case 2: //B端司机
                getBDriverCarList();
                break;
            case 3: //C端
            case 4: //C端
                getCCarList();
                break;
            default:
                break;
        }
    }

    /**
     * B端管理员获取车辆列表
     *
     * @param carGroupId     车辆分组id
     * @param custRelationId 客户关系类型
     * @param plateNumber    车牌号
     */
    public void getBMngCarList(String carGroupId, String custRelationId,
        String plateNumber) {
        // Filters are sent as flat indexed keys. Rule 0 excludes relationType 2. Rule 1 takes
        // custRelationId when it passes Judge.p and is not "-1", otherwise both 1 and 2. Rule 2
        // matches a real group id with eq, uses nu with empty data for "-1", and sends eq with no
        // data otherwise. Rule 3 is a contains match on the plate.
        JSONObject params = new JSONObject();
        try {
            params.put("filter.rules[0].field", "relationType");
            params.put("filter.rules[0].op", "ne");
            params.put("filter.rules[0].data", "2");

            params.put("filter.rules[1].field", "custRelationType");
            params.put("filter.rules[1].op", "ins");
            if (Judge.p(custRelationId) && !custRelationId.equals("-1")) {
                params.put("filter.rules[1].datas[0]", custRelationId);
            } else {
                params.put("filter.rules[1].datas[0]", "1");
                params.put("filter.rules[1].datas[1]", "2");
            }

            params.put("filter.rules[2].field", "carGroupId");
            if (Judge.p(carGroupId) && !carGroupId.equals("-1") && !carGroupId
                .equals("-2")) {
                params.put("filter.rules[2].op", "eq");
                params.put("filter.rules[2].data", carGroupId);
            } else if (Judge.p(carGroupId) && carGroupId.equals("-1")) {
                params.put("filter.rules[2].op", "nu");
                params.put("filter.rules[2].data", "");
            } else {
                params.put("filter.rules[2].op", "eq");
            }

            params.put("filter.rules[3].field", "plateNumber");
            params.put("filter.rules[3].op", "cn");
            params.put("filter.rules[3].data", plateNumber);

            params.put("pageIndex", 1);
            // Only the first page of up to 500 cars is requested.
            params.put("pageSize", 500);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api-gateway.example/api/v1/vehicle/queryForEnterprise";

        Http.httpGet(url, params,
            TAG + " 获取B端管理员车辆列表", mActivity,
            new HttpCallback() {
                @Override
                public void onBefore(int requestId) {
                    // The progress dialog covers the whole request; onAfter dismisses it.
                    showProgressDialog();
                }
                @Override
                public void onAfter(int requestId) {
                    dismissProgressDialog();
                }
                @Override
                public void onResponse(String response, int requestId) {
                    processResult(response);
                }
            });
    }

    public void getBDriverCarList() {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("pageIndex", 1);
            // The driver list is limited to the first 200 cars.
            paramsJson.put("pageSize", 200);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api-gateway.example/api/v1/vehicle/QueryByDriver";
        Http.httpGet(url, paramsJson,
            TAG + " 获取B端司机车辆列表", mActivity,
            new HttpCallback() {
                @Override
                public void onBefore(int requestId) {
                    showProgressDialog();
                }
                @Override
                public void onAfter(int requestId) {
                    dismissProgressDialog();
                }
                @Override
                public void onResponse(String response, int requestId) {
                    processResult(response);
                }
            });
    }

    public void getCCarList() {
        JSONObject params = new JSONObject();
        try {
            // Reads the stored user id afresh instead of using sUserId.
            params.put("sUserId",
                SharePreferenceUtils.getString(mContext, "id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api-gateway.example/api/v2/UserVehicle/queryVehicleForSyc";
        Http.httpGet(url, params,
            TAG + " 获取C端车辆列表", mActivity,
            new HttpCallback() {
                @Override
                public void onBefore(int requestId) {
                    showProgressDialog();
                }
                @Override
                public void onAfter(int requestId) {
                    dismissProgressDialog();
                }
                @Override
                public void onResponse(String response, int requestId) {
                    processResult(response);
                }
            });
    }

    private void processResult(String result) {
        try {
            // Both lists are cleared first, so each response replaces the previous list rather
            // than appending to it.
            mCarInfoList.clear();
            mCarListOption.clear();
            // Parsing here makes a reply that is not a JSON object throw before any car is added.
            // Any exception skips the cache write and the picker rebuild.
            JSONObject obj = new JSONObject(result);
            List<CarDataBean> carDataBeanList = JsonUtil
                .getJsonList(result, CarDataBean.class, "data");
            if (Judge.p(carDataBeanList)) {
                for (int i = 0; i < carDataBeanList.size(); i++) {
                    mCarInfoList.add(carDataBeanList.get(i));//车辆实体类
                    // A car without a plate number still gets a picker row labelled "暂无车牌号", which
                    // keeps the two lists aligned by index.
                    mCarListOption.add(
                        Judge.p(carDataBeanList.get(i).getPlateNumber())
                            ? carDataBeanList.get(i).getPlateNumber()
                            : "暂无车牌号");//车牌号集合
                }
            }
            // The parsed list is cached as JSON under "TagCarList".
            SharePreferenceUtils.setString(mContext, "TagCarList",
                JsonUtil.objectToJson(mCarInfoList));

            initPicker();
        } catch (Exception e) {
        }
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.cancle:
                // The click is dropped when CommonUtil.isFastClick reports true.
                if (CommonUtil.isFastClick())
                    return;
                // Tells other screens listening for FinishAnnualCalculatorEvent to close before
                // this one finishes.
                EventBus.getDefault().post(new FinishAnnualCalculatorEvent());
                finish();
                break;
            case R.id.relSave: {
                if (CommonUtil.isFastClick())
                    return;
                if (mCarInfoList.size() == 0) {
                    ToastUtils.showToasts("暂无可选车辆,请先新增车辆!");
                } else {
                    GlobalKt.log(TAG, "OnClick: mCarInfo==" + mCarInfo);
                    // With a picker built and no car chosen, the picker opens and its confirmation
                    // sends the update. Otherwise the update is sent with the current mCarInfo.
                    if (mCarPicker != null && mCarInfo == null) {
                        mCarPicker.show();
                    } else {
                        updateinsetion();
                    }
                }
            }
            break;
        }
    }

    /**
     * Non-static inner class, so it reads this activity's fields when the update reply arrives.
     * Only the UPDATE_MSG id is handled; other ids are ignored.
     */
    public class okhttpCallback extends HttpCallback {
        @Override
        public void onBefore(int requestId) {
            showProgressDialog();
        }
        @Override
        public void onAfter(int requestId) {
            dismissProgressDialog();
        }
        @Override
        public void onResponse(String response, int requestId) {
            // A reply arriving after the activity is destroyed is dropped, so no events are posted
            // and no screen is started.
            if (isDestroyed()) {
                return;
            }
            switch (requestId) {
                case UPDATE_MSG:
                    GlobalKt.log(TAG, "onResponse: UPDATE_MSG" + response);
                    EventBus.getDefault().post(new RefreshCarDetailEvent());

                    EventBus.getDefault().post(new FinishAnnualCalculatorEvent());
                    // Sets a stored flag, "refreshcarlist", so that code reading it can reload its
                    // car list.
                    SharePreferenceUtils.setBoolean(mContext, "refreshcarlist", true);
                    Intent intent = new Intent(mContext, AnnualCheckDetailActivity.class);
                    intent.putExtra("carType", mCarType);
                    intent.putExtra("accidentType", mAccidentType);
                    intent.putExtra("registerDate", mRegisterDate);
                    intent.putExtra("exemptionPeriod", exemptionPeriod);
                    intent.putExtra("exemptionEnd", exemptionEnd);
                    intent.putExtra("countDay", countDay);
                    // Passes on either the car picked here or the one received in the intent.
                    intent.putExtra("carInfo", mCarInfo);
                    mContext.startActivity(intent);
                    finish();

                    break;
            }
        }
    }
}
