/*
 * Binds the six views of the maintenance-cycle screen to the fields of a
 * MaintainCircleTableActivity, and clears them again. inject looks up each id in source through
 * the finder and casts the view to the field's type. reset sets the same fields back to null.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class MaintainCircleTableActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.MaintainCircleTableActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so ButterKnife raises an error naming the field when an id is missing
   * from source. The field is never silently left null.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids must be in activity_maintain_circle_table.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivPlate, "field 'ivPlate'");
    target.ivPlate = finder.castView(view, R.id.ivPlate, "field 'ivPlate'");
    view = finder.findRequiredView(source, R.id.tvPlateNumber, "field 'tvPlateNumber'");
    target.tvPlateNumber = finder.castView(view, R.id.tvPlateNumber, "field 'tvPlateNumber'");
    view = finder.findRequiredView(source, R.id.tvPlateType, "field 'tvPlateType'");
    target.tvPlateType = finder.castView(view, R.id.tvPlateType, "field 'tvPlateType'");
    view = finder.findRequiredView(source, R.id.tvSplit, "field 'tvSplit'");
    target.tvSplit = finder.castView(view, R.id.tvSplit, "field 'tvSplit'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * Nulls exactly the six fields that inject set, so the activity stops holding those views.
   */
  @Override
  public void reset(T target) {
    target.ivBack = null;
    target.ivPlate = null;
    target.tvPlateNumber = null;
    target.tvPlateType = null;
    target.tvSplit = null;
    target.llEmpty = null;
  }
}
