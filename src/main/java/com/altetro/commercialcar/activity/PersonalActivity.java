/*
 * Shows and edits the signed-in user's profile in one of two modes picked from getRole(): roles 1
 * and 2 get the B layout with an editable phone, every other role the C layout with name, birthday
 * and city rows. initView fills the fields from SharePreferenceUtils and keeps the loaded values
 * as the baseline confirmLeave compares against. Saving in C mode sends one PUT; in B mode a GET
 * first loads the account into infoEntity, and that response then triggers the PUT built from it.
 * A new avatar goes through a permission request, the image selector, a watermarking AsyncTask and
 * an OSS upload into SingleImgUrl, which both saves send and, on a ret of "0", store back before
 * finishing.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.AccountInfoEntity;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.GlideUtils;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.OSSUtils;
import com.altetro.commercialcar.utils.PictureUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.InfoDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class: PersonalActivity
 * @package: com.altetro.commercialcar.activity
 * @describe: 个人信息界面
 */

public class PersonalActivity extends BaseActivity {

    /**
     * These fields are assigned directly by the generated injector, so they stay package-visible
     * and their ids must match its lookups.
     */
    @InjectView(R.id.tvPersonPhone)
    TextView tvPersonPhone;//手机号
    @InjectView(R.id.tv_nick_name)
    TextView tvNickName;//昵称
    @InjectView(R.id.rl_person_address)
    RelativeLayout rlPersonAddress;
    @InjectView(R.id.rl_person_birthday)
    RelativeLayout rlPersonBirthday;
    @InjectView(R.id.edPersonPhone)
    EditText edPersonPhone;//B端手机号编辑
    @InjectView(R.id.rl_person_name)
    RelativeLayout rlPersonName;//B端名字
    @InjectView(R.id.imageHeade)
    ImageView imageHeade;//头像
    @InjectView(R.id.imageRightHead)
    ImageView imageRightHead;
    @InjectView(R.id.tvPersonAddress)
    TextView tvPersonAddress;//所在地点
    @InjectView(R.id.tvPersonBirthday)
    TextView tvPersonBirthday;//生日
    @InjectView(R.id.edPersonNicheng)
    EditText edPersonNicheng;//昵称编辑
    @InjectView(R.id.edPersonName)
    EditText edPersonName;//B端名字编辑

    /**
     * As loaded in initView, this is the value confirmLeave compares the birthday label with.
     */
    private String birthday;
    private String address;//所在地点
    /**
     * Request ids handed to Http and matched in OkHttpCallback.onResponse to tell the update and
     * fetch replies apart.
     */
    private static final int C_EDIT = 120;
    private static final int B_EDIT = 121;
    private static final int B_EDITUSERCENTER = 122;
    private static final int B_GETEDITINFO = 123;
    private final String TAG = PersonalActivity.class.getSimpleName();
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");//创建json格式传输数据
    private String sid;
    private String name;//账号中心姓名
    private TimePickerView pvTime;
    private String city;//城市
    private String sUserId;
    private String provinceName;//省份
    /**
     * Request code for PersonalCityActivity; its reply is read only when the result code is 2.
     */
    private static final int REQUEST_City = 2;
    /**
     * Set once in initView from getRole(); it chooses both the visible rows and the save path.
     */
    private boolean isToB;//判断是B端还是C端
    private String nickname;
    private String linkmanName;
    private AccountInfoEntity infoEntity;
    /**
     * Province plus city as loaded; it stays empty when neither passes the check in initView, and
     * confirmLeave compares the address label against it.
     */
    private String citysOld = "";//暂存城市地址
    private String token;
    private String citys;//省市区地址
    /**
     * Passed as 1 through choosePic and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE1 = 1;//图片请求码
    /**
     * Built with the activity, so runnables posted to it run on the main thread; upload uses it to
     * touch views from the OSS callback.
     */
    protected Handler mHandle = new Handler();
    /**
     * Set only after a newly uploaded avatar is shown; it makes confirmLeave ask even when every
     * text field still matches.
     */
    private boolean isChangePhoto = false;

    @Override
    protected void setContentView() {
        // initView reads and fills the layout's views, so it has to run after setView.
        setView(R.layout.activity_person);
        sid = SharePreferenceUtils.getString(mContext, "id");
        GlobalKt.log(TAG, "img_url---->" + sid);
        initView();
    }

    /**
     * Read without a default, so it may be null; initView copies it into the phone fields only
     * when it is not.
     */
    private String phone;
    /**
     * Avatar URL: loaded from prefs, replaced by a successful upload, sent by both save paths and
     * written back when a save succeeds.
     */
    private String SingleImgUrl;

    /**
     * Switches rows by role, then loads each stored value and turns the literal text "null" into
     * "" for all of them except phone, id and token. For example, a stored nickname of "null"
     * becomes "", so in C mode the nickname box shows the phone number instead. The two listeners
     * at the end keep the name box limited to 15 characters.
     */
    private void initView() {
        if (getRole() == 1 || getRole() == 2) {
            isToB = true;
            rlPersonAddress.setVisibility(View.GONE);
            rlPersonBirthday.setVisibility(View.GONE);
            edPersonPhone.setVisibility(View.VISIBLE);
            tvPersonPhone.setVisibility(View.GONE);
            edPersonName.setVisibility(View.GONE);
            rlPersonName.setVisibility(View.GONE);
        } else {
            isToB = false;
            rlPersonAddress.setVisibility(View.VISIBLE);
            rlPersonBirthday.setVisibility(View.VISIBLE);
            edPersonPhone.setVisibility(View.GONE);
            rlPersonName.setVisibility(View.VISIBLE);
            tvPersonPhone.setVisibility(View.VISIBLE);
            edPersonName.setVisibility(View.VISIBLE);
        }

        linkmanName = SharePreferenceUtils.getString(mContext, "linkmanName", "");
        nickname = SharePreferenceUtils.getString(mContext, "nickname", "");
        provinceName = SharePreferenceUtils.getString(mContext, "proName", "");
        city = SharePreferenceUtils.getString(mContext, "cityName", "");
        SingleImgUrl = SharePreferenceUtils.getString(mContext, "photoFile", "");
        address = SharePreferenceUtils.getString(mContext, "address", "");
        sUserId = SharePreferenceUtils.getString(mContext, "id", "");
        token = SharePreferenceUtils.getString(mContext, "token");
        birthday = SharePreferenceUtils.getString(mContext, "birthday", "");
        phone = SharePreferenceUtils.getString(this, "phone");
        if ("null".equals(linkmanName)) {
            linkmanName = "";
        }
        if ("null".equals(nickname)) {
            nickname = "";
        }
        if ("null".equals(provinceName)) {
            provinceName = "";
        }
        if ("null".equals(city)) {
            city = "";
        }
        if ("null".equals(SingleImgUrl)) {
            SingleImgUrl = "";
        }
        if ("null".equals(address)) {
            address = "";
        }
        if ("null".equals(birthday)) {
            birthday = "";
        }
        GlobalKt.log(TAG, "linkmanNam-->:" + linkmanName);
        GlobalKt.log(TAG, "linkmanNam--nickname:" + nickname);
        GlobalKt.log(TAG, "linkmanNam--cityName:" + provinceName + city);
        GlobalKt.log(TAG, "linkmanNam--photoFile:" + SingleImgUrl);
        GlobalKt.log(TAG, "linkmanNam--address:" + address);
        GlobalKt.log(TAG, "linkmanNam--birthday:" + birthday);
        //加载头像
        GlideUtils.showImageCircle(mContext, imageHeade, SingleImgUrl, R.mipmap.default_avatar, R.mipmap.default_avatar);


        // An empty nickname falls back to the phone number only in C mode; in B mode the box is
        // left empty.
        if (!StringUtil.isEmpty(nickname) && !nickname.equals("null")) {
            edPersonNicheng.setText(nickname);
        } else {
            if (!isToB) {
                //设置为手机号
                edPersonNicheng.setText(phone);
            }
        }
        if (!StringUtil.isEmpty(linkmanName) && !linkmanName.equals("null")) {
            edPersonName.setText(linkmanName);
        }
        if (!StringUtil.isEmpty(birthday) && !birthday.equals("null")) {
            tvPersonBirthday.setText(birthday);
        }
        // citys and citysOld both take the concatenation, e.g. province "A" and city "B" give
        // "AB"; the label stays unset when neither passes the check.
        if (Judge.p(provinceName) || Judge.p(city)) {
            citys = provinceName + city;
            citysOld = provinceName + city;
            tvPersonAddress.setText(String.format("%s", citys));
        }

        // instance must be set here before any avatar upload, because upload calls it without a
        // null check.
        PictureUtil.createPicDir();
        instance = OSSUtils.getInstance();
        initTimePicker();
        if (phone != null) {
            tvPersonPhone.setText(phone);
            edPersonPhone.setText(phone);
        }
        // Each time the name box gains focus, StringUtil's input restriction is applied again with
        // 15 as its limit.
        edPersonName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StringUtil.setEditTextInhibitInputSpeChat(edPersonName, 15);
                }
            }
        });

        edPersonName.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GlobalKt.log(TAG, "------sss-->" + start + "  count:" + count + " before:" + before + "  s:" + s);
                // setFilters replaces the whole filter array, so once the text reaches 15
                // characters only a plain 15-character cap is left; below 15 the StringUtil
                // restriction is put back.
                if (edPersonName.getText().toString().length() < 15) {
                    StringUtil.setEditTextInhibitInputSpeChat(edPersonName, 15);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(15)};
                    edPersonName.setFilters(filters);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                GlobalKt.log(TAG, "after-----" + s.length());
            }
        });

    }

    /**
     * Back is consumed and routed to confirmLeave so unsaved edits can hold the page; every other
     * key returns false without calling super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmLeave();
            return true;
        }
        return false;
    }


    @OnClick({R.id.imageHeade, R.id.imageRightHead, R.id.tvPersonAddress, R.id.imageRightPlcae, R.id.tvPersonBirthday, R.id.imageRightBirthday, R.id.relPersonSave, R.id.imgLeft})
    public void OnClick(View v) {
        // A click inside CommonUtil's fast-click window is dropped before the switch, on top of
        // the injector's own debouncing.
        if (CommonUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.imageHeade://头像点击
            case R.id.imageRightHead:
                openPhoto();
                break;
            case R.id.tvPersonAddress:
            case R.id.imageRightPlcae://所在地点
                // The chosen place comes back to onActivityResult with result code 2.
                startActivityForResult(new Intent(mContext, PersonalCityActivity.class), REQUEST_City);
                break;
            case R.id.tvPersonBirthday:
            case R.id.imageRightBirthday://时间选择器按钮
                // The soft keyboard is hidden first so it does not cover the picker; if
                // peekDecorView returns null, hiding is skipped.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                pvTime.show(v, false);
                break;
            case R.id.relPersonSave:
                // B mode only fetches the account here; the PUT is sent from the B_GETEDITINFO
                // response once infoEntity is filled.
                if (isToB) {
                    //B端保存数据
                    getBUserInfo();
                } else {
                    relSave();
                }
                break;
            case R.id.imgLeft:
                confirmLeave();
                break;

        }
    }

    /**
     * Compares the trimmed on-screen nickname, name, birthday and address with the values initView
     * loaded. A new avatar or any difference shows a dialog; otherwise the page just finishes. For
     * example, a loaded nickname of "" and a typed "Tom" makes it ask first. Confirming does not
     * call finish but starts MainActivity with NEW_TASK and CLEAR_TOP, which closes activities
     * above an existing MainActivity in the task; cancelling does nothing.
     */
    private void confirmLeave() {
        if (isChangePhoto || !edPersonNicheng.getText().toString().trim().equals(nickname) || !edPersonName.getText().toString().trim().equals(linkmanName) || !tvPersonBirthday.getText().toString().trim().equals(birthday) || !tvPersonAddress.getText().toString().trim().equals(citysOld)) {
            new InfoDialog(mActivity).show("提示", "您输入的信息尚未保存，确定离开此页面吗？", "取消", "确定", new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return null;
                }
            }, null);
        } else {
            finish();
        }
    }

    /**
     * Opens the single-image picker only when camera and both storage permissions are all granted;
     * a partial grant does nothing. On a quick denial the denied list is scanned, and the first
     * read-storage or camera entry shows a settings dialog, with the break keeping it to one
     * dialog. Any other denial only shows a toast.
     */
    private void openPhoto() {
        XXPermissions.with(getActivity())
                .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {  //图片选择器
                            choosePic(1);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            for (int i = 0; i < denied.size(); i++) {
                                GlobalKt.log(TAG, denied.get(i));
                                if (Permission.READ_EXTERNAL_STORAGE.equals(denied.get(i))) {
                                    new InfoDialog(mActivity).show("提示", "您的文件存储权限未打开，请手动授予", "稍后", "前往设置",
                                            new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    XXPermissions.gotoPermissionSettings(getActivity());
                                                    return null;
                                                }
                                            }, null);
                                    break;
                                } else if (Permission.CAMERA.equals(denied.get(i))) {
                                    new InfoDialog(mActivity).show("提示", "您的相机权限未打开，请手动授予", "稍后", "前往设置", new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            XXPermissions.gotoPermissionSettings(getActivity());
                                            return null;
                                        }
                                    }, null);
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.showToasts("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Calendar months count from 0, so the month arguments 1 and 9 select the second and tenth
     * months, with today preselected. Only the year, month and day columns are shown. The custom
     * layout's finish button calls returnData, which hands the chosen date to onTimeSelect.
     */
    private void initTimePicker() {
        //时间选择器
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1919, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 9, 10);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime turns the picked date into text; that label text is what relSave sends
                // and what confirmLeave compares.
                String time = getTime(date);
                GlobalKt.log(TAG, "birthday---->" + time);
                tvPersonBirthday.setText(time);
            }
        })
                .setLayoutRes(R.layout.layout_date_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(Color.BLUE)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(true)//点击外部可取消
                .build();
    }


    /**
     * Stops with a toast before any request when the check on the trimmed nickname fails. The body
     * sends the nickname untrimmed, empty strings for the province and city ids and codes, and an
     * empty address. A JSONException while filling it is only printed, and the PUT still goes out.
     */
    private void relSave() {
        if (Judge.n(edPersonNicheng.getText().toString().trim())) {
            ToastUtils.showToasts("请输入您的昵称");
            return;
        }
        GlobalKt.log(TAG, "citys:" + citys);
        JSONObject json = new JSONObject();
        try {
            json.put("id", sUserId);//用户id
            json.put("nickname", edPersonNicheng.getText().toString());//用户昵称
            json.put("linkmanName", edPersonName.getText().toString());//姓名
            json.put("photoFile", SingleImgUrl);//头像
            json.put("birthday", tvPersonBirthday.getText().toString());//生日
            json.put("proId", "");//省id
            json.put("proCode", "");//省编码
            json.put("proName", provinceName);//省名字
            json.put("cityId", "");//市id
            json.put("cityCode", "");//市编码
            json.put("cityName", city);//市名字
            json.put("address", "");//地址
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply arrives in OkHttpCallback under C_EDIT.
        Http.httpPut("https://api.example/api/v1/User/UpdateUserInfo", json, C_EDIT, TAG + "C端更新个人信息", mActivity, new OkHttpCallback());//更新C端个人信息

    }

    /**
     * Runs only from the B_GETEDITINFO response, so infoEntity is already parsed. It copies each
     * fetched field that passes the check and falls back to "" for the rest, or to sUserId for id.
     * It overrides the name with the nickname box as haveName, the phone with edPersonPhone and
     * the avatar with SingleImgUrl.
     */
    private void relSave_B() {
        if (Judge.n(edPersonNicheng.getText().toString().trim())) {
            ToastUtils.showToasts("请输入您的昵称");
            return;
        }
        JSONObject json = new JSONObject();
        try {

            json.put("id", Judge.p(infoEntity.getId()) ? infoEntity.getId() : sUserId);//id
            json.put("belongId", Judge.p(infoEntity.getBelongId()) ? infoEntity.getBelongId() : "");//所属客户id
            json.put("belongName", Judge.p(infoEntity.getBelongName()) ? infoEntity.getBelongName() : "");//所属客户名称
            json.put("userBelong", infoEntity.getUserBelong());//所属用户
            json.put("userNumber", Judge.p(infoEntity.getUserNumber()) ? infoEntity.getUserNumber() : "");//用户号码
            json.put("userName", Judge.p(infoEntity.getUserName()) ? infoEntity.getUserName() : "");//用户名
            json.put("departId", Judge.p(infoEntity.getDepartId()) ? infoEntity.getDepartId() : "");//所属部门
            json.put("passWord", Judge.p(infoEntity.getPassWord()) ? infoEntity.getPassWord() : "");//密码
            json.put("haveName", edPersonNicheng.getText().toString().trim());//真实姓名
            json.put("jobPosition", Judge.p(infoEntity.getJobPosition()) ? infoEntity.getJobPosition() : "");//岗位
            json.put("entryDate", Judge.p(infoEntity.getEntryDate()) ? infoEntity.getEntryDate() : "");//入职时间
            json.put("telNumber", edPersonPhone.getText().toString().trim());//电话
            json.put("email", Judge.p(infoEntity.getEmail()) ? infoEntity.getEmail() : "");//邮箱
            json.put("openId", Judge.p(infoEntity.getOpenId()) ? infoEntity.getOpenId() : "");//第三方账号id
            json.put("photoUrl", SingleImgUrl);//头像
            json.put("isEnable", infoEntity.getIsEnable());//是否可用
            json.put("departmentId", Judge.p(infoEntity.getDepartmentId()) ? infoEntity.getDepartmentId() : "");//组织
            json.put("userId", Judge.p(infoEntity.getUserCenterId()) ? infoEntity.getUserCenterId() : "");//账号中心Id
            // Only role ids that pass the check are kept; a null role list gives an empty array.
            JSONArray array = new JSONArray();
            if (infoEntity.getRoles() != null) {
                List<AccountInfoEntity.RolesBean> roles = infoEntity.getRoles();
                for (int i = 0; i < roles.size(); i++) {
                    if (Judge.p(roles.get(i).getRoleId())) {
                        array.put(roles.get(i).getRoleId());
                    }
                }
            }

            json.put("roles", array);
            // org.json's put with a null value removes the key, so neither of these two names
            // appears in the body.
            json.put("originUserCenterRoles", null);//修改前账号中心角色
            json.put("userCenterRoles", null);//修改后账号中心角色
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The user id goes in the path; the reply is handled under B_EDIT.
        Http.httpPut("https://api.example/api/v1/privilege/user/update-with-uc/" + sUserId, json, B_EDIT, TAG + "B端保存个人信息", mActivity, new OkHttpCallback());//更新B端个人信息

    }

    //获取用户信息数据(B端专用)
    private void getBUserInfo() {
        // The id is also placed in a body for Http.httpGet; the reply, handled under
        // B_GETEDITINFO, starts relSave_B.
        JSONObject json = new JSONObject();
        try {
            json.put("id", sUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://api.example/api/v1/privilege/user/" + sUserId, json, B_GETEDITINFO, TAG, mActivity, new OkHttpCallback());
    }

    /**
     * Single-image mode with a camera option; the picked path returns to onActivityResult under
     * the requestCode given, which is 1 when called from openPhoto.
     */
    private void choosePic(int requestCode) {
        GlobalKt.log(TAG, "图片返回值=" + requestCode);
        // 单图模式
        MultiImageSelector mis = MultiImageSelector.create(getActivity());
        mis.showCamera(true);
        mis.single();
        mis.start(PersonalActivity.this, requestCode);
    }

    /**
     * 选择的时间转成字符串形式
     *
     * @param date
     * @return String
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Four-digit year, two-digit month and two-digit day joined by dashes, formatted in the
        // default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Set in initView; upload relies on it.
     */
    private OSSUtils instance;

    /**
     * Three independent checks run here. A picked image starts watermarking under a progress
     * dialog. A city reply with result code 2 updates provinceName, city and the address label,
     * while citys and citysOld keep their old values. Result code 100 from any request shows a
     * no-photo toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE1) {  //选择图片
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            GlobalKt.log(TAG, "path--->" + mSelectPath);
            showProgressDialog();
            new AddWaterAsyncTask(1).execute();
        }
        if (resultCode == 2 && requestCode == REQUEST_City) {
            provinceName = data.getStringExtra("provinceName");
            city = data.getStringExtra("city");
            GlobalKt.log(TAG, "city----->" + provinceName + "  city:" + city);
            tvPersonAddress.setText(provinceName + city);
        }
        if (resultCode == 100) {
            GlobalKt.log(TAG, "进来了--------");
            ToastUtils.showToasts("没有获取到照片");
        }
    }

    /**
     * mSelectPath is written on the main thread before the task runs and is read by it;
     * mNewSelectPath1 is filled on the background thread and read back in onPostExecute.
     */
    private ArrayList<String> mSelectPath;
    private ArrayList<String> mNewSelectPath1;

    /**
     * Watermarks the picked images in the background and returns the first resulting path, or null
     * when PictureUtil returns null; onPostExecute runs on the main thread and starts the upload.
     */
    class AddWaterAsyncTask extends AsyncTask<Integer, Integer, String> {

        /**
         * Upload type; openPhoto's path passes 1, the only value that uploads and then shows the
         * avatar.
         */
        private int mResult;

        public AddWaterAsyncTask(int result) {
            this.mResult = result;
        }

        @Override
        protected String doInBackground(Integer... params) {
            GlobalKt.log(TAG, "返回的地址是----->" + mSelectPath);
            mNewSelectPath1 = PictureUtil.saveWatermarkImages(mContext, mSelectPath);
            GlobalKt.log(TAG, "返回的地址是mNewSelectPath1----->" + mNewSelectPath1);
            if (mNewSelectPath1 != null) {
                // Only the first path is used, matching the single-image picker.
                return mNewSelectPath1.get(0);
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            GlobalKt.log(TAG, "mResult：" + s + "----->" + mResult);
            // A null result ends here without uploading.
            if (s == null) {
                return;
            }
            if (mResult == 1) {
                File file = new File(s);//压缩后
                GlobalKt.log(TAG, "压缩后大小：" + file.length());
                if (mNewSelectPath1 != null) {
                    upload(mNewSelectPath1, mResult, 0);
                }
            }

        }
    }

    /**
     * The object name is a fixed prefix, the stored user id, the current time in milliseconds and
     * the file's extension: id "42", time 123456 and file "a.jpg" give the prefix plus
     * "42123456.jpg". A name without a dot gives lastIndexOf -1, so the whole name is used as the
     * extension.
     */
    private void upload(ArrayList<String> path, int type, int pos) {
        GlobalKt.log(TAG, "pathfileNames==" + path.size());
        File file = new File(path.get(0));
        long timecurr = new Date().getTime();
        String img_url = "zcs_mobile_avatar/" + SharePreferenceUtils.getString(getActivity(), "id") + timecurr + "." +
                file.getName().substring((file.getName().lastIndexOf(".") + 1), file.getName().length());
        GlobalKt.log(TAG, "图片名==" + file.getName());
        instance.upImage(this, new OSSUtils.OssUpCallback() {
            @Override
            public void successImg(String url) {
                if (isDestroyed()) return;
                GlobalKt.log(TAG, "img_url:" + url);
                dismissProgressDialog();
                // Failure arrives as this exact string rather than through a separate callback, so
                // any other value is taken as the URL.
                if ("上传失败".equals(url)) {
                    mHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("图片上传失败，请重新上传");
                        }
                    });
                } else {
                    // SingleImgUrl changes at once, so a later save sends the new avatar; nothing
                    // is persisted until that save succeeds.
                    SingleImgUrl = url;
                    GlobalKt.log(TAG, "SingleImgUrl:" + SingleImgUrl);
                    // Only type 1 redraws the avatar and marks the photo as changed; the view work
                    // goes through mHandle so it runs on the main thread.
                    if (type == 1) {
                        //加载头像
                        mHandle.post(new Runnable() {
                            @Override
                            public void run() {
                                GlideUtils.showImageCircle(mContext, imageHeade, SingleImgUrl, R.mipmap.default_avatar, R.mipmap.default_avatar);
                                isChangePhoto = true;
                            }
                        });

                    }
                }
            }

            @Override
            public void successVideo(String url) {

            }

            @Override
            public void inProgress(long progress, long total) {

            }
        }, img_url, path.get(0));

    }

    /**
     * Shared by every request: onBefore and onAfter show and hide the progress dialog around each
     * call, and onResponse dispatches on the request id.
     */
    private class OkHttpCallback extends HttpCallback {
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
            // Replies arriving after the activity is destroyed are ignored.
            if (isDestroyed()) return;
            GlobalKt.log(TAG, "返回-0-》" + response);
            switch (requestId) {
                case C_EDIT:
                    // Only a ret of "0" counts as saved; any other reply leaves the page open and
                    // stores nothing, and a parse failure is only printed.
                    try {
                        //判断是否更新成功
                        if ("0".equals(new JSONObject(response).optString("ret"))) {
                            GlobalKt.log(TAG, "保存成功---->" + edPersonNicheng.getText().toString().trim() + "  " + edPersonName.getText().toString().trim() + " " + SingleImgUrl + "  " + provinceName + city + "  birthday:" + tvPersonBirthday.getText().toString().trim());
                            // The stored values are replaced with the trimmed on-screen ones, so
                            // the next initView loads them.
                            SharePreferenceUtils.setString(mContext, "linkmanName", edPersonName.getText().toString().trim());
                            SharePreferenceUtils.setString(mContext, "nickname", edPersonNicheng.getText().toString().trim());
                            SharePreferenceUtils.setString(mContext, "photoFile", SingleImgUrl);
                            SharePreferenceUtils.setString(mContext, "proName", provinceName);
                            SharePreferenceUtils.setString(mContext, "cityName", city);
                            SharePreferenceUtils.setString(mContext, "birthday", tvPersonBirthday.getText().toString().trim());
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case B_EDIT://B端保存back_id = 121
                    try {
                        //判断是否更新成功
                        if ("0".equals(new JSONObject(response).optString("ret"))) {
                            // B mode stores only phone, nickname and avatar before finishing.
                            SharePreferenceUtils.setString(mContext, "phone", edPersonPhone.getText().toString().trim());
                            SharePreferenceUtils.setString(mContext, "nickname", edPersonNicheng.getText().toString().trim());
                            SharePreferenceUtils.setString(mContext, "photoFile", SingleImgUrl);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case B_GETEDITINFO://获取用户信息(B端专用)
                    // Parsed with Gson straight into infoEntity with no ret check; relSave_B then
                    // builds the PUT from it.
                    infoEntity = new Gson().fromJson(response, AccountInfoEntity.class);//账户信息
                    relSave_B();//更新B个人信息
                    break;
                case B_EDITUSERCENTER:

                    break;
            }
        }
    }

}
