/*
 * Binds the views of a SettingActivity's settings screen to its fields and sends clicks on seven
 * of them to its single OnClick method. inject looks up each view by resource id through the
 * Finder on the given source. Where the field needs a narrower type, it casts the view, then
 * stores it on the target. For each clickable view it also attaches a debouncing listener that
 * passes the clicked view on to OnClick. reset clears every field that inject set. Every lookup is
 * required, so inject only succeeds once the layout holding all eleven ids is in place.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class SettingActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.SettingActivity> implements ButterKnife.Injector<T> {
  /**
   * The description strings passed with each id are used only to build the error message when a
   * view is absent or has the wrong type. A missing id makes inject throw instead of leaving the
   * field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each id that needs both a field and a listener, so the listener is
    // attached to the same instance stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'OnClick'");
    target.imgLeft = finder.castView(view, R.id.imgLeft, "field 'imgLeft'");
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // posted back, so a rapid double tap reaches OnClick once. All seven listeners call the same
    // OnClick, which must tell the views apart by clickedView.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    // Views that only need a field use the nested find-then-cast form and get no listener.
    target.reltyop = finder.castView(finder.findRequiredView(source, R.id.reltyop, "field 'reltyop'"), R.id.reltyop, "field 'reltyop'");
    target.tvVersionDes = finder.castView(finder.findRequiredView(source, R.id.tvVersionDes, "field 'tvVersionDes'"), R.id.tvVersionDes, "field 'tvVersionDes'");
    // vPoint is stored without a cast, so its field must accept a plain View.
    target.vPoint = finder.findRequiredView(source, R.id.vPoint, "field 'vPoint'");
    target.tvVerson = finder.castView(finder.findRequiredView(source, R.id.tvVerson, "field 'tvVerson'"), R.id.tvVerson, "field 'tvVerson'");
    view = finder.findRequiredView(source, R.id.relVerson, "field 'relVerson' and method 'OnClick'");
    target.relVerson = finder.castView(view, R.id.relVerson, "field 'relVerson'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rlServiceAgreement, "field 'rlServiceAgreement' and method 'OnClick'");
    target.rlServiceAgreement = finder.castView(view, R.id.rlServiceAgreement, "field 'rlServiceAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rlPrivacyPolicy, "field 'rlPrivacyPolicy' and method 'OnClick'");
    target.rlPrivacyPolicy = finder.castView(view, R.id.rlPrivacyPolicy, "field 'rlPrivacyPolicy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rlFeedBack, "field 'rlFeedBack' and method 'OnClick'");
    target.rlFeedBack = finder.castView(view, R.id.rlFeedBack, "field 'rlFeedBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.relAbout, "field 'relAbout' and method 'OnClick'");
    target.relAbout = finder.castView(view, R.id.relAbout, "field 'relAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'OnClick'");
    target.btnExit = finder.castView(view, R.id.btnExit, "field 'btnExit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
  }

  /**
   * Sets every field that inject assigned back to null, dropping the activity's references to the
   * views. The click listeners attached in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.imgLeft = null;
    target.reltyop = null;
    target.tvVersionDes = null;
    target.vPoint = null;
    target.tvVerson = null;
    target.relVerson = null;
    target.rlServiceAgreement = null;
    target.rlPrivacyPolicy = null;
    target.rlFeedBack = null;
    target.relAbout = null;
    target.btnExit = null;
  }
}
