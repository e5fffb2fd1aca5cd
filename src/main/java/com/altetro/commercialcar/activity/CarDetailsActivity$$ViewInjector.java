/*
 * Binds the views of CarDetailsActivity's layout to its fields and clears them again. inject looks
 * up each view by its resource ID in source through the ButterKnife finder, casts it to the
 * field's type and stores it on target; reset sets the same fields back to null. Both methods
 * handle the same 43 fields in the same order, so a view field added to the activity needs a
 * matching line in each. The activity's code reads these fields, so they hold views only between
 * inject and reset.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

/**
 * Typed on the activity or any subclass of it, so one injector fills the package-visible fields of
 * such a target; ButterKnife.Injector fixes the inject and reset pair as its contract.
 */
public class CarDetailsActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.CarDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with the quoted field description
   * when the ID is absent from source. castView then fails with the same description when the view
   * has a different type. The first failure stops binding and leaves all later fields unset.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Reused for every lookup; it holds each found view only until the cast assigns it to a field.
    View view;
    // The result type of castView is inferred from the assigned field, so the declared type of
    // tvBrand decides the cast.
    view = finder.findRequiredView(source, R.id.tvBrand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tvBrand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tvFrame, "field 'tvFrame'");
    target.tvFrame = finder.castView(view, R.id.tvFrame, "field 'tvFrame'");
    view = finder.findRequiredView(source, R.id.tvEngineNo, "field 'tvEngineNo'");
    target.tvEngineNo = finder.castView(view, R.id.tvEngineNo, "field 'tvEngineNo'");
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tvCarUser, "field 'tvCarUser'");
    target.tvCarUser = finder.castView(view, R.id.tvCarUser, "field 'tvCarUser'");
    view = finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tvTel, "field 'tvTel'");
    // Resource IDs and field names do not always match: iv_plate feeds ivPlate here.
    // tv_plate_number, sc_main, iv_back, tv_title, rl_top, tv_driver, ll_driver and the three
    // header IDs follow the same pattern, while the description string always names the field.
    view = finder.findRequiredView(source, R.id.iv_plate, "field 'ivPlate'");
    target.ivPlate = finder.castView(view, R.id.iv_plate, "field 'ivPlate'");
    view = finder.findRequiredView(source, R.id.tv_plate_number, "field 'tvPlateNumber'");
    target.tvPlateNumber = finder.castView(view, R.id.tv_plate_number, "field 'tvPlateNumber'");
    view = finder.findRequiredView(source, R.id.tv_plate_type, "field 'tvPlateType'");
    target.tvPlateType = finder.castView(view, R.id.tv_plate_type, "field 'tvPlateType'");
    view = finder.findRequiredView(source, R.id.tvAuthStatus, "field 'tvAuthStatus'");
    target.tvAuthStatus = finder.castView(view, R.id.tvAuthStatus, "field 'tvAuthStatus'");
    view = finder.findRequiredView(source, R.id.tvInsuranceEnd, "field 'tvInsuranceEnd'");
    target.tvInsuranceEnd = finder.castView(view, R.id.tvInsuranceEnd, "field 'tvInsuranceEnd'");
    // In the activity tvInsuranceEndDate receives the year part and tvInsuranceEnd the month and
    // day part; both fields are TextViewBarlowCondensedMedium, so these IDs must point at that
    // view type.
    view = finder.findRequiredView(source, R.id.tvInsuranceEndDate, "field 'tvInsuranceEndDate'");
    target.tvInsuranceEndDate = finder.castView(view, R.id.tvInsuranceEndDate, "field 'tvInsuranceEndDate'");
    view = finder.findRequiredView(source, R.id.tvInsuranceDay, "field 'tvInsuranceDay'");
    target.tvInsuranceDay = finder.castView(view, R.id.tvInsuranceDay, "field 'tvInsuranceDay'");
    // llInsurance and llBaoxianText are alternating insurance rows: the activity shows one and
    // hides the other.
    view = finder.findRequiredView(source, R.id.llInsurance, "field 'llInsurance'");
    target.llInsurance = finder.castView(view, R.id.llInsurance, "field 'llInsurance'");
    view = finder.findRequiredView(source, R.id.llBaoxianText, "field 'llBaoxianText'");
    target.llBaoxianText = finder.castView(view, R.id.llBaoxianText, "field 'llBaoxianText'");
    view = finder.findRequiredView(source, R.id.tvNextNianjian, "field 'tvNextNianjian'");
    target.tvNextNianjian = finder.castView(view, R.id.tvNextNianjian, "field 'tvNextNianjian'");
    view = finder.findRequiredView(source, R.id.tvNextNianjianDate, "field 'tvNextNianjianDate'");
    target.tvNextNianjianDate = finder.castView(view, R.id.tvNextNianjianDate, "field 'tvNextNianjianDate'");
    view = finder.findRequiredView(source, R.id.tvNianjianDay, "field 'tvNianjianDay'");
    target.tvNianjianDay = finder.castView(view, R.id.tvNianjianDay, "field 'tvNianjianDay'");
    view = finder.findRequiredView(source, R.id.llnianjian, "field 'llnianjian'");
    target.llnianjian = finder.castView(view, R.id.llnianjian, "field 'llnianjian'");
    view = finder.findRequiredView(source, R.id.llNianjianText, "field 'llNianjianText'");
    target.llNianjianText = finder.castView(view, R.id.llNianjianText, "field 'llNianjianText'");
    view = finder.findRequiredView(source, R.id.tvNextLicheng, "field 'tvNextLicheng'");
    target.tvNextLicheng = finder.castView(view, R.id.tvNextLicheng, "field 'tvNextLicheng'");
    view = finder.findRequiredView(source, R.id.tvBaoyangDay, "field 'tvBaoyangDay'");
    target.tvBaoyangDay = finder.castView(view, R.id.tvBaoyangDay, "field 'tvBaoyangDay'");
    view = finder.findRequiredView(source, R.id.llBaoyangText, "field 'llBaoyangText'");
    target.llBaoyangText = finder.castView(view, R.id.llBaoyangText, "field 'llBaoyangText'");
    view = finder.findRequiredView(source, R.id.llby, "field 'llby'");
    target.llby = finder.castView(view, R.id.llby, "field 'llby'");
    view = finder.findRequiredView(source, R.id.llbaoyang, "field 'llbaoyang'");
    target.llbaoyang = finder.castView(view, R.id.llbaoyang, "field 'llbaoyang'");
    // sc_main must be the activity's ObservableScrollView, because the activity calls
    // setScrollViewListener on this field right after setting the layout.
    view = finder.findRequiredView(source, R.id.sc_main, "field 'mMainSC'");
    target.mMainSC = finder.castView(view, R.id.sc_main, "field 'mMainSC'");
    // The image on ivBack is swapped between two back icons as the page scrolls.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.llCarType, "field 'llCarType'");
    target.llCarType = finder.castView(view, R.id.llCarType, "field 'llCarType'");
    view = finder.findRequiredView(source, R.id.llCarUser, "field 'llCarUser'");
    target.llCarUser = finder.castView(view, R.id.llCarUser, "field 'llCarUser'");
    view = finder.findRequiredView(source, R.id.llTel, "field 'llTel'");
    target.llTel = finder.castView(view, R.id.llTel, "field 'llTel'");
    view = finder.findRequiredView(source, R.id.llDevice, "field 'llDevice'");
    target.llDevice = finder.castView(view, R.id.llDevice, "field 'llDevice'");
    // llDeviceList is the container the activity empties and refills with one row per device.
    view = finder.findRequiredView(source, R.id.llDeviceList, "field 'llDeviceList'");
    target.llDeviceList = finder.castView(view, R.id.llDeviceList, "field 'llDeviceList'");
    view = finder.findRequiredView(source, R.id.llAuth, "field 'llAuth'");
    target.llAuth = finder.castView(view, R.id.llAuth, "field 'llAuth'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
    target.tvDriver = finder.castView(view, R.id.tv_driver, "field 'tvDriver'");
    view = finder.findRequiredView(source, R.id.ll_driver, "field 'llDriver'");
    target.llDriver = finder.castView(view, R.id.ll_driver, "field 'llDriver'");
    // The last three fields are TextViewBarlowMedium section headers whose text is overwritten for
    // role 2.
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance'");
    target.tvInsurance = finder.castView(view, R.id.tv_insurance, "field 'tvInsurance'");
    view = finder.findRequiredView(source, R.id.tv_annual_inspection, "field 'tvAnnualInspection'");
    target.tvAnnualInspection = finder.castView(view, R.id.tv_annual_inspection, "field 'tvAnnualInspection'");
    view = finder.findRequiredView(source, R.id.tv_maintain, "field 'tvMaintain'");
    target.tvMaintain = finder.castView(view, R.id.tv_maintain, "field 'tvMaintain'");
  }

  /**
   * Clears every field set by inject, in the same order, so the activity no longer references the
   * views. It only assigns null to the target's fields and leaves listeners on the views alone. A
   * field added to inject without a line here keeps its view reference.
   */
  public void reset(T target) {
    target.tvBrand = null;
    target.tvFrame = null;
    target.tvEngineNo = null;
    target.tvGroup = null;
    target.tvCarType = null;
    target.tvCarUser = null;
    target.tvTel = null;
    target.ivPlate = null;
    target.tvPlateNumber = null;
    target.tvPlateType = null;
    target.tvAuthStatus = null;
    target.tvInsuranceEnd = null;
    target.tvInsuranceEndDate = null;
    target.tvInsuranceDay = null;
    target.llInsurance = null;
    target.llBaoxianText = null;
    target.tvNextNianjian = null;
    target.tvNextNianjianDate = null;
    target.tvNianjianDay = null;
    target.llnianjian = null;
    target.llNianjianText = null;
    target.tvNextLicheng = null;
    target.tvBaoyangDay = null;
    target.llBaoyangText = null;
    target.llby = null;
    target.llbaoyang = null;
    target.mMainSC = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.llGroup = null;
    target.llCarType = null;
    target.llCarUser = null;
    target.llTel = null;
    target.llDevice = null;
    target.llDeviceList = null;
    target.llAuth = null;
    target.tvEdit = null;
    target.tvDriver = null;
    target.llDriver = null;
    target.tvInsurance = null;
    target.tvAnnualInspection = null;
    target.tvMaintain = null;
  }
}
