/*
 * Edits a stored driving licence record: the licence number, archive number, region and
 * first-issue date arrive as intent extras. The two numbers are shown partly starred and the full
 * values are restored into the text fields on first focus. A region list picker and a date picker
 * fill the region and date fields. OnClick handles the six bound views: it opens the pickers,
 * validates and saves, saves and then sets the record as default, or deletes after a confirm
 * dialog. Requests carry an integer id, and okhttpCallback switches on that id to toast, post a
 * RefreshDrivingStoreEvent on EventBus and finish.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.RefreshDrivingStoreEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.common.KotlinMethodKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.KeyboardUtils;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.InfoDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DrivingEditActivity extends BaseActivity {

    /**
     * Result code that onActivityResult checks before it reads a cityName extra.
     */
    public static final int REQUSET = 1;
    /**
     * DELETEID, UPDATESAVE and NOW are request ids handed to Http and matched in
     * okhttpCallback.onResponse; they must stay distinct.
     */
    private static final int DELETEID = 1001;
    private static final int UPDATESAVE = 1002;
    private final String TAG = "DrivingEditActivity";
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;
    private static final int NOW = 1003;
    private String userId;
    private String jiashizhenghao;
    private String strJiazhaofen;
    private View parent;
    private String params;
    private String cityName;
    /**
     * Assigned by DrivingEditActivity$$ViewInjector.inject and set back to null by its reset.
     */
    EditText edDriJsz;
    EditText edDriDangan;
    EditText edDriBeizhu;
    EditText edCity;
    RelativeLayout rlToptwo;
    EditText edDriTime;
    ImageView imgJiantou;


    private String token;
    private String sUserId;
    private String driverLicenseNumber;
    private String archivesNumber;
    private String ids;
    /**
     * Kept as a string from the intent and parsed with Integer.parseInt only when a save succeeds.
     */
    private String selectedIndex;
    private String firstReceiveDate;
    private String city = "山东";
    private String strJsz;
    private String strDangan2;
    private String strJsz2;
    private String danganbianhao;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    @Override
    protected void setContentView() {
        setView(R.layout.activity_driving_edit);
        // The back arrow closes the screen without saving.
        findViewById(R.id.imgLeftAddCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        token = SharePreferenceUtils.getString(getActivity(), "token");
        sUserId = SharePreferenceUtils.getString(getActivity(), "id");
        // The stored region is only a fallback; when an intent is present its "district" extra
        // overwrites cityName, even with null.
        cityName = SharePreferenceUtils.getString(this, "cityName");
        //从上页获取到的信息
        Intent intent = getIntent();
        if (intent != null) {
            driverLicenseNumber = intent.getStringExtra("driverLicenseNumber");
            archivesNumber = intent.getStringExtra("archivesNumber");
            cityName = intent.getStringExtra("district");
            ids = intent.getStringExtra("ids");
            userId = intent.getStringExtra("userId");
            firstReceiveDate = intent.getStringExtra("firstReceiveDate");
            selectedIndex = intent.getStringExtra("selectedIndex");
            // The full, unmasked values are kept here before the extras are masked. Saving falls
            // back to them when a field still shows stars.
            jiashizhenghao = driverLicenseNumber;
            strJsz2 = jiashizhenghao;
            strDangan2 = archivesNumber;
            // Keeps the first length-15 characters, adds 11 stars and keeps the last 4. An
            // 18-character number keeps its first 3 and last 4, still 18 long, so it passes the
            // save check of at least 18 characters. The number must be at least 15 characters long
            // or substring throws.
            driverLicenseNumber = driverLicenseNumber.substring(0, driverLicenseNumber.length() - 15) + "***********" + driverLicenseNumber.substring(driverLicenseNumber.length() - 4);
            GlobalKt.log(TAG,"剩余多少分--->    驾驶证号:" + driverLicenseNumber + "   档案编号:" + archivesNumber + "  地区:" + cityName + "  id:" + ids + "   userId:" + userId + "  position:" + selectedIndex + "   日期：" + firstReceiveDate);
            edDriJsz.setText(driverLicenseNumber);
            // Keeps only the text before the first "T", so a value of the form yyyy-MM-ddThh:mm:ss
            // shows as yyyy-MM-dd, the same shape getTime produces.
            date = firstReceiveDate.split("T");
            firstReceiveDate = date[0];
            edDriTime.setText(firstReceiveDate);
            danganbianhao = archivesNumber;
            // Keeps the first length-9 characters, adds 4 stars and keeps the last 5. A
            // 12-character archive number becomes 3 + 4 + 5 = 12 characters, so the 12-character
            // minimum still holds.
            archivesNumber = archivesNumber.substring(0, archivesNumber.length() - 9) + "****" + archivesNumber.substring(archivesNumber.length() - 5);
            edDriDangan.setText(archivesNumber);
            edCity.setText(cityName);

        }


        // initCitys must run first, because initTimePicker passes the filled list to the region
        // picker.
        initCitys();
        initTimePicker();
        setlistener();

    }

    private void setlistener() {
        edDriJsz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    // The first focus replaces the starred text with the full licence number, then
                    // the flag stops later focus events from overwriting user edits.
                    if (jsz) {
                        edDriJsz.setText(jiashizhenghao);
                        jsz = false;
                    }
                }
            }
        });
        edDriDangan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    if (dangan) {
                        edDriDangan.setText(danganbianhao);
                        dangan = false;
                    }
                }
            }
        });
    }

    /**
     * True while the field may still hold starred text; OnClick on the date field clears them as
     * well.
     */
    boolean jsz = true;
    boolean dangan = true;

    /**
     * The order here fixes the picker's option indexes, because onOptionsSelect maps options1 back
     * through list.get. Each call appends, so a second call would double the entries.
     */
    private void initCitys() {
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

    private void initTimePicker() {
        opCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                GlobalKt.log("DrivingEditActivity","onOptionsSelect: " + list.get(options1));
                // The chosen region is also written to preferences under "cityName", which
                // setContentView reads as its fallback.
                cityName = list.get(options1);
                SharePreferenceUtils.setString(DrivingEditActivity.this,"cityName",cityName);
                edCity.setText(cityName);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).build();
        // Single-column picker: only the first list is given, and it starts at index 0.
        opCity.setNPicker(list, null, null);
        opCity.setSelectOptions(0, 0, 0);//设置默认选中项

        Calendar calendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so the month arguments here are one less than the
        // calendar month shown.
        startCalendar.set(2000, 1, 1);
        endCalendar.set(2030, 9, 10);
        // The chosen date is stored as yyyy-MM-dd through getTime and shown in edDriTime;
        // updateSave and setEditNow send that string.
        mDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                firstReceiveDate = getTime(date);
                edDriTime.setText(firstReceiveDate);
            }
        }).setDate(calendar)
                .setRangDate(startCalendar, endCalendar)
                .setLayoutRes(R.layout.layout_date_picker, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // returnData delivers the wheel's date to onTimeSelect, and
                                // dismiss then closes the picker. The cancel button only
                                // dismisses.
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
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .isCenterLabel(false)
                .setDividerColor(Color.BLUE)
                .build();
    }

    /**
     * A new SimpleDateFormat is made per call in the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(date);
    }


    /**
     * Shared handler for every click bound by the injector; the view id picks the action.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.edCity:
                KeyboardUtils.hideKeyboard(edCity);
                opCity.show(view);
                break;
            case R.id.imgJiantou:
                KeyboardUtils.hideKeyboard(imgJiantou);
                opCity.show(view);
                break;
            case R.id.edDriTime:
                // Besides opening the date picker, this restores any still-starred numbers. It
                // applies only when the stored full value is non-empty; strJsz2 and strDangan2
                // must be non-null here.
                KeyboardUtils.hideKeyboard(view);
                if (mDatePicker != null) {
                    mDatePicker.show(view);
                }
                if (jsz) {
                    if (!strJsz2.equals("")) {
                        edDriJsz.setText(jiashizhenghao);
                        jsz = false;
                    }
                }if (dangan){
                    if (!strDangan2.equals("")){
                        edDriDangan.setText(strDangan2);
                        dangan = false;
                    }
                }
                break;
            case R.id.relEditSave:
                // These overwrite strJsz2 and strDangan2, which the date-field branch also reads,
                // with the current field text.
                strJsz2 = edDriJsz.getText().toString().trim();
                strDangan2 = edDriDangan.getText().toString().trim();
                // A starred field still counts toward these lengths, because updateSave swaps in
                // the stored full value.
                if (strJsz2.length() < 18) {
                    showToast("请输入正确的驾驶证");
                    return;
                }
                if (strDangan2.length() < 12) {
                    showToast("请输入正确的档案编号");
                    return;
                }
                if (cityName == null) {
                    showToast("请选择地区");
                    return;
                }
                // cityName can hold a picked region, the intent's "district" extra, or a value
                // from onActivityResult.
                updateSave();

                break;
            case R.id.relEditSetting:
                GlobalKt.log(TAG,"strJiazhaofen:" + strJiazhaofen);
                String strJsz = edDriJsz.getText().toString().trim();
                String strDangAn = edDriDangan.getText().toString().trim();
                if (strJsz.length() < 18) {
                    showToast("请输入正确的驾驶证");
                    return;
                }
                if (strDangAn.length() < 12) {
                    showToast("请输入正确的档案编号");
                    return;
                }
                if (cityName == null) {
                    showToast("请选择地区");
                    return;
                }
                // Same checks as save, but this path also makes the record the default once the
                // update succeeds.
                setEditNow();

                break;
            case R.id.tvEditDel:
                // The delete request is sent only from the confirm action; the cancel action is
                // null.
                new InfoDialog(mActivity).show("提示",
                        "是否删除？", "取消", "确定", new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                JSONObject putParam = new JSONObject();
                                try {
                                    putParam.put("id", ids);
                                    putParam.put("userId", userId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Sent with DELETEID, so its response goes to the DELETEID case of
                                // okhttpCallback.
                                Http.httpDelete("https://gateway.example/api/v1/UserVehicle/deletelicense", putParam, DELETEID, "DrivingEditActivity", mActivity, new okhttpCallback());

                                return null;
                            }
                        }, null);

                break;
        }
    }

    /**
     * Builds the update body. A field that still contains "*" is replaced by the full value kept
     * from the intent, so the masked text is never sent. A null date is sent as an empty string.
     * The response goes to the UPDATESAVE case.
     */
    private void updateSave() {
        JSONObject putParam = new JSONObject();

        try {
            putParam.put("id", ids);
            putParam.put("driverLicenseNumber", edDriJsz.getText().toString().trim().contains("*")
                    ? jiashizhenghao : edDriJsz.getText().toString().trim());
            putParam.put("archivesNumber", edDriDangan.getText().toString().trim().contains("*")
                    ? danganbianhao : edDriDangan.getText().toString().trim());
            putParam.put("district", cityName);
            if (firstReceiveDate != null) {
                putParam.put("firstReceiveDate", firstReceiveDate);
            } else {
                putParam.put("firstReceiveDate", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPut("https://gateway.example/api/v1/UserVehicle/updatelicense", putParam, UPDATESAVE, "DrivingEditActivity", mActivity, new okhttpCallback());
    }

    /**
     * Parts of the intent's date split on "T"; only the first part is used.
     */
    String[] date;

    /**
     * Sends the same update body as updateSave through a callback of its own. When ret is 0 it
     * posts the refresh event, then sends a second request with NOW to set the record as default.
     * That second request's success toasts, stores "settings" as "1" and finishes.
     */
    private void setEditNow() {
        JSONObject putParam = new JSONObject();

        try {
            putParam.put("id", ids);
            putParam.put("driverLicenseNumber", edDriJsz.getText().toString().trim().contains("*")
                    ? jiashizhenghao : edDriJsz.getText().toString().trim());
            putParam.put("archivesNumber", edDriDangan.getText().toString().trim().contains("*")
                    ? danganbianhao : edDriDangan.getText().toString().trim());
            putParam.put("district", cityName);
            if (firstReceiveDate != null) {
                putParam.put("firstReceiveDate", firstReceiveDate);
            } else {
                putParam.put("firstReceiveDate", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPut(KotlinMethodKt.suffixURL("https://gateway.example/api/v1/UserVehicle/updatelicense", putParam), putParam, "DrivingEditActivity",mActivity,new HttpCallback(){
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
                // Responses that arrive after the activity is destroyed are ignored, so no UI work
                // runs on a dead screen.
                if (isDestroyed())
                    return;
                int jsonCode = JsonUtil.getJsonCode(response, "ret");
                if (jsonCode == 0) {

                    // The event carries the list position this record came from; a non-numeric
                    // selectedIndex would throw here.
                    EventBus.getDefault().post(new RefreshDrivingStoreEvent(Integer.parseInt(selectedIndex)));

                    // 保存成功后设为默认驾驶证
                    JSONObject putParam = new JSONObject();
                    try {
                        putParam.put("id", ids);
                        putParam.put("userId", userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This request goes through okhttpCallback, so its result is handled in the
                    // NOW case.
                    Http.httpPut(KotlinMethodKt.suffixURL("https://gateway.example/api/v1/UserVehicle/setdefault", putParam), putParam, NOW, "DrivingEditActivity", mActivity, new DrivingEditActivity.okhttpCallback());

                }

            }

        });
    }

    /**
     * One callback class for requests sent with an integer id. The progress dialog shows before
     * each request and hides after it. onResponse reads "ret" and acts only when it is 0; any
     * other code falls through silently.
     */
    class okhttpCallback extends HttpCallback {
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
            if (isDestroyed())
                return;
            int jsonCode = JsonUtil.getJsonCode(response, "ret");
            switch (id) {
                case DELETEID:
                    GlobalKt.log(TAG,"response--->" + response);
                    if (jsonCode == 0) {

                        ToastUtils.showToasts("删除成功");
                        // Delete posts the fixed value 2015 instead of a list position.
                        EventBus.getDefault().post(new RefreshDrivingStoreEvent(2015));

                        finish();
                    }
                    break;
                case UPDATESAVE:
                    if (jsonCode == 0) {

                        ToastUtils.showToasts("保存成功");
                        EventBus.getDefault().post(new RefreshDrivingStoreEvent(Integer.parseInt(selectedIndex)));
                        finish();
                    }
                    break;

                case NOW:
                    if (jsonCode == 0) {
                        ToastUtils.showToasts("设置成功");

                        // A successful default setting stores "settings" as "1" in shared
                        // preferences before finishing.
                        SharePreferenceUtils.setString(DrivingEditActivity.this, "settings", "1");
                        finish();
                    }
                    break;


            }
        }


    }


    /**
     * Only resultCode equal to REQUSET (1) is handled; data must then be non-null and carry a
     * "cityName" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUSET) {
            cityName = data.getStringExtra("cityName");
            edCity.setText(cityName);
        }
    }




    /**
     * Region names for the picker, filled once by initCitys; the picker's indexes refer to
     * positions in this list.
     */
    private List<String> list = new ArrayList<>();
    private OptionsPickerView opCity;
    private TimePickerView mDatePicker;
}
