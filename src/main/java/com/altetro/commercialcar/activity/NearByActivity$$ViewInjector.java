/*
 * Binds views for NearByActivity: it stores the title view and attaches a click listener to
 * eighteen category views and to the back view, all forwarding to the activity's single onClick.
 * The listeners capture target as a final parameter, so each one keeps calling the same activity
 * instance for as long as its view lives. reset clears only tvTitle because it is the only field
 * assigned.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

// Generated code from Butter Knife. Do not modify!
public class NearByActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.NearByActivity> implements ButterKnife.Injector<T> {
  /**
   * Binds tvTitle and points every category view plus gotoLL at onClick; each id must exist in the
   * layout or findRequiredView fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and nothing after each setOnClickListener call reads the
    // earlier value.
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // castView converts the found view to the field's TextView type, and the description string
    // only appears in the error raised if the lookup or cast fails.
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // Each listener below is a separate DebouncingOnClickListener, so a rapid second tap on any
    // view is dropped before it reaches onClick.
    view = finder.findRequiredView(source, R.id.tvStopCar, "method 'onClick'");
    // A tap on the stop-car view reaches NearByActivity.onClick, which puts the parking-lot
    // keyword into the intent and opens POIActivity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onClick itself tells the views apart by id, so all bindings forward the clicked view
          // unchanged.
          target.onClick(p0);
        }
      });
    // Same pattern as above, and the order of these bindings has no effect, since each lookup and
    // its listener are independent of the others.
    view = finder.findRequiredView(source, R.id.tvAddOil, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvChongdian, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvWashCar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // A tap on tvMeishi ends in onClick's R.id.tvMeishi case, which sends the food keyword as the
    // "name" extra.
    view = finder.findRequiredView(source, R.id.tvMeishi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvJiudian, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvChaoshi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvYaodian, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvYinhang, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvJingdian, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvKtv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // For tvAtm the extra is the literal "ATM", so POIActivity receives exactly "ATM" under
    // "name".
    view = finder.findRequiredView(source, R.id.tvAtm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDianying, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMeifa, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The transit bindings (bus, subway, train, airport) differ only in id. A new category needs a
    // binding here with its id plus a matching case in onClick; without the case the tap falls
    // through the switch and does nothing.
    view = finder.findRequiredView(source, R.id.tvGongjiao, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDitie, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvHuoche, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFeiji, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back view shares onClick with the categories; onClick finishes the activity for this id instead
    // of starting a search.
    view = finder.findRequiredView(source, R.id.gotoLL, "method 'onClick'");
    // If gotoLL is missing from the layout, findRequiredView fails here, after all the category
    // listeners have already been attached.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onClick checks CommonUtil.isFastClick before its switch, so a back tap can also be
          // dropped there, on top of the debounce.
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners set by inject are not detached here; only the tvTitle reference is dropped.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
