package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

// Generated code from Butter Knife. Do not modify!
public class NearByActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.NearByActivity> implements ButterKnife.Injector<T> {
  /**
   * Binds tvTitle and points every category view plus gotoLL at gds; each id must exist in the
   * layout or findRequiredView fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // Each listener below is a separate DebouncingOnClickListener, so a rapid second tap on any
    // view is dropped before it reaches gds.
    view = finder.findRequiredView(source, R.id.tvStopCar, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // gds itself tells the views apart by id, so all bindings forward the clicked view
          // unchanged.
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAddOil, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvChongdian, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvWashCar, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMeishi, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvJiudian, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvChaoshi, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvYaodian, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvYinhang, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvJingdian, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvKtv, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAtm, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDianying, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMeifa, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGongjiao, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDitie, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvHuoche, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFeiji, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
    // The back view shares gds with the categories; gds finishes the activity for this id instead
    // of starting a search.
    view = finder.findRequiredView(source, R.id.gotoLL, "method 'gds'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gds(p0);
        }
      });
  }

  /**
   * Only the field binding is cleared; listeners on the category views stay in place.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
