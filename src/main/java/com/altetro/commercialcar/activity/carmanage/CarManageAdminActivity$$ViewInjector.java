/*
 * Binds CarManageAdminActivity's view fields to views looked up by id, and hooks six of those
 * views to the activity's single onViewClicked handler. inject does the lookup and wiring in one
 * pass once the layout exists, and reset nulls every field that inject assigned. Both walk the
 * same field list, so a field bound in inject is expected to be cleared in reset.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

/**
 * Declared for T, any CarManageAdminActivity or subclass, so a subclass is bound with the same ids
 * and the same handler.
 */
public class CarManageAdminActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.carmanage.CarManageAdminActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object given to ButterKnife.inject, here the activity itself. findRequiredView
   * fails with the quoted description when an id is missing from the layout, so a removed view
   * surfaces as an error that names the field and method.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each view that also needs a click listener, so the listener goes on the
    // same object the field receives.
    View view;
    view = finder.findRequiredView(source, R.id.img_carmanage_back, "field 'imgCarmanageBack' and method 'onViewClicked'");
    target.imgCarmanageBack = finder.castView(view, R.id.img_carmanage_back, "field 'imgCarmanageBack'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. Every bound click
    // goes to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // Views without a click binding are found and cast in one expression. castView checks the view
    // against the field's declared type and reports the description if it does not match.
    target.rlCarmanageTop = finder.castView(finder.findRequiredView(source, R.id.rl_carmanage_top, "field 'rlCarmanageTop'"), R.id.rl_carmanage_top, "field 'rlCarmanageTop'");
    target.edCarmanageSearch = finder.castView(finder.findRequiredView(source, R.id.ed_carmanage_search, "field 'edCarmanageSearch'"), R.id.ed_carmanage_search, "field 'edCarmanageSearch'");
    target.llCarmanageSearch = finder.castView(finder.findRequiredView(source, R.id.ll_carmanage_search, "field 'llCarmanageSearch'"), R.id.ll_carmanage_search, "field 'llCarmanageSearch'");
    target.rcvCarmanageCarlist = finder.castView(finder.findRequiredView(source, R.id.rcv_carmanage_carlist, "field 'rcvCarmanageCarlist'"), R.id.rcv_carmanage_carlist, "field 'rcvCarmanageCarlist'");
    view = finder.findRequiredView(source, R.id.btn_carmanage_add, "field 'btnCarmanageAdd' and method 'onViewClicked'");
    target.btnCarmanageAdd = finder.castView(view, R.id.btn_carmanage_add, "field 'btnCarmanageAdd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.llCarmanageEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_carmanage_empty, "field 'llCarmanageEmpty'"), R.id.ll_carmanage_empty, "field 'llCarmanageEmpty'");
    target.srlCarmanage = finder.castView(finder.findRequiredView(source, R.id.srl_carmanage, "field 'srlCarmanage'"), R.id.srl_carmanage, "field 'srlCarmanage'");
    view = finder.findRequiredView(source, R.id.btn_carmanage_addNew, "field 'btnCarmanageAddNew' and method 'onViewClicked'");
    target.btnCarmanageAddNew = finder.castView(view, R.id.btn_carmanage_addNew, "field 'btnCarmanageAddNew'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.shadowCarmanageAdd = finder.castView(finder.findRequiredView(source, R.id.shadow_carmanage_add, "field 'shadowCarmanageAdd'"), R.id.shadow_carmanage_add, "field 'shadowCarmanageAdd'");
    view = finder.findRequiredView(source, R.id.ll_carmanage_group, "field 'llCarmanageGroup' and method 'onViewClicked'");
    target.llCarmanageGroup = finder.castView(view, R.id.ll_carmanage_group, "field 'llCarmanageGroup'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_carmanage_type, "field 'llCarmanageType' and method 'onViewClicked'");
    target.llCarmanageType = finder.castView(view, R.id.ll_carmanage_type, "field 'llCarmanageType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.llCarmanageGroupType = finder.castView(finder.findRequiredView(source, R.id.ll_carmanage_groupType, "field 'llCarmanageGroupType'"), R.id.ll_carmanage_groupType, "field 'llCarmanageGroupType'");
    target.tvCarmanageCarGroupTab = finder.castView(finder.findRequiredView(source, R.id.tv_carmanage_carGroupTab, "field 'tvCarmanageCarGroupTab'"), R.id.tv_carmanage_carGroupTab, "field 'tvCarmanageCarGroupTab'");
    target.ivCarmanageCarGroupTab = finder.castView(finder.findRequiredView(source, R.id.iv_carmanage_carGroupTab, "field 'ivCarmanageCarGroupTab'"), R.id.iv_carmanage_carGroupTab, "field 'ivCarmanageCarGroupTab'");
    target.tvCarmanageCarTypeTab = finder.castView(finder.findRequiredView(source, R.id.tv_carmanage_carTypeTab, "field 'tvCarmanageCarTypeTab'"), R.id.tv_carmanage_carTypeTab, "field 'tvCarmanageCarTypeTab'");
    target.ivCarmanageCarTypeTab = finder.castView(finder.findRequiredView(source, R.id.iv_carmanage_carTypeTab, "field 'ivCarmanageCarTypeTab'"), R.id.iv_carmanage_carTypeTab, "field 'ivCarmanageCarTypeTab'");
    target.rlCarmanage = finder.castView(finder.findRequiredView(source, R.id.rl_carmanage, "field 'rlCarmanage'"), R.id.rl_carmanage, "field 'rlCarmanage'");
    target.llNetError = finder.castView(finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'"), R.id.llNetError, "field 'llNetError'");
    target.llCarmanageSearcEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_carmanage_searcEmpty, "field 'llCarmanageSearcEmpty'"), R.id.ll_carmanage_searcEmpty, "field 'llCarmanageSearcEmpty'");
    // rlReload gets only a listener; the activity has no field for it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rlReload, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Nulls each field that inject assigned. The click listeners set on the views are not removed
   * here.
   */
  @Override public void reset(T target) {
    target.imgCarmanageBack = null;
    target.rlCarmanageTop = null;
    target.edCarmanageSearch = null;
    target.llCarmanageSearch = null;
    target.rcvCarmanageCarlist = null;
    target.btnCarmanageAdd = null;
    target.llCarmanageEmpty = null;
    target.srlCarmanage = null;
    target.btnCarmanageAddNew = null;
    target.shadowCarmanageAdd = null;
    target.llCarmanageGroup = null;
    target.llCarmanageType = null;
    target.llCarmanageGroupType = null;
    target.tvCarmanageCarGroupTab = null;
    target.ivCarmanageCarGroupTab = null;
    target.tvCarmanageCarTypeTab = null;
    target.ivCarmanageCarTypeTab = null;
    target.rlCarmanage = null;
    target.llNetError = null;
    target.llCarmanageSearcEmpty = null;
  }
}
