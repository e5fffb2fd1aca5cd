/*
 * Lets a user publish a new car-source listing, or edit an existing one when a CarSourceBean
 * arrives as the "data" extra. The screen collects origin and destination from a map-picker
 * activity, a vehicle from a car-picker activity, and type and length from a dialog. Weight,
 * contact name, phone and remark are typed in. Each watched field re-runs checkEmpty to enable the
 * publish button. publish then merges fresh picks with the edited record's values into one JSON
 * body, and sends it by POST for a new listing or by PUT for an edit. On success it broadcasts
 * refresh events over EventBus and closes.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CarNetCarBean;
import com.altetro.commercialcar.bean.CarSourceBean;
import com.altetro.commercialcar.bean.CarTypeLengthBean;
import com.altetro.commercialcar.bean.FindReloadEvent;
import com.altetro.commercialcar.bean.PoiSearchBean;
import com.altetro.commercialcar.bean.RefreshMyCarSourceListEvent;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.DialogSelectCarTypeLength;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowCondensedSemiBold;
import com.altetro.commercialcar.widget.InfoDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业、个人发布车源
 */
public class PublishCarSourceActivity extends BaseActivity {
    /**
     * Passed as the request tag to every Http call made from this screen.
     */
    private final String TAG = PublishCarSourceActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult uses to tell which picker is returning: start address,
     * end address, or vehicle.
     */
    public static final int REQ_START_ADDR = 101;
    public static final int REQ_END_ADDR = 102;
    public static final int REQ_SELECT_CAR = 103;
    /**
     * View fields are left package-private and unannotated so the view injector in this package
     * can assign them and later null them.
     */
    LinearLayout llNoCar;
    TextViewBarlowCondensedSemiBold tvPlateNum;
    LinearLayout llCar;
    ClearEditText etCarWeight;
    TextView tvAddrStart;
    TextView tvAddrEnd;
    TextView tvCarTypeLength;
    TextView tvCarType;
    ClearEditText etUsername;
    ClearEditText etUserTel;
    ClearEditText etRemark;
    TextView tvCancel;
    TextView tvPublish;
    LinearLayout llAddrStart;
    LinearLayout llAddrEnd;
    LinearLayout llCarTypeLength;
    TextView tvTitle;
    ImageView ivCarArrow;

    /**
     * Each stays null until its picker returns a result. While one is null, publish falls back to
     * the edited record's address fields, or leaves them unset for a new listing.
     */
    private PoiSearchBean mStartPoiSearchBean, mEndPoiSearchBean;
    /**
     * Current type/length choice. It is seeded from the record in edit mode, replaced or cleared
     * by the dialog callback, and read by publish.
     */
    private CarTypeLengthBean carTypeLengthBean;
    /**
     * Non-null switches the whole screen into edit mode: other title, car locked, PUT instead of
     * POST.
     */
    private CarSourceBean data;
    /**
     * Vehicle picked for a new listing. It stays null in edit mode because the car picker never
     * opens there.
     */
    private CarNetCarBean carNetCarBean;
    /**
     * Read once at start-up. Only the value 1 shows the ownership label on tvCarType.
     */
    private int role;

    @Override
    protected void setContentView() {
        // The layout is set first and the extra and role are read before initView, because
        // initView writes to the views and branches on both data and role.
        setView(R.layout.activity_publish_car_source);
        data = (CarSourceBean) getIntent().getSerializableExtra("data");
        role = getRole();
        initView();
    }

    private void initView() {
        CommonUtil.dotReserved(etCarWeight, 2);

        // Create mode leaves the form as laid out; edit mode pre-fills every field from the
        // record.
        if (data != null) {
            tvTitle.setText("编辑车源");
            tvAddrStart.setText(data.getBeginProName() + data.getBeginCityName() + data.getBeginDistName() + data.getBeginAddress());
            tvAddrEnd.setText(data.getEndProName() + data.getEndCityName() + data.getEndDistName() + data.getEndAddress());
            // Renders as type name, a slash, then the length. When Judge.p rejects the length, a
            // fixed placeholder stands in for it.
            tvCarTypeLength.setText(data.getCarjsonModel().getCarTypeName() + "/" + (Judge.p(data.getCarjsonModel().getCarLength()) ? data.getCarjsonModel().getCarLength() : "车长不限"));
            etCarWeight.setText(StringUtil.getMoneyValue(data.getCarjsonModel().getCarryingCapacity()));
            etUsername.setText(Judge.p(data.getUserName()) ? data.getUserName() : "");
            // A stored number that fails isMobileNO is shown as blank, so checkEmpty keeps publish
            // disabled until a valid-looking number is typed.
            etUserTel.setText(StringUtil.isMobileNO(data.getTelNumber()) ? data.getTelNumber() : "");
            etRemark.setText(Judge.p(data.getRemark()) ? data.getRemark() : "");
            tvPlateNum.setText(TextUtils.isEmpty(data.getCarjsonModel().getPlateNumber()) ? "无车牌号" : data.getCarjsonModel().getPlateNumber());

            // Only role 1 sees the ownership label. Own type 1 and 2 each get their own text,
            // colour and background, and any other value hides the label.
            if (role == 1) {
                tvCarType.setVisibility(View.VISIBLE);
                if (data.getCarjsonModel().getCarOwnType() == 1) {
                    tvCarType.setText("车队自有车辆");
                    tvCarType.setTextColor(Color.parseColor("#FFD19372"));
                    tvCarType.setBackground(getResources().getDrawable(R.drawable.bg_orange_top_left_bottom_right_corner5));
                } else if (data.getCarjsonModel().getCarOwnType() == 2) {
                    tvCarType.setText("挂靠车辆");
                    tvCarType.setTextColor(Color.parseColor("#FF689ACF"));
                    tvCarType.setBackground(getResources().getDrawable(R.drawable.bg_shape_btn_blue_5151));
                } else {
                    tvCarType.setVisibility(View.GONE);
                }
            } else {
                tvCarType.setVisibility(View.GONE);
            }
            llCar.setVisibility(View.VISIBLE);
            llNoCar.setVisibility(View.GONE);
            // The arrow is hidden because OnClick ignores car taps in edit mode, so the vehicle
            // cannot be changed.
            ivCarArrow.setVisibility(View.GONE);
            // Rebuilds a selection object holding just the stored type id, name and single length.
            // The dialog can then open on the current choice, and publish can reuse it unchanged.
            CarTypeLengthBean mCarTypeLengthBean = new CarTypeLengthBean();
            mCarTypeLengthBean.setId(data.getCarjsonModel().getCarTypeId());
            List<Double> lengthArray = new ArrayList<>();
            lengthArray.add(data.getCarjsonModel().getCarLength());
            mCarTypeLengthBean.setLengthArray(lengthArray);
            mCarTypeLengthBean.setTruckTypeName(data.getCarjsonModel().getCarTypeName());
            carTypeLengthBean = mCarTypeLengthBean;
        }
    }

    @Override
    public void onBackPressed() {
        InfoDialog exitDialog = new InfoDialog(mContext);
        exitDialog.show("您确定取消发布此车源？", "", () -> {
            PublishCarSourceActivity.super.onBackPressed();
            return null;
        }, null);
    }

    /**
     * Single click handler for every bound view. Each case first returns on
     * CommonUtil.isFastClick, so a rapid second tap is dropped.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tvCancel:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                InfoDialog dialog = new InfoDialog(mContext);
                dialog.show("您确定取消发布此车源？", "", () -> {
                    finish();
                    return null;
                }, null);
                break;
            case R.id.tvPublish:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // checkEmpty runs again here even though it already drives the button's enabled
                // state. Only when it passes does checkInput validate the phone and possibly
                // toast, and only then does publish run.
                if (checkEmpty())
                    if (checkInput())
                        publish();
                break;
            case R.id.llAddrStart:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, SelectMapPointActivity.class);
                // The same map-picker activity serves both ends; the boolean extra tells it which
                // one is being chosen.
                intent.putExtra("isStartAddr", true);
                startActivityForResult(intent, REQ_START_ADDR);
                break;
            case R.id.llAddrEnd:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                Intent intentEnd = new Intent(mContext, SelectMapPointActivity.class);
                intentEnd.putExtra("isStartAddr", false);
                startActivityForResult(intentEnd, REQ_END_ADDR);
                break;
            case R.id.llCarTypeLength:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                DialogSelectCarTypeLength carTypeLengthDialog = new DialogSelectCarTypeLength(mContext);
                // The dialog opens on the current selection, or on none when carTypeLengthBean is
                // null. A null result clears both the selection and the label.
                carTypeLengthDialog.show(carTypeLengthBean, true, (position, obj) -> {
                    if (obj == null) {
                        carTypeLengthBean = null;
                        tvCarTypeLength.setText("");
                    } else {
                        carTypeLengthBean = (CarTypeLengthBean) obj;
                        StringBuilder truckLength = new StringBuilder();
                        if (Judge.p(carTypeLengthBean.getTruckTypeName())) {
                            truckLength.append(carTypeLengthBean.getTruckTypeName());
                        }
                        // Example: name "Van" with lengths [4.2, 6.8] builds "Van/4.2、6.8、", and
                        // the substring drops the final separator. Without a name the text starts
                        // at the slash, for example "/4.2".
                        if (Judge.p(carTypeLengthBean.getLengthArray())) {
                            truckLength.append("/");
                            Iterator<Double> iterator = carTypeLengthBean.getLengthArray().iterator();
                            while (iterator.hasNext()) {
                                truckLength.append(iterator.next() + "、");
                            }
                            truckLength = new StringBuilder(truckLength.substring(0, truckLength.length() - 1));
                        }
                        tvCarTypeLength.setText(truckLength.toString());

                    }
                });
                break;
            case R.id.llCar:
            case R.id.llNoCar:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // Tapping either car row opens the car picker only for a new listing.
                if (data == null) {
                    Intent mIntent = new Intent(mContext, PublishSelectCarActivity.class);
                    startActivityForResult(mIntent, REQ_SELECT_CAR);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing Intent changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQ_START_ADDR) {
                mStartPoiSearchBean = (PoiSearchBean) data.getSerializableExtra("bean");
                // The label shows the POI's address, while publish builds the stored address from
                // town, street and remark instead.
                tvAddrStart.setText(StringUtil.ifEmp(mStartPoiSearchBean.getAddress()));
            } else if (requestCode == REQ_END_ADDR) {
                mEndPoiSearchBean = (PoiSearchBean) data.getSerializableExtra("bean");
                tvAddrEnd.setText(StringUtil.ifEmp(mEndPoiSearchBean.getAddress()));
            } else if (requestCode == REQ_SELECT_CAR) {
                // Applies the same ownership-label rules as initView, but reads
                // getCustRelationType from the picked car. The car row then replaces the empty
                // placeholder row.
                carNetCarBean = (CarNetCarBean) data.getSerializableExtra("bean");
                tvPlateNum.setText(TextUtils.isEmpty(carNetCarBean.getPlateNumber()) ? "无车牌号" : carNetCarBean.getPlateNumber());
                if (role == 1) {
                    tvCarType.setVisibility(View.VISIBLE);
                    if (carNetCarBean.getCustRelationType() == 1) {
                        tvCarType.setText("车队自有车辆");
                        tvCarType.setTextColor(Color.parseColor("#FFD19372"));
                        tvCarType.setBackground(getResources().getDrawable(R.drawable.bg_orange_top_left_bottom_right_corner5));
                    } else if (carNetCarBean.getCustRelationType() == 2) {
                        tvCarType.setText("挂靠车辆");
                        tvCarType.setTextColor(Color.parseColor("#FF689ACF"));
                        tvCarType.setBackground(getResources().getDrawable(R.drawable.bg_shape_btn_blue_5151));
                    } else {
                        tvCarType.setVisibility(View.GONE);
                    }
                } else {
                    tvCarType.setVisibility(View.GONE);
                }
                llCar.setVisibility(View.VISIBLE);
                llNoCar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills a new CarSourceBean field by field: a fresh picker result when there is one, else the
     * edited record, else nothing. The bean is then serialized to JSON and the flags are added.
     * checkEmpty and checkInput have already passed before it is called.
     */
    private void publish() {
        JSONObject json = null;
        try {
            CarSourceBean carSourceBean = new CarSourceBean();
            carSourceBean.setUserName(etUsername.getText().toString().trim());
            carSourceBean.setTelNumber(etUserTel.getText().toString().trim());
            // The street-level address is rebuilt from town, street and remark. The coordinates
            // become strings by concatenation with an empty string.
            if (mStartPoiSearchBean != null) {
                carSourceBean.setBeginDistCode(mStartPoiSearchBean.getAdcode());
                carSourceBean.setBeginAddress(mStartPoiSearchBean.getTown() + mStartPoiSearchBean.getStreet() + mStartPoiSearchBean.getRemark());
                carSourceBean.setBeginLat(mStartPoiSearchBean.getLat() + "");
                carSourceBean.setBeginLng(mStartPoiSearchBean.getLng() + "");
            } else {
                if (data != null) {
                    carSourceBean.setBeginDistCode(data.getBeginDistCode());
                    carSourceBean.setBeginAddress(data.getBeginAddress());
                    carSourceBean.setBeginLat(data.getBeginLat());
                    carSourceBean.setBeginLng(data.getBeginLng());
                }
            }
            if (mEndPoiSearchBean != null) {
                carSourceBean.setEndDistCode(mEndPoiSearchBean.getAdcode());
                carSourceBean.setEndAddress(mEndPoiSearchBean.getTown() + mEndPoiSearchBean.getStreet() + mEndPoiSearchBean.getRemark());
                carSourceBean.setEndLat(mEndPoiSearchBean.getLat() + "");
                carSourceBean.setEndLng(mEndPoiSearchBean.getLng() + "");
            } else {
                if (data != null) {
                    carSourceBean.setEndDistCode(data.getEndDistCode());
                    carSourceBean.setEndAddress(data.getEndAddress());
                    carSourceBean.setEndLat(data.getEndLat());
                    carSourceBean.setEndLng(data.getEndLng());
                }
            }
            CarSourceBean.CarjsonModelBean carjsonModel = new CarSourceBean.CarjsonModelBean();
            // In edit mode the car id, ownership type and plate always come from the record. For a
            // new listing they come from the picked car.
            if (data != null) {
                carSourceBean.setCarId(data.getCarId());
                carjsonModel.setCarOwnType(data.getCarjsonModel().getCarOwnType());
                carjsonModel.setPlateNumber(data.getCarjsonModel().getPlateNumber());
            } else {
                if (carNetCarBean != null) {
                    carSourceBean.setCarId(carNetCarBean.getId());
                    carjsonModel.setCarOwnType(carNetCarBean.getCustRelationType());
                    carjsonModel.setPlateNumber(carNetCarBean.getPlateNumber());
                }
            }
            // The weight text is parsed as a double. afterChanged5 has already capped it below
            // 1000.
            carjsonModel.setCarryingCapacity(Double.parseDouble(etCarWeight.getText().toString().trim()));
            if (carTypeLengthBean != null) {
                carjsonModel.setCarTypeId(carTypeLengthBean.getId());
                carjsonModel.setCarTypeName(carTypeLengthBean.getTruckTypeName());
                if (Judge.p(carTypeLengthBean.getLengthArray())) {
                    // Only the first length is sent, even when the dialog allowed several. For
                    // example, [4.2, 6.8] is sent as 4.2.
                    carjsonModel.setCarLength(carTypeLengthBean.getLengthArray().get(0));
                }
            } else {
                if (data != null) {
                    carjsonModel.setCarTypeId(data.getCarjsonModel().getCarTypeId());
                    carjsonModel.setCarTypeName(data.getCarjsonModel().getCarTypeName());
                    carjsonModel.setCarLength(data.getCarjsonModel().getCarLength());
                }
            }
            carSourceBean.setCarjsonModel(carjsonModel);
            carSourceBean.setRemark(etRemark.getText().toString().trim());
            json = new JSONObject(JsonUtil.objectToJson(carSourceBean));
            // Role is re-read from shared preferences here rather than taken from the field. Roles
            // 1 and 2 publish as a company (isPersonal false), and every other role as personal.
            int role = SharePreferenceUtils.getInt(mContext, "role");
            if (role == 1 || role == 2) {
                json.put("isPersonal", false);//是否为个人车源-true，企业车源-false
            } else {
                json.put("isPersonal", true);
            }
            json.put("isEnable", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new listing is created with POST. An edit adds its id and is sent with PUT to the same
        // endpoint.
        if (data == null) {
            Http.httpPostString("https://gateway.example/api/v1/freights/vehicle-itineraries", json, 0, TAG, mActivity, new HttpCallback() {
                @Override
                public void onBefore(int id) {
                    showProgressDialog();
                }

                @Override
                public void onAfter(int id) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Tells the user's car-source list and the find screen to reload before this
                    // screen closes.
                    EventBus.getDefault().post(new RefreshMyCarSourceListEvent());
                    EventBus.getDefault().post(new FindReloadEvent(1, true));
                    finish();
                }
            });
        } else {
            try {
                // The record's id tells the server which listing the PUT replaces.
                json.put("id", data.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Http.httpPut("https://gateway.example/api/v1/freights/vehicle-itineraries", json, TAG, mActivity, new HttpCallback() {
                @Override
                public void onBefore(int id) {
                    showProgressDialog();
                }

                @Override
                public void onAfter(int id) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    EventBus.getDefault().post(new RefreshMyCarSourceListEvent());
                    // Closes the open detail screen for the edited listing, so returning does not
                    // show stale data.
                    if (CarSourceDetailActivity.instance != null) {
                        CarSourceDetailActivity.instance.finish();
                    }
                    finish();
                }

                @Override
                public void onError(String error, int id) {
                    super.onError(error, id);
                }
            });
        }

    }

    /**
     * Returns false at the first of seven fields, checked in form order, whose text Judge.n flags,
     * and true only when none is flagged. It shows no message, so a disabled publish button is the
     * only feedback. tvCarType and etRemark are not checked.
     */
    private boolean checkEmpty() {
        if (Judge.n(tvPlateNum.getText().toString()))
            return false;
        if (Judge.n(tvAddrStart.getText().toString()))
            return false;
        if (Judge.n(tvAddrEnd.getText().toString()))
            return false;
        if (Judge.n(tvCarTypeLength.getText().toString()))
            return false;
        if (Judge.n(etCarWeight.getText().toString()))
            return false;
        if (Judge.n(etUsername.getText().toString()))
            return false;
        if (Judge.n(etUserTel.getText().toString()))
            return false;
        return true;
    }

    /**
     * Only the phone format is checked here; it is the one failure the user is told about with a
     * toast.
     */
    private boolean checkInput() {
        if (!StringUtil.isMobileNO(etUserTel.getText().toString())) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Each watcher handler recomputes the button state from all seven fields, not just the one
     * that changed, so the order of edits does not matter.
     */
    public void afterChanged0(Editable string) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged1(Editable string) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged2(Editable string) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged6(Editable string) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged5(Editable string) {
        // Example: typing "1200" parses to 1200.0, which is at least 1000, so the text becomes
        // "999", the cursor moves to its end and a toast warns. Text that Judge.p rejects is not
        // parsed.
        String search = string.toString();
        if (Judge.p(search)) {
            double carsize = Double.parseDouble(search);
            if (carsize >= 1000) {
                // setText re-enters this watcher with "999". That value is below 1000, so the
                // nested call only updates the button and no loop follows.
                etCarWeight.setText("999");
                etCarWeight.setSelection(etCarWeight.getText().toString().trim().length());
                ToastUtils.showToasts("重量需要小于1000吨");
            }
        }

        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged7(Editable string) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged8(Editable string) {
        tvPublish.setEnabled(checkEmpty());
    }

}
