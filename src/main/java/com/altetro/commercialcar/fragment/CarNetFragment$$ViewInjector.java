/*
 * Binds the views of CarNetFragment's layout to its fields and sends their clicks to the
 * fragment's single onClick handler. inject looks up each id in source through the finder and
 * casts the result to the field's declared type. For clickable views it also attaches a debouncing
 * listener that passes the tapped view to target.onClick, which then branches on the view id.
 * reset clears the same fields so the fragment no longer holds the views. Listeners stay attached
 * to the views themselves.
 */
package com.altetro.commercialcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class CarNetFragment$$ViewInjector<T extends CarNetFragment> implements ButterKnife.Injector<T> {
  /**
   * Each description string passed to findRequiredView and castView is used only in the error
   * raised when that id is missing or has the wrong type. A layout lacking any of these ids
   * therefore makes inject fail instead of leaving a field null, and the fragment can use every
   * field without null checks.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reassigned by every lookup, so each setOnClickListener call has to
    // follow its own lookup before view is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llDrivingData, "field 'llDrivingData' and method 'onClick'");
    target.llDrivingData = finder.castView(view, R.id.llDrivingData, "field 'llDrivingData'");
    // Every clickable view forwards to the same target.onClick. That handler tells the sources
    // apart only by p0's id, so a new clickable id also needs a case there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llDaily, "field 'llDaily' and method 'onClick'");
    target.llDaily = finder.castView(view, R.id.llDaily, "field 'llDaily'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llHistoryStop, "field 'llHistoryStop' and method 'onClick'");
    target.llHistoryStop = finder.castView(view, R.id.llHistoryStop, "field 'llHistoryStop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llTrace, "field 'llTrace' and method 'onClick'");
    target.llTrace = finder.castView(view, R.id.llTrace, "field 'llTrace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llFold, "field 'llFold' and method 'onClick'");
    target.llFold = finder.castView(view, R.id.llFold, "field 'llFold'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivCarIcon, "field 'ivCarIcon'");
    target.ivCarIcon = finder.castView(view, R.id.ivCarIcon, "field 'ivCarIcon'");
    view = finder.findRequiredView(source, R.id.tvCarPlatenumber, "field 'tvCarPlatenumber'");
    target.tvCarPlatenumber = finder.castView(view, R.id.tvCarPlatenumber, "field 'tvCarPlatenumber'");
    view = finder.findRequiredView(source, R.id.tvCarUserName, "field 'tvCarUserName'");
    target.tvCarUserName = finder.castView(view, R.id.tvCarUserName, "field 'tvCarUserName'");
    view = finder.findRequiredView(source, R.id.tvCarUserTel, "field 'tvCarUserTel'");
    target.tvCarUserTel = finder.castView(view, R.id.tvCarUserTel, "field 'tvCarUserTel'");
    view = finder.findRequiredView(source, R.id.ivCarStatus, "field 'ivCarStatus'");
    target.ivCarStatus = finder.castView(view, R.id.ivCarStatus, "field 'ivCarStatus'");
    view = finder.findRequiredView(source, R.id.tvCarStatus, "field 'tvCarStatus'");
    target.tvCarStatus = finder.castView(view, R.id.tvCarStatus, "field 'tvCarStatus'");
    view = finder.findRequiredView(source, R.id.tvCarSpeed, "field 'tvCarSpeed'");
    target.tvCarSpeed = finder.castView(view, R.id.tvCarSpeed, "field 'tvCarSpeed'");
    view = finder.findRequiredView(source, R.id.tvCarSpeedUnit, "field 'tvCarSpeedUnit'");
    target.tvCarSpeedUnit = finder.castView(view, R.id.tvCarSpeedUnit, "field 'tvCarSpeedUnit'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.rlCar, "field 'rlCar'");
    target.rlCar = finder.castView(view, R.id.rlCar, "field 'rlCar'");
    view = finder.findRequiredView(source, R.id.llMenu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.llMenu, "field 'llMenu'");
    view = finder.findRequiredView(source, R.id.llNoCar, "field 'llNoCar'");
    target.llNoCar = finder.castView(view, R.id.llNoCar, "field 'llNoCar'");
    // llCarList is both a bound field and a click source. The fragment toggles its visibility with
    // the empty layout and opens the car list screen when it is tapped.
    view = finder.findRequiredView(source, R.id.llCarList, "field 'llCarList' and method 'onClick'");
    target.llCarList = finder.castView(view, R.id.llCarList, "field 'llCarList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'");
    target.llNetError = finder.castView(view, R.id.llNetError, "field 'llNetError'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvTimeTip, "field 'tvTimeTip'");
    target.tvTimeTip = finder.castView(view, R.id.tvTimeTip, "field 'tvTimeTip'");
    view = finder.findRequiredView(source, R.id.llCarUser, "field 'llCarUser'");
    target.llCarUser = finder.castView(view, R.id.llCarUser, "field 'llCarUser'");
    // ivCurLoc, llGuide and llEmptyMenu get only a click listener and no field. reset therefore
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ivCurLoc, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llGuide, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llEmptyMenu, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields set in inject are nulled. Listeners already attached to the views are not
   * removed, so those views keep forwarding clicks to target for as long as they exist.
   */
  @Override public void reset(T target) {
    target.mMapView = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.llDrivingData = null;
    target.llDaily = null;
    target.llHistoryStop = null;
    target.llTrace = null;
    target.llFold = null;
    target.ivCarIcon = null;
    target.tvCarPlatenumber = null;
    target.tvCarUserName = null;
    target.tvCarUserTel = null;
    target.ivCarStatus = null;
    target.tvCarStatus = null;
    target.tvCarSpeed = null;
    target.tvCarSpeedUnit = null;
    target.rlTop = null;
    target.rlCar = null;
    target.llMenu = null;
    target.llNoCar = null;
    target.llCarList = null;
    target.llNetError = null;
    target.llEmpty = null;
    target.tvTimeTip = null;
    target.llCarUser = null;
  }
}
