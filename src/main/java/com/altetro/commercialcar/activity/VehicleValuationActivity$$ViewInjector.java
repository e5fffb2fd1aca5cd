/*
 * Binds the valuation screen's view fields to the views of its layout and later clears them.
 * inject looks up each id in source through the finder and casts the result to the field's
 * declared type, one field after another. reset sets the same twelve fields back to null.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

/**
 * Typed on T so the assignments can write the activity's package-visible fields directly, which is
 * why those fields cannot be private.
 */
public class VehicleValuationActivity$$ViewInjector<T extends VehicleValuationActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws, quoting the given description, when an id is missing from source, so
   * every one of these ids must exist in the layout. One local view is reused for each lookup
   * before its cast.
   */
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_car_type, "field 'etCarType'");
    target.etCarType = finder.castView(view, R.id.et_car_type, "field 'etCarType'");
    view = finder.findRequiredView(source, R.id.iv_car_type, "field 'ivCarType'");
    target.ivCarType = finder.castView(view, R.id.iv_car_type, "field 'ivCarType'");
    view = finder.findRequiredView(source, R.id.et_choose_address, "field 'etChooseAddress'");
    target.etChooseAddress = finder.castView(view, R.id.et_choose_address, "field 'etChooseAddress'");
    view = finder.findRequiredView(source, R.id.iv_choose_address, "field 'ivChooseAddress'");
    target.ivChooseAddress = finder.castView(view, R.id.iv_choose_address, "field 'ivChooseAddress'");
    view = finder.findRequiredView(source, R.id.et_listing_date, "field 'etListingDate'");
    target.etListingDate = finder.castView(view, R.id.et_listing_date, "field 'etListingDate'");
    view = finder.findRequiredView(source, R.id.iv_listing_date, "field 'ivListingDate'");
    target.ivListingDate = finder.castView(view, R.id.iv_listing_date, "field 'ivListingDate'");
    view = finder.findRequiredView(source, R.id.et_driven_distance, "field 'etDrivenDistance'");
    target.etDrivenDistance = finder.castView(view, R.id.et_driven_distance, "field 'etDrivenDistance'");
    view = finder.findRequiredView(source, R.id.rl_valuation, "field 'rlValuation'");
    target.rlValuation = finder.castView(view, R.id.rl_valuation, "field 'rlValuation'");
    view = finder.findRequiredView(source, R.id.tv_user__service_agreement, "field 'tvUserServiceAgreement'");
    target.tvUserServiceAgreement = finder.castView(view, R.id.tv_user__service_agreement, "field 'tvUserServiceAgreement'");
    view = finder.findRequiredView(source, R.id.tv_platform_privacy_agreement, "field 'tvPlatformPrivacyAgreement'");
    target.tvPlatformPrivacyAgreement = finder.castView(view, R.id.tv_platform_privacy_agreement, "field 'tvPlatformPrivacyAgreement'");
    // ivBg is bound last; the activity swaps its image to match whether the valuation button is
    // enabled.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
  }

  /**
   * Clears each field that inject assigns, so target no longer holds any bound view; it needs no
   * finder and does no lookup.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.etCarType = null;
    target.ivCarType = null;
    target.etChooseAddress = null;
    target.ivChooseAddress = null;
    target.etListingDate = null;
    target.ivListingDate = null;
    target.etDrivenDistance = null;
    target.rlValuation = null;
    target.tvUserServiceAgreement = null;
    target.tvPlatformPrivacyAgreement = null;
    target.ivBg = null;
  }
}
