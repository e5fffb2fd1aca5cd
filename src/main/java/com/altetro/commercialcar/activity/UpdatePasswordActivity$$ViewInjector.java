/*
 * Binds the views of UpdatePasswordActivity's layout to its fields and wires three click targets
 * to its single OnClick method. inject looks up each id in the source, casts the view to the
 * field's type and assigns it, and reset later clears the same fields. The activity's switch on
 * view id works only because each listener passes the clicked view through.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowMedium;

public class UpdatePasswordActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.UpdatePasswordActivity> implements ButterKnife.Injector<T> {

  /**
   * Each findRequiredView call fails with the quoted description if the id is missing from the
   * source, so every id here must exist in the layout. The one view variable is reused for each
   * lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUpdatePhone, "field 'tvUpdatePhone'");
    target.tvUpdatePhone = finder.castView(view, R.id.tvUpdatePhone, "field 'tvUpdatePhone'");
    view = finder.findRequiredView(source, R.id.btnBandSecondYzm, "field 'btnBandSecondYzm' and method 'OnClick'");
    target.btnBandSecondYzm = finder.castView(view, R.id.btnBandSecondYzm, "field 'btnBandSecondYzm'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before OnClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edBandSecondYzm, "field 'edBandSecondYzm'");
    target.edBandSecondYzm = finder.castView(view, R.id.edBandSecondYzm, "field 'edBandSecondYzm'");
    view = finder.findRequiredView(source, R.id.ivOk1, "field 'ivOk1'");
    target.ivOk1 = finder.castView(view, R.id.ivOk1, "field 'ivOk1'");
    view = finder.findRequiredView(source, R.id.ivOk2, "field 'ivOk2'");
    target.ivOk2 = finder.castView(view, R.id.ivOk2, "field 'ivOk2'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'OnClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The layout id tv_update_title is assigned to the field tvUpdateTitle.
    view = finder.findRequiredView(source, R.id.tv_update_title, "field 'tvUpdateTitle'");
    target.tvUpdateTitle = finder.castView(view, R.id.tv_update_title, "field 'tvUpdateTitle'");
    // ll_back is bound for clicks only and has no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tvUpdatePhone = null;
    target.btnBandSecondYzm = null;
    target.edBandSecondYzm = null;
    target.ivOk1 = null;
    target.ivOk2 = null;
    target.btnOk = null;
    target.tvUpdateTitle = null;
  }
}
