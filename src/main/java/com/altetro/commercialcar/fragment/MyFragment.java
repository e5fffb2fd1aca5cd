/*
 * Shows the account page: a header that switches between a logged-out avatar and a logged-in
 * avatar with name, masked phone and identity badge, and a list of entries whose visibility
 * depends on the stored role. On every onResume, and when onHiddenChanged reports the page
 * visible, refreshPage reads phone, nickname, photo URL and role from shared preferences and
 * rebuilds header and entries. Taps reach onViewClicked and open a screen, or the login screen
 * when the entry needs a login. Scrolling past a fixed offset shows a compact header; returning to
 * the top hides it.
 */
package com.altetro.commercialcar.fragment;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AuthenticationActivity;
import com.altetro.commercialcar.activity.ChooseIdentityActivity;
import com.altetro.commercialcar.activity.DriverManagementActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.MyCarSourceActivity;
import com.altetro.commercialcar.activity.MyGoodsSourceActivity;
import com.altetro.commercialcar.activity.MyOrganizationActivity;
import com.altetro.commercialcar.activity.PersonalActivity;
import com.altetro.commercialcar.activity.SafeActivity;
import com.altetro.commercialcar.activity.SettingActivity;
import com.altetro.commercialcar.activity.UseDirectActivity;
import com.altetro.commercialcar.activity.cargroup.CarGroupListActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageAdminActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageBDriverActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageCActivity;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.GlideUtils;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.ObservableScrollView;

/**
 * As the ScrollViewListener, only onScrollChanged does work; it drives the compact header and the
 * status-bar alpha.
 */
public class MyFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener {
    private final String TAG = MyFragment.class.getSimpleName();
    /**
     * These view fields are package-private and never assigned in this class:
     * MyFragment$$ViewInjector fills them in inject and sets them back to null in reset, which
     * onDestroyView triggers.
     */
    RelativeLayout relMyNoLoginTop;
    RelativeLayout rlMyRelNoHeadVis;
    TextView tvMyRealName;
    TextView tvMyIdName;
    LinearLayout llMyRealHeader;
    ImageView ivMyHead;
    ImageView ivMyIdentitySign;
    TextView tvMyUserName;
    TextView tvMyPhone;
    RelativeLayout rlMyRelHeadVis;
    RelativeLayout rlMyTop;
    LinearLayout llMyOrganization;
    ShadowLayout slMyMShadowLayout;
    LinearLayout llMyCarManager;
    LinearLayout llMyDriverManager;
    LinearLayout llMyCarGroup;
    LinearLayout llGoodsSource;
    LinearLayout llCarSource;
    LinearLayout llMyAccountSafe;
    LinearLayout llMySetting;
    ImageView ivMyUserGuide;
    LinearLayout llMyContent;
    ObservableScrollView obScrollMy;
    RelativeLayout rlMyScrolledHead;
    View viewMyPointSet;
    RelativeLayout rlMyUserInfo;
    ImageView ivMyIdChange;
    TextView tvMyUserNameScroll;
    TextView tvMyIdNameScroll;
    ImageView ivMyIdChangeScroll;
    LinearLayout llMyIdChangeScroll;
    ShadowLayout slMyMShadowLayout2;
    ShadowLayout slMyMShadowLayout3;
    ShadowLayout slMyMShadowLayout4;

    /**
     * phone, nickname and SingleImgUrl are reread from shared preferences on each refresh; phone
     * is shown masked, and nickname decides between the name-plus-phone line and the phone-only
     * line.
     */
    private String phone;
    private String nickname;
    private String SingleImgUrl;
    /**
     * Written by refreshLayout from getRole() and read by the car-management click, so a click
     * uses the role from the last refresh, not a fresh lookup; before any refresh it is 0.
     */
    private int role;
    /**
     * Arms the compact header: true lets the next scroll past the threshold show it; it is cleared
     * once the header is shown and set again only when the scroll returns to the top.
     */
    private boolean repeatFlag = true;

    @Override
    public void onCreateView(ViewGroup container) {
        setView(R.layout.fragment_my, container, false, true);
        // initView reads obScrollMy, which only the injector assigns, so the views must already be
        // bound when it runs.
        initView();
    }

    private void initView() {
        // From here on onScrollChanged receives the scroll view's offsets.
        obScrollMy.setScrollViewListener(this);
    }

    /**
     * Single handler for the fifteen views the injector wires, branching on the clicked view's id.
     * Most branches open their screen only when isLogin() is true and open LoginPwdActivity
     * otherwise; the settings, user-guide and identity cases open their screens without that
     * check.
     */
    public void onViewClicked(View view) {
        // A rapid repeat reported by CommonUtil.isFastClick() is dropped here, a second filter
        // behind the injector's debouncing listener.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Besides opening the login screen when logged out, this case swaps the two header
            // variants to match the login state, the same swap refreshLayout makes.
            case R.id.rl_my_noLoginTop:
                if (isLogin()) {
                    rlMyRelNoHeadVis.setVisibility(View.GONE);
                    // Most setVisibility calls in this class are followed by
                    // VdsAgent.onSetViewVisibility with the same view and value, so each
                    // visibility change is also reported to that agent.
                    VdsAgent.onSetViewVisibility(rlMyRelNoHeadVis, View.GONE);
                    rlMyRelHeadVis.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlMyRelHeadVis, View.VISIBLE);
                } else {
                    rlMyRelNoHeadVis.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlMyRelNoHeadVis, View.VISIBLE);
                    rlMyRelHeadVis.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlMyRelHeadVis, View.GONE);
                    startActivity(LoginPwdActivity.class);
                }
                break;
            case R.id.ll_my_organization:  //我的组织
                if (isLogin()) {
                    startActivity(MyOrganizationActivity.class);
                } else {
                    startActivity(LoginPwdActivity.class);
                }
                break;
            case R.id.ll_my_carManager: // 车辆管理 - 自己车
                if (isLogin()) {
                    // Chooses by the cached role: 1 opens CarManageAdminActivity, 2 opens
                    // CarManageBDriverActivity, and any other value, including 3, 4 or the unset
                    // 0, opens CarManageCActivity.
                    if (role == 1) {
                        startActivity(CarManageAdminActivity.class);
                    } else if (role == 2) {
                        startActivity(CarManageBDriverActivity.class);
                    } else {
                        startActivity(CarManageCActivity.class);
                    }
                } else {
                    startActivity(LoginPwdActivity.class);
                }
                break;
            case R.id.ll_my_driverManager:// 司机管理
                if (isLogin()) {
                    startActivity(DriverManagementActivity.class);
                } else {
                    startActivity(LoginPwdActivity.class);
                }
                break;
            case R.id.ll_my_car_group:
                if (isLogin())
                    startActivity(CarGroupListActivity.class);
                else
                    startActivity(LoginPwdActivity.class);
                break;
            case R.id.ll_goods_source://我的货源
                if (isLogin()) {
                    startActivity(MyGoodsSourceActivity.class);
                } else {
                    startActivity(LoginPwdActivity.class);
                }
                break;
            case R.id.ll_car_source://我的车源
                if (isLogin()) {
                    startActivity(MyCarSourceActivity.class);
                } else {
                    startActivity(LoginPwdActivity.class);
                }
                break;
            case R.id.ll_my_account_safe:
                if (isLogin()) {
                    startActivity(SafeActivity.class);
                } else {
                    startActivity(LoginPwdActivity.class);
                }
                break;
            // Settings and the user guide are reachable while logged out.
            case R.id.ll_my_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.iv_my_userGuide:
                startActivity(UseDirectActivity.class);
                break;
            case R.id.rl_my_userInfo:
                if (isLogin()) {
                    startActivity(PersonalActivity.class);
                } else {
                    startActivity(LoginPwdActivity.class);
                }
                break;
            case R.id.tv_my_realName:
                if (isLogin()) {
                    startActivity(AuthenticationActivity.class);
                } else {
                    startActivity(LoginPwdActivity.class);
                }
                break;
            // The three identity views share this case and open ChooseIdentityActivity with the
            // extra jumpPage set to 2.
            case R.id.tv_my_idName:
            case R.id.iv_my_idChange:
            case R.id.ll_my_idChange_scroll:
                Intent intent = new Intent(mContext, ChooseIdentityActivity.class);
                intent.putExtra("jumpPage", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * A fragment switched by hide and show gets this callback rather than onResume, so the page is
     * refreshed each time it becomes visible again; the hidden case only logs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshPage();
        }
        GlobalKt.log(TAG, "onHiddenChanged: " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalKt.log(TAG, "onResume: ");
        // After the refresh, a logged-out state also hides the compact header: onScrollChanged
        // only ever shows it while logged in, and otherwise leaves it shown until the scroll
        // reaches the top.
        refreshPage();
        if (isLogin()) {
            judgePersonalInfoComplete();
        } else {
            rlMyScrolledHead.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlMyScrolledHead, View.GONE);
        }
    }

    private void judgePersonalInfoComplete() {
        String linkmanName = SharePreferenceUtils.getString(mContext, "linkmanName");
        String nickname = SharePreferenceUtils.getString(mContext, "nickname");
        String photoFile = SharePreferenceUtils.getString(mContext, "photoFile");
        String proName = SharePreferenceUtils.getString(mContext, "proName");
        String cityName = SharePreferenceUtils.getString(mContext, "cityName");
        String birthday = SharePreferenceUtils.getString(mContext, "birthday");
        if (Judge.p(linkmanName) && Judge.p(nickname) && Judge.p(photoFile) &&
                Judge.p(proName) && Judge.p(cityName)) {
            Judge.p(birthday);
        }
    }

    /**
     * Rebuilds the header and the entry list from stored values. Each of the four role cases sets
     * the same group of views, so roles 1 to 4 fully redraw that group; a role outside that range
     * matches no case, and those views keep the state from the previous refresh or from the
     * layout.
     */
    private void refreshLayout() {
        phone = SharePreferenceUtils.getString(getActivity(), "phone");
        nickname = SharePreferenceUtils.getString(mContext, "nickname", "");
        SingleImgUrl = SharePreferenceUtils.getString(mContext, "photoFile");
        //判断身份显示我的界面
        role = getRole();
        GlobalKt.log(TAG, role + "=role=" + isLogin());
        if (isLogin()) { //已登录
            // Logged in: the avatar-with-name header replaces the logged-out one, and the switch
            // below then sets the entries by role.
            rlMyRelNoHeadVis.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlMyRelNoHeadVis, View.GONE);
            rlMyRelHeadVis.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlMyRelHeadVis, View.VISIBLE);
            //登录状态下的用户身份
            switch (role) {//当前登录的身份 1 = 车主(车老大)  2 = 车员（押运） 3= 司机  4 = 货主
                // Roles 1 and 2 show the organization wrapper and hide the identity label, the
                // change controls, the real-name entry and the account-safety row; roles 3 and 4
                // do the reverse. Only role 1 shows driver management and the car-group entry, and
                // only role 2 hides slMyMShadowLayout3.
                case 1://车主
                    slMyMShadowLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(slMyMShadowLayout, View.VISIBLE);
                    llMyDriverManager.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llMyDriverManager, View.VISIBLE);
                    llMyCarGroup.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llMyCarGroup, View.VISIBLE);
                    llMyAccountSafe.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyAccountSafe, View.GONE);
                    ivMyIdentitySign.setImageResource(R.mipmap.car_manager_sign);//设置身份标识
                    tvMyIdName.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvMyIdName, View.GONE);
                    ivMyIdChange.setVisibility(View.GONE);
                    tvMyRealName.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvMyRealName, View.GONE);
                    slMyMShadowLayout3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(slMyMShadowLayout3, View.VISIBLE);
                    llMyIdChangeScroll.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyIdChangeScroll, View.GONE);
                    break;
                case 2://车员
                    slMyMShadowLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(slMyMShadowLayout, View.VISIBLE);
                    llMyDriverManager.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyDriverManager, View.GONE);
                    llMyCarGroup.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyCarGroup, View.GONE);
                    llMyAccountSafe.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyAccountSafe, View.GONE);
                    ivMyIdentitySign.setImageResource(R.mipmap.car_driver_sign);//设置身份标识
                    tvMyIdName.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvMyIdName, View.GONE);
                    ivMyIdChange.setVisibility(View.GONE);
                    tvMyRealName.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvMyRealName, View.GONE);
                    slMyMShadowLayout3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(slMyMShadowLayout3, View.GONE);
                    llMyIdChangeScroll.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyIdChangeScroll, View.GONE);
                    break;
                case 3:
                    slMyMShadowLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(slMyMShadowLayout, View.GONE);
                    llMyDriverManager.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyDriverManager, View.GONE);
                    llMyCarGroup.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyCarGroup, View.GONE);
                    llMyAccountSafe.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llMyAccountSafe, View.VISIBLE);
                    ivMyIdentitySign.setImageResource(R.mipmap.driver_my_sign);//设置身份标识
                    tvMyIdName.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvMyIdName, View.VISIBLE);
                    // The label goes to both the full header and the compact scrolled header, so
                    // the two read the same.
                    tvMyIdName.setText("司机");
                    tvMyIdNameScroll.setText("司机");
                    ivMyIdChange.setVisibility(View.VISIBLE);
                    tvMyRealName.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvMyRealName, View.VISIBLE);
                    slMyMShadowLayout3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(slMyMShadowLayout3, View.VISIBLE);
                    llMyIdChangeScroll.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llMyIdChangeScroll, View.VISIBLE);
                    break;
                case 4://货主
                    slMyMShadowLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(slMyMShadowLayout, View.GONE);
                    llMyDriverManager.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyDriverManager, View.GONE);
                    llMyCarGroup.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llMyCarGroup, View.GONE);
                    llMyAccountSafe.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llMyAccountSafe, View.VISIBLE);
                    ivMyIdentitySign.setImageResource(R.mipmap.cargoowner_sign);//设置身份标识
                    tvMyIdName.setText("货主");
                    tvMyIdNameScroll.setText("货主");
                    tvMyIdName.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvMyIdName, View.VISIBLE);
                    ivMyIdChange.setVisibility(View.VISIBLE);
                    tvMyRealName.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvMyRealName, View.VISIBLE);
                    slMyMShadowLayout3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(slMyMShadowLayout3, View.VISIBLE);
                    llMyIdChangeScroll.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llMyIdChangeScroll, View.VISIBLE);
                    break;
            }

        } else {//没有登录
            // Logged out: the single-avatar header shows, the organization wrapper, car-group and
            // driver entries are hidden, and the account-safety row and slMyMShadowLayout3 stay
            // visible; the badge, identity label and real-name views are left as they were.
            GlobalKt.log(TAG, "MyFragment--phone:" + phone);
            rlMyRelNoHeadVis.setVisibility(View.VISIBLE);  // 未登陆 单头像
            VdsAgent.onSetViewVisibility(rlMyRelNoHeadVis, View.VISIBLE);
            rlMyRelHeadVis.setVisibility(View.GONE);  // 登陆 头像加昵称
            VdsAgent.onSetViewVisibility(rlMyRelHeadVis, View.GONE);
            slMyMShadowLayout.setVisibility(View.GONE);  // 我的组织
            VdsAgent.onSetViewVisibility(slMyMShadowLayout, View.GONE);
            llMyCarGroup.setVisibility(View.GONE);  // 车组管理
            VdsAgent.onSetViewVisibility(llMyCarGroup, View.GONE);
            llMyDriverManager.setVisibility(View.GONE);  // 司机管理
            VdsAgent.onSetViewVisibility(llMyDriverManager, View.GONE);
            llMyAccountSafe.setVisibility(View.VISIBLE);  // 我的车源/我的货源/账号安全/设置
            VdsAgent.onSetViewVisibility(llMyAccountSafe, View.VISIBLE);
            slMyMShadowLayout3.setVisibility(View.VISIBLE); // 账户管理
            VdsAgent.onSetViewVisibility(slMyMShadowLayout3, View.VISIBLE);
        }
        // Masks the middle of the stored phone: replace(3, 7, "****") swaps the characters at
        // indices 3 to 6, so 13812345678 becomes 138****5678. When Judge.p(phone) is false the
        // line is emptied.
        tvMyPhone.setText(Judge.p(phone) ? new StringBuilder(phone).replace(3, 7, "****") : "");
        GlobalKt.log(TAG, "nickname---->" + nickname + "  SingleImgUrl:" + SingleImgUrl);
        // A nickname that is empty or the literal text "null" counts as absent. With a nickname
        // the phone is set to 12sp under the name; without one the name line is removed and the
        // phone grows to 18sp as the only line. The compact header's name is updated in both
        // cases.
        if (!StringUtil.isEmpty(nickname) && !(nickname).equals("null")) {
            tvMyUserName.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMyUserName, View.VISIBLE);
            tvMyUserName.setText(nickname);
            tvMyPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvMyUserNameScroll.setText(nickname);
        } else {
            tvMyUserName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvMyUserName, View.GONE);
            tvMyUserName.setText("");
            tvMyPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvMyUserNameScroll.setText("");
        }
        // The avatar is reloaded as a circle on every refresh, with R.mipmap.default_avatar passed
        // for both of the helper's fallback image arguments.
        GlideUtils.showImageCircle(mContext, ivMyHead, SingleImgUrl, R.mipmap.default_avatar, R.mipmap.default_avatar);
    }

    private void refreshPage() {
        // Sets the status bar to dark icons with alpha 0f to match the unscrolled page;
        // onScrollChanged switches between 0f and 1f as the compact header hides or shows.
        ImmersionBar.with(this).statusBarDarkFont(true, 0f).init();
        refreshLayout();//刷新登录状态下用户信息
        refreshVersionUpdateStatus();//刷新版本更新状态
    }

    private void refreshVersionUpdateStatus() {
        //用于设置界面是否有更新红点显示
        Boolean versionUpdate = SharePreferenceUtils.getBoolean(mContext, "VersionUpdate");
        if (versionUpdate) {
            viewMyPointSet.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewMyPointSet, View.VISIBLE);
        } else {
            viewMyPointSet.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(viewMyPointSet, View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset dispatches to the injector's reset, which nulls every bound field; any
        // callback reaching a view field after this finds null.
        ButterKnife.reset(this);//回收资源
    }

    /**
     * onTop and onBottom are required by ScrollViewListener and do nothing here.
     */
    @Override
    public void onTop() {
    }

    @Override
    public void onBottom() {

    }

    /**
     * t is the new vertical offset. At or above the top the compact header is hidden, its top
     * padding reset to 0 and repeatFlag re-armed; from 270 upward it is shown once per descent,
     * for logged-in users only; offsets 1 to 269 change nothing. Example: scrolling 0, 150, 300,
     * 320 shows the header at 300 and returns early at 320; going back to 0 hides it and re-arms.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, boolean isTouch) {
        if (t <= 0) {//滑动到顶部
            repeatFlag = true;
            rlMyScrolledHead.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlMyScrolledHead, View.GONE);
            rlMyScrolledHead.setPadding(rlMyScrolledHead.getPaddingLeft(), 0, rlMyScrolledHead.getPaddingRight(), rlMyScrolledHead.getPaddingBottom());
            ImmersionBar.with(this).statusBarDarkFont(true, 0f).init();
        } else if (t >= 270) {
            // Already shown on this descent, so the padding and status-bar work is not repeated on
            // every further scroll event.
            if (!repeatFlag) {
                return;
            }
            // A logged-out user never gets the compact header; repeatFlag stays true, so after a
            // login the next event past 270 shows it.
            if (!isLogin()) {
                return;
            }
            repeatFlag = !repeatFlag;
            rlMyScrolledHead.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlMyScrolledHead, View.VISIBLE);
            // statusBarHeight, which is not declared in this class, is used as top padding so the
            // header content sits below the status bar once the bar turns opaque with alpha 1f.
            rlMyScrolledHead.setPadding(rlMyScrolledHead.getPaddingLeft(), statusBarHeight, rlMyScrolledHead.getPaddingRight(), rlMyScrolledHead.getPaddingBottom());
            //状态栏
            ImmersionBar.with(this).statusBarDarkFont(true, 1f).init();
        }
    }
}
