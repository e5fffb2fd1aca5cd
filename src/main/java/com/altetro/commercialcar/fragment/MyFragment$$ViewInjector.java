/*
 * Binds the views of MyFragment's layout to the fragment's fields and routes their clicks back to
 * it. inject looks up each view by its R.id in source through the ButterKnife Finder, casts it to
 * the field's type and stores it on the target. For fifteen of those views it also attaches a
 * DebouncingOnClickListener whose doClick forwards to target.onViewClicked, so one switch in the
 * fragment handles every tap. reset undoes only the field half, nulling all 34 fields that inject
 * filled. The two are meant to run in that order: inject once the layout exists, reset when the
 * view is torn down.
 */
package com.altetro.commercialcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

/**
 * The type bound keeps target typed as MyFragment or a subclass, so the field writes and
 * onViewClicked calls compile against the fragment's package-private members; that is also why
 * this class sits in the fragment's package.
 */
public class MyFragment$$ViewInjector<T extends com.altetro.commercialcar.fragment.MyFragment> implements ButterKnife.Injector<T> {

    /**
     * Runs one lookup per field in a fixed sequence. findRequiredView throws, with the quoted
     * description in its message, as soon as an id is missing from source, so a layout that drops
     * even one of these ids stops the whole bind and every later field stays unassigned. target is
     * final because the anonymous listeners capture it.
     */
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener is attached right after its own
        // lookup, before the next lookup overwrites view.
        View view;
        // The description names both a field and a method when the view also gets a click
        // listener, so a failure message says which binding needed the missing view.
        view = finder.findRequiredView(source, R.id.rl_my_noLoginTop, "field 'relMyNoLoginTop' and method 'onViewClicked'");
        // castView casts the found View to the field's declared type, here RelativeLayout; an
        // element of an incompatible class in the layout fails at this step rather than later
        // inside the fragment.
        target.relMyNoLoginTop = finder.castView(view, R.id.rl_my_noLoginTop, "field 'relMyNoLoginTop'");
        // Clicks go through DebouncingOnClickListener, which ignores a click that follows too
        // closely on an earlier one; the fragment adds its own fast-click check on top of this.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    // Every listener passes the clicked view itself, so onViewClicked tells the
                    // fifteen sources apart by view.getId().
                    target.onViewClicked(v);
                }
            });
        // Views bound without a listener, like this container, are only shown, hidden or filled in
        // by the fragment.
        view = finder.findRequiredView(source, R.id.rl_my_relNoHeadVis, "field 'rlMyRelNoHeadVis'");
        target.rlMyRelNoHeadVis = finder.castView(view, R.id.rl_my_relNoHeadVis, "field 'rlMyRelNoHeadVis'");
        view = finder.findRequiredView(source, R.id.tv_my_realName, "field 'tvMyRealName' and method 'onViewClicked'");
        target.tvMyRealName = finder.castView(view, R.id.tv_my_realName, "field 'tvMyRealName'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_my_idName, "field 'tvMyIdName' and method 'onViewClicked'");
        target.tvMyIdName = finder.castView(view, R.id.tv_my_idName, "field 'tvMyIdName'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_my_realHeader, "field 'llMyRealHeader'");
        target.llMyRealHeader = finder.castView(view, R.id.ll_my_realHeader, "field 'llMyRealHeader'");
        view = finder.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead'");
        target.ivMyHead = finder.castView(view, R.id.iv_my_head, "field 'ivMyHead'");
        view = finder.findRequiredView(source, R.id.iv_my_identity_sign, "field 'ivMyIdentitySign'");
        target.ivMyIdentitySign = finder.castView(view, R.id.iv_my_identity_sign, "field 'ivMyIdentitySign'");
        view = finder.findRequiredView(source, R.id.tv_my_userName, "field 'tvMyUserName'");
        target.tvMyUserName = finder.castView(view, R.id.tv_my_userName, "field 'tvMyUserName'");
        view = finder.findRequiredView(source, R.id.tv_my_phone, "field 'tvMyPhone'");
        target.tvMyPhone = finder.castView(view, R.id.tv_my_phone, "field 'tvMyPhone'");
        view = finder.findRequiredView(source, R.id.rl_my_relHeadVis, "field 'rlMyRelHeadVis'");
        target.rlMyRelHeadVis = finder.castView(view, R.id.rl_my_relHeadVis, "field 'rlMyRelHeadVis'");
        view = finder.findRequiredView(source, R.id.rl_my_top, "field 'rlMyTop'");
        target.rlMyTop = finder.castView(view, R.id.rl_my_top, "field 'rlMyTop'");
        // The organization row gets a listener, while its wrapper slMyMShadowLayout below does
        // not; the fragment hides the wrapper by role to hide the entry.
        view = finder.findRequiredView(source, R.id.ll_my_organization, "field 'llMyOrganization' and method 'onViewClicked'");
        target.llMyOrganization = finder.castView(view, R.id.ll_my_organization, "field 'llMyOrganization'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.sl_my_mShadowLayout, "field 'slMyMShadowLayout'");
        target.slMyMShadowLayout = finder.castView(view, R.id.sl_my_mShadowLayout, "field 'slMyMShadowLayout'");
        view = finder.findRequiredView(source, R.id.ll_my_carManager, "field 'llMyCarManager' and method 'onViewClicked'");
        target.llMyCarManager = finder.castView(view, R.id.ll_my_carManager, "field 'llMyCarManager'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_my_driverManager, "field 'llMyDriverManager' and method 'onViewClicked'");
        target.llMyDriverManager = finder.castView(view, R.id.ll_my_driverManager, "field 'llMyDriverManager'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_my_car_group, "field 'llMyCarGroup' and method 'onViewClicked'");
        target.llMyCarGroup = finder.castView(view, R.id.ll_my_car_group, "field 'llMyCarGroup'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_goods_source, "field 'llGoodsSource' and method 'onViewClicked'");
        target.llGoodsSource = finder.castView(view, R.id.ll_goods_source, "field 'llGoodsSource'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_car_source, "field 'llCarSource' and method 'onViewClicked'");
        target.llCarSource = finder.castView(view, R.id.ll_car_source, "field 'llCarSource'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_my_account_safe, "field 'llMyAccountSafe' and method 'onViewClicked'");
        target.llMyAccountSafe = finder.castView(view, R.id.ll_my_account_safe, "field 'llMyAccountSafe'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_my_setting, "field 'llMySetting' and method 'onViewClicked'");
        target.llMySetting = finder.castView(view, R.id.ll_my_setting, "field 'llMySetting'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        // The settings row and the user-guide icon are wired like the others; the fragment opens
        // their screens without a login check.
        view = finder.findRequiredView(source, R.id.iv_my_userGuide, "field 'ivMyUserGuide' and method 'onViewClicked'");
        target.ivMyUserGuide = finder.castView(view, R.id.iv_my_userGuide, "field 'ivMyUserGuide'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_my_content, "field 'llMyContent'");
        target.llMyContent = finder.castView(view, R.id.ll_my_content, "field 'llMyContent'");
        // obScrollMy has to be assigned here before the fragment's initView registers the scroll
        // listener on it.
        view = finder.findRequiredView(source, R.id.obScroll_my, "field 'obScrollMy'");
        target.obScrollMy = finder.castView(view, R.id.obScroll_my, "field 'obScrollMy'");
        view = finder.findRequiredView(source, R.id.rl_my_scrolledHead, "field 'rlMyScrolledHead'");
        target.rlMyScrolledHead = finder.castView(view, R.id.rl_my_scrolledHead, "field 'rlMyScrolledHead'");
        // viewMyPointSet is declared as a plain View, so the found view is stored directly with no
        // castView step.
        view = finder.findRequiredView(source, R.id.view_my_pointSet, "field 'viewMyPointSet'");
        target.viewMyPointSet = view;
        view = finder.findRequiredView(source, R.id.rl_my_userInfo, "field 'rlMyUserInfo' and method 'onViewClicked'");
        target.rlMyUserInfo = finder.castView(view, R.id.rl_my_userInfo, "field 'rlMyUserInfo'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        // iv_my_idChange, tv_my_idName and ll_my_idChange_scroll all forward to one shared case in
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_my_idChange, "field 'ivMyIdChange' and method 'onViewClicked'");
        target.ivMyIdChange = finder.castView(view, R.id.iv_my_idChange, "field 'ivMyIdChange'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_my_userName_scroll, "field 'tvMyUserNameScroll'");
        target.tvMyUserNameScroll = finder.castView(view, R.id.tv_my_userName_scroll, "field 'tvMyUserNameScroll'");
        view = finder.findRequiredView(source, R.id.tv_my_idName_scroll, "field 'tvMyIdNameScroll'");
        target.tvMyIdNameScroll = finder.castView(view, R.id.tv_my_idName_scroll, "field 'tvMyIdNameScroll'");
        // The compact header's change icon is bound without a listener; only its container
        // ll_my_idChange_scroll below has one.
        view = finder.findRequiredView(source, R.id.iv_my_idChange_scroll, "field 'ivMyIdChangeScroll'");
        target.ivMyIdChangeScroll = finder.castView(view, R.id.iv_my_idChange_scroll, "field 'ivMyIdChangeScroll'");
        view = finder.findRequiredView(source, R.id.ll_my_idChange_scroll, "field 'llMyIdChangeScroll' and method 'onViewClicked'");
        target.llMyIdChangeScroll = finder.castView(view, R.id.ll_my_idChange_scroll, "field 'llMyIdChangeScroll'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        // The last three shadow wrappers are bound for the fragment's use; of these only
        // slMyMShadowLayout3 is toggled in refreshLayout.
        view = finder.findRequiredView(source, R.id.sl_my_mShadowLayout2, "field 'slMyMShadowLayout2'");
        target.slMyMShadowLayout2 = finder.castView(view, R.id.sl_my_mShadowLayout2, "field 'slMyMShadowLayout2'");
        view = finder.findRequiredView(source, R.id.sl_my_mShadowLayout3, "field 'slMyMShadowLayout3'");
        target.slMyMShadowLayout3 = finder.castView(view, R.id.sl_my_mShadowLayout3, "field 'slMyMShadowLayout3'");
        view = finder.findRequiredView(source, R.id.sl_my_mShadowLayout4, "field 'slMyMShadowLayout4'");
        target.slMyMShadowLayout4 = finder.castView(view, R.id.sl_my_mShadowLayout4, "field 'slMyMShadowLayout4'");
    }

    /**
     * Clears every field that inject set, in the same order, so the fragment keeps no reference
     * into the destroyed view tree; the listeners stay attached to the views themselves. Until
     * inject runs again the fields are null, so fragment code that reaches them in between would
     * fail.
     */
    @Override 
    public void reset(T target) {
        target.relMyNoLoginTop = null;
        target.rlMyRelNoHeadVis = null;
        target.tvMyRealName = null;
        target.tvMyIdName = null;
        target.llMyRealHeader = null;
        target.ivMyHead = null;
        target.ivMyIdentitySign = null;
        target.tvMyUserName = null;
        target.tvMyPhone = null;
        target.rlMyRelHeadVis = null;
        target.rlMyTop = null;
        target.llMyOrganization = null;
        target.slMyMShadowLayout = null;
        target.llMyCarManager = null;
        target.llMyDriverManager = null;
        target.llMyCarGroup = null;
        target.llGoodsSource = null;
        target.llCarSource = null;
        target.llMyAccountSafe = null;
        target.llMySetting = null;
        target.ivMyUserGuide = null;
        target.llMyContent = null;
        target.obScrollMy = null;
        target.rlMyScrolledHead = null;
        // viewMyPointSet is nulled like the cast fields even though it was stored without
        // castView.
        target.viewMyPointSet = null;
        target.rlMyUserInfo = null;
        target.ivMyIdChange = null;
        target.tvMyUserNameScroll = null;
        target.tvMyIdNameScroll = null;
        target.ivMyIdChangeScroll = null;
        target.llMyIdChangeScroll = null;
        target.slMyMShadowLayout2 = null;
        target.slMyMShadowLayout3 = null;
        target.slMyMShadowLayout4 = null;
    }
}
