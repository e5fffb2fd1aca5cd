/*
 * Screen where the user enters driving licence details: licence number, archive number,
 * first-issue date and region, each typed, picked or filled from a photo. setContentView reads the
 * stored token and user id, wires the back and camera buttons and builds the region and date
 * pickers; the injected views must already be bound by then, because it uses rlToptwo directly.
 * OnClick dispatches every injected click by view id, showing a picker or a sample popup, or
 * validating the form and submitting it. The photo path runs through a camera activity,
 * onActivityResult and a recognition service that fills the number and date fields, and a
 * successful submit opens DrivingDetailsActivity and closes this screen.
 */
package com.altetro.commercialcar.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.RecognizeService;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.FileUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.KeyboardUtils;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.InfoDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *驾驶证
 */

public class DrivingActivity extends BaseActivity {

    /**
     * These fields are filled by DrivingActivity$$ViewInjector in the same package, so they cannot
     * be private.
     */
    EditText edDriJsz;
    EditText edDriDangan;
    EditText edDriBeizhu;
    EditText edCity;
    ImageView imgJiantou;
    RelativeLayout relSelectNow;
    RelativeLayout rlToptwo;
    EditText edDriTime;
    /**
     * Option labels for opCity. The picker reports a selected index, which is looked up in this
     * list, so the list order is the order the user sees.
     */
    private List<String> list = new ArrayList<String>();
    TimePickerView mDatePicker;
    private static final String TAG = "DrivingActivity";

    // 拍照的请求标志
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;
    private OptionsPickerView opCity;
    /**
     * getPutParams stores the last request body it built here.
     */
    private JSONObject params;
    /**
     * Region chosen in opCity. It stays null until a choice is made, and OnClick refuses to submit
     * while it is null.
     */
    private String cityName;
    private String sUserId;
    private String strJsz;
    /**
     * First-issue date as yyyy-MM-dd, set by the date picker or by recognition. While it is null,
     * submission is refused.
     */
    private String firstReceiveDate;
    private String token;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_driving);
        // The user id read here is what submitLicense later sends as userId.
        token = SharePreferenceUtils.getString(getActivity(), "token");
        sUserId = SharePreferenceUtils.getString(getActivity(), "id");
        findViewById(R.id.imgLeftAddCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Tapping the photo header requests camera, read-storage and write-storage permissions
        // together. The camera opens only when isAll reports that every requested permission was
        // granted.
        rlToptwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                XXPermissions.with(mActivity)
                        // 可设置多组权限
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        // 开始请求
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    Intent intent = new Intent(DrivingActivity.this, CameraActivity.class);
                                    // The camera writes its photo to the file from
                                    // FileUtil.getSaveFile, and onActivityResult reads that same
                                    // path, so both sides must keep using this helper.
                                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                            FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                            CameraActivity.CONTENT_TYPE_GENERAL);
                                    startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // When quick is set, the denied entries are walked in order. The
                                // first storage permission found shows a settings dialog and ends
                                // the handler, while any other entry before it shows the camera
                                // dialog and the loop continues. Without quick, only a toast is
                                // shown.
                                if (quick) {
                                    for (int i = 0; i < denied.size(); i++) {
                                        GlobalKt.log("DrivingActivity", denied.get(i));
                                        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(denied.get(i)) ||
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(denied.get(i))) {
                                            new InfoDialog(getActivity()).show("提示", "您的文件读写权限未打开，请手动授予",
                                                    "稍后", "前往设置", new Function0<Unit>() {
                                                        @Override
                                                        public Unit invoke() {
                                                            // Confirming the dialog opens the app's permission
                                                            // settings. The null passed after this function is
                                                            // the action for the other button.
                                                            XXPermissions.gotoPermissionSettings(getActivity());
                                                            return null;
                                                        }
                                                    }, null);
                                            return;
                                        } else {
                                            new InfoDialog(getActivity()).show("提示", "您的相机权限未打开，请手动授予",
                                                    "稍后", "前往设置", new Function0<Unit>() {
                                                        @Override
                                                        public Unit invoke() {
                                                            XXPermissions.gotoPermissionSettings(getActivity());
                                                            return null;
                                                        }
                                                    }, null);
                                        }
                                    }
                                    return;
                                }
                                ToastUtils.showToasts("获取权限失败");
                            }
                        });
            }
        });
        // Both pickers and the region list are set up once, when the content view is created.
        initTimePicker();
        initCites();
    }

    /**
     * Fills list with 29 province-level names, then 11 city names and then 13 more, 53 entries in
     * all. The picker's selected index is mapped back through this list.
     */
    private void initCites() {
        list.add("北京");
        list.add("天津");
        list.add("上海");
        list.add("重庆");
        list.add("辽宁");
        list.add("吉林");
        list.add("黑龙江");
        list.add("河北");
        list.add("山西");
        list.add("陕西");
        list.add("山东");
        list.add("安徽");
        list.add("河南");
        list.add("湖北");
        list.add("湖南");
        list.add("江西");
        list.add("福建");
        list.add("云南");
        list.add("海南");
        list.add("四川");
        list.add("贵州");
        list.add("广东");
        list.add("甘肃");
        list.add("青海");
        list.add("西藏");
        list.add("新疆");
        list.add("广西");
        list.add("内蒙古");
        list.add("宁夏");

        list.add("湖州");
        list.add("嘉兴");
        list.add("杭州");
        list.add("绍兴");
        list.add("宁波");
        list.add("舟山");
        list.add("金华");
        list.add("衢州");
        list.add("丽水");
        list.add("台州");
        list.add("温州");

        list.add("徐州");
        list.add("连云港");
        list.add("宿迁");
        list.add("盐城");
        list.add("淮安");
        list.add("扬州");
        list.add("泰州");
        list.add("南通");
        list.add("镇江");
        list.add("南京");
        list.add("常州");
        list.add("无锡");
        list.add("苏州");
    }

    /**
     * Builds two pickers: opCity for the region and mDatePicker for the first-issue date.
     */
    private void initTimePicker() {
        opCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                GlobalKt.log("DrivingActivity", "onOptionsSelect: " + list.get(options1));
                // options1 indexes list directly; the other two levels are unused because
                // setNPicker gets only one list. For example, picking the third entry gives index
                // 2 and "上海". The choice is kept in cityName, saved under "cityName" in shared
                // preferences and shown in edCity.
                cityName = list.get(options1);
                SharePreferenceUtils.setString(DrivingActivity.this, "cityName", cityName);
                edCity.setText(cityName);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).build();
        // A one-level picker that opens with the first entry preselected.
        opCity.setNPicker(list, null, null);
        opCity.setSelectOptions(0, 0, 0);

        // 时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the allowed range runs from 1 February 2000 to 10 October
        // 2030. The picker opens on today's date.
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 9, 10);

        mDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is stored as yyyy-MM-dd, the same form onActivityResult produces, so
                // submitLicense gets one format whichever source set it.
                firstReceiveDate = getTime(date);
                edDriTime.setText(firstReceiveDate);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_date_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons. Finish calls
                        // returnData, which fires onTimeSelect with the wheel's current date, and
                        // then closes the picker; cancel only closes it, keeping the previous
                        // firstReceiveDate.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                mDatePicker.returnData();
                                mDatePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                mDatePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.BLUE)
                .build();
    }

    /**
     * Formats in the default locale and time zone; for example, 5 March 2015 gives "2015-03-05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Single handler for every click that the injector wires; the view id picks the action. Three
     * ids show the licence sample popup (type 1), and imgBianhao shows the archive sample (type
     * 2).
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.imgright:
                popJiaShiZheng(1);
                break;
            case R.id.imgJiashizheng2:
                popJiaShiZheng(1);
                break;
            case R.id.imgright2:
                popJiaShiZheng(1);
                break;
            case R.id.imgBianhao:
                popJiaShiZheng(2);
                break;
            case R.id.edCity:
                // The keyboard is hidden before the picker is shown, so it does not stay open over
                // the wheels.
                KeyboardUtils.hideKeyboard(edCity);
                opCity.show(v);
                break;
            case R.id.imgJiantou:
                KeyboardUtils.hideKeyboard(imgJiantou);
                opCity.show(v);
                break;
            case R.id.relSelectNow:
                // The checks stop at the first failure and show one toast. In order: the number
                // must have at least 18 characters and pass StringUtil.isNumberLetter, a date must
                // be set, the archive number must have at least 12 characters, and a region must
                // be chosen. The lengths are only minimums, so a 19-character number also passes.
                String driLicenseNumber = edDriJsz.getText().toString().trim();
                String driArchivesNumber = edDriDangan.getText().toString().trim();
                boolean isNumberLetter = StringUtil.isNumberLetter(driLicenseNumber);
                if (driLicenseNumber.length() < 18) {
                    showToast("请输入18位驾驶证号");
                } else if (!isNumberLetter) {
                    showToast("请输入18位驾驶证号");
                } else if (firstReceiveDate == null) {
                    showToast("请选择初次领证日期");
                } else if (driArchivesNumber.length() < 12) {
                    showToast("请输入12位档案编号");
                } else if (cityName == null) {
                    showToast("请选择地区");
                } else {
                    submitLicense(sUserId, driLicenseNumber, driArchivesNumber, cityName, firstReceiveDate);
                }
                break;
            case R.id.edDriTime:
                KeyboardUtils.hideKeyboard(v);
                if (mDatePicker != null) {
                    //时间选择器
                    mDatePicker.show(v);
                }
                break;
        }
    }

    /*提交驾驶证信息*/
    private void submitLicense(String sUserId, String driLicenseNumber, String driArchivesNumber,
                              String cityName, String time) {

        // Posts the JSON body, with onBefore and onAfter wrapping the request in the progress
        // dialog.
        JSONObject params = getPutParams(sUserId, driLicenseNumber, driArchivesNumber, cityName, time);
        GlobalKt.log("DrivingActivity", "参数是-----" + params);
        String UrlParams = "https://app-gateway.example/api/v1/UserVehicle/addlicense";
        Http.httpPostString(UrlParams, params, TAG, mActivity, new HttpCallback() {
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
                // The response is dropped once the activity is destroyed, because the steps below
                // start an activity and finish this one. Only ret 0 moves on; for any other code
                // this callback only logs the response.
                if (isDestroyed()) {
                    return;
                }
                GlobalKt.log(TAG, "response--->" + response);
                int jsonCode = JsonUtil.getJsonCode(response, "ret");
                if (jsonCode == 0) {
                    Intent intent = new Intent(DrivingActivity.this, DrivingDetailsActivity.class);
                    // CLEAR_TOP removes any activities above an existing DrivingDetailsActivity
                    // instead of stacking another one, and finish takes this form off the back
                    // stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /*上传参数*/
    public JSONObject getPutParams(String sUserId, String driLicenseNumber,
                                   String driArchivesNumber, String cityName, String firstReceiveDate) {
        // The argument names differ from the keys: cityName is sent as district and
        // driLicenseNumber as driverLicenseNumber. On a JSONException the trace is printed and the
        // object is returned with whatever keys were already put.
        JSONObject params = new JSONObject();
        try {
            params.put("userId", sUserId);
            params.put("driverLicenseNumber", driLicenseNumber);
            params.put("archivesNumber", driArchivesNumber);
            params.put("firstReceiveDate", firstReceiveDate);
            params.put("district", cityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params = params;
        return params;
    }

    /**
     * A type of 1 inflates the driving licence sample layout, and any other value inflates the
     * archive sample. Both popups are full width and centred on main2.
     */
    private void popJiaShiZheng(int type) {
        PopupWindow pop;
        if (type == 1) {  //驾驶证
            View content1 = LayoutInflater.from(this).inflate(R.layout.pop_layout_jiashizheng, null);
            pop = new PopupWindow(content1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {  //档案
            View content1 = LayoutInflater.from(this).inflate(R.layout.pop_layout_dangan, null);
            pop = new PopupWindow(content1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A background drawable is needed for setOutsideTouchable to dismiss the popup on an
        // outside tap. Its alpha is then lowered to 100 out of 255.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setAnimationStyle(android.R.style.Animation_Translucent);
        pop.getBackground().setAlpha(100);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setTouchable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation((View) findViewById(R.id.main2), Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(pop, findViewById(R.id.main2), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the camera request starts recognition, which reads the
        // same save-file path that the camera wrote to. The progress dialog opened here is closed
        // in both branches of onResult.
        if (requestCode == REQUEST_CODE_DRIVING_LICENSE && resultCode == RESULT_OK) {
            showProgressDialog();
            // 识别成功回调，驾驶证识别
            RecognizeService.recDrivingLicense(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    GlobalKt.log("DrivingActivity", "result-------->>>:" + result);
                    try {
                        // The result is parsed as JSON whose words_result holds one object per
                        // recognised field, each carrying a words string.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject words_result = jsonObject.getJSONObject("words_result");
                        // A missing "words_result", "证号" or "初次领证日期" throws a
                        // JSONException, which this catch handles by closing the progress
                        // dialog.
                        JSONObject jsonZhenghao = words_result.getJSONObject("证号");
                        JSONObject jsonLingzheng = words_result.getJSONObject("初次领证日期");

                        // optString gives an empty string when words is absent. The isEmpty checks
                        // below treat that as no value and leave the matching field as it was.
                        strJsz = jsonZhenghao.optString("words");
                        String receiveDate = jsonLingzheng.optString("words");

                        GlobalKt.log("DrivingActivity", "初次领证日期:" + receiveDate);
                        if (!TextUtils.isEmpty(receiveDate) && receiveDate.length() >= 8) {
                            // The recognized date is expected as eight digits with no separators.
                            // For example "20150305" becomes "2015-03-05". A value shorter than
                            // 8 characters is ignored and the earlier date is kept.
                            firstReceiveDate = receiveDate.substring(0, 4) + "-" + receiveDate.substring(4, 6) + "-" + receiveDate.substring(6, 8);
                            edDriTime.setText(firstReceiveDate);
                        }

                        GlobalKt.log("DrivingActivity", "onResult: 初次:" + strJsz);
                        // A recognised number replaces the text only when it is non-empty. It is
                        // not validated here, so OnClick's checks still apply at submit.
                        if (!TextUtils.isEmpty(strJsz)) {
                            edDriJsz.setText(strJsz);
                        }
                        dismissProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }
            });
        }
    }

}
