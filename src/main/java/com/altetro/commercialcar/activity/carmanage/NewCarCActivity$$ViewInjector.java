/*
 * Connects the views of a NewCarCActivity layout to that activity's fields and sends their taps
 * back to it. inject looks up each resource id in the source through the finder, casts the view to
 * the field's type and stores it on the target. For the clickable views it then attaches a
 * debouncing listener that calls target.onViewClicked with the tapped view. Every listener shares
 * that one handler, so the activity must tell taps apart by the view passed in. reset clears the
 * same 32 fields again, dropping the target's references to the views.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

/**
 * T is bounded to NewCarCActivity so the field assignments and onViewClicked calls compile against
 * that class's members. Those fields must therefore not be private, because they are assigned
 * directly from this class in the same package.
 */
public class NewCarCActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.carmanage.NewCarCActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because every anonymous listener below captures it. Lookups run strictly in
   * order, and each one throws if its view is absent. A failure leaves the fields before it set
   * and those after it untouched. For example, if tv_car_type were missing, the 31 earlier fields
   * would already be assigned and the error would carry "field 'tvCarType' and method
   * 'onViewClicked'".
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A single reference is reused for every lookup, so each listener must be attached before the
    // next findRequiredView overwrites it.
    View view;
    // The description string only feeds error messages. castView throws if the view found is not
    // of the field's declared type, so a layout change of widget class fails here rather than
    // later.
    view = finder.findRequiredView(source, R.id.ced_newCarC_plateNumber, "field 'cedNewCarCPlateNumber'");
    target.cedNewCarCPlateNumber = finder.castView(view, R.id.ced_newCarC_plateNumber, "field 'cedNewCarCPlateNumber'");
    // The lookup description names both the field and the method because this view is also bound
    // to the click handler. The castView description names only the field, since the cast concerns
    // the field alone.
    view = finder.findRequiredView(source, R.id.ed_newCarC_brand, "field 'edNewCarCBrand' and method 'onViewClicked'");
    target.edNewCarCBrand = finder.castView(view, R.id.ed_newCarC_brand, "field 'edNewCarCBrand'");
    // The listener is attached to the uncast view. DebouncingOnClickListener drops taps that
    // follow one another too quickly before doClick runs, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The brand row container and the brand edit field both forward to onViewClicked. The handler
    // therefore receives either view, depending on which one took the tap, and must treat both ids
    // alike if they are to act the same.
    view = finder.findRequiredView(source, R.id.ll_newCarC_brand, "field 'llNewCarCBrand' and method 'onViewClicked'");
    target.llNewCarCBrand = finder.castView(view, R.id.ll_newCarC_brand, "field 'llNewCarCBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ced_newCarC_frameNumber, "field 'cedNewCarCFrameNumber'");
    target.cedNewCarCFrameNumber = finder.castView(view, R.id.ced_newCarC_frameNumber, "field 'cedNewCarCFrameNumber'");
    // The tips image is both stored and clickable, so the activity can change it and also react to
    // it through the shared handler.
    view = finder.findRequiredView(source, R.id.iv_newCarC_frameTips, "field 'ivNewCarCFrameTips' and method 'onViewClicked'");
    target.ivNewCarCFrameTips = finder.castView(view, R.id.iv_newCarC_frameTips, "field 'ivNewCarCFrameTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ced_newCarC_engineNumber, "field 'cedNewCarCEngineNumber'");
    target.cedNewCarCEngineNumber = finder.castView(view, R.id.ced_newCarC_engineNumber, "field 'cedNewCarCEngineNumber'");
    view = finder.findRequiredView(source, R.id.iv_newCarC_engineTips, "field 'ivNewCarCEngineTips' and method 'onViewClicked'");
    target.ivNewCarCEngineTips = finder.castView(view, R.id.iv_newCarC_engineTips, "field 'ivNewCarCEngineTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and save use the same handler as every other view here, so reordering or renaming ids
    // in the layout must be matched by the id checks inside onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_newCarC_cancel, "field 'btnNewCarCCancel' and method 'onViewClicked'");
    target.btnNewCarCCancel = finder.castView(view, R.id.btn_newCarC_cancel, "field 'btnNewCarCCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_newCarC_save, "field 'btnNewCarCSave' and method 'onViewClicked'");
    target.btnNewCarCSave = finder.castView(view, R.id.btn_newCarC_save, "field 'btnNewCarCSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener, like this one, are bound only for the activity to read or change.
    // Their lookups still throw when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.shadow_newCarC_bottom, "field 'shadowNewCarCBottom'");
    target.shadowNewCarCBottom = finder.castView(view, R.id.shadow_newCarC_bottom, "field 'shadowNewCarCBottom'");
    view = finder.findRequiredView(source, R.id.iv_newCarC_back, "field 'ivNewCarCBack' and method 'onViewClicked'");
    target.ivNewCarCBack = finder.castView(view, R.id.iv_newCarC_back, "field 'ivNewCarCBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_newCarC_title, "field 'tvNewCarCTitle'");
    target.tvNewCarCTitle = finder.castView(view, R.id.tv_newCarC_title, "field 'tvNewCarCTitle'");
    view = finder.findRequiredView(source, R.id.tv_newCarC_del, "field 'tvNewCarCDel' and method 'onViewClicked'");
    target.tvNewCarCDel = finder.castView(view, R.id.tv_newCarC_del, "field 'tvNewCarCDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_newCarC_top, "field 'relNewCarCTop'");
    target.relNewCarCTop = finder.castView(view, R.id.rel_newCarC_top, "field 'relNewCarCTop'");
    view = finder.findRequiredView(source, R.id.ll_newCarC, "field 'llNewCarC'");
    target.llNewCarC = finder.castView(view, R.id.ll_newCarC, "field 'llNewCarC'");
    view = finder.findRequiredView(source, R.id.iv_newCarC_brand, "field 'ivNewCarCBrand'");
    target.ivNewCarCBrand = finder.castView(view, R.id.iv_newCarC_brand, "field 'ivNewCarCBrand'");
    view = finder.findRequiredView(source, R.id.ll_step2_container, "field 'llStep2Container'");
    target.llStep2Container = finder.castView(view, R.id.ll_step2_container, "field 'llStep2Container'");
    // Both reload controls forward to onViewClicked, so the activity's handler must cover these
    // ids too or their taps have no effect.
    view = finder.findRequiredView(source, R.id.tv_reload_positive, "field 'tvReloadPositive' and method 'onViewClicked'");
    target.tvReloadPositive = finder.castView(view, R.id.tv_reload_positive, "field 'tvReloadPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reload_back, "field 'tvReloadBack' and method 'onViewClicked'");
    target.tvReloadBack = finder.castView(view, R.id.tv_reload_back, "field 'tvReloadBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // These two text views have no listener and are held only so the activity can fill or read
    // them.
    view = finder.findRequiredView(source, R.id.tv_ocr_platenum, "field 'tvOcrPlatenum'");
    target.tvOcrPlatenum = finder.castView(view, R.id.tv_ocr_platenum, "field 'tvOcrPlatenum'");
    view = finder.findRequiredView(source, R.id.tv_ocr_enginenum, "field 'tvOcrEnginenum'");
    target.tvOcrEnginenum = finder.castView(view, R.id.tv_ocr_enginenum, "field 'tvOcrEnginenum'");
    view = finder.findRequiredView(source, R.id.btn_carAuth_skip, "field 'btnCarAuthSkip' and method 'onViewClicked'");
    target.btnCarAuthSkip = finder.castView(view, R.id.btn_carAuth_skip, "field 'btnCarAuthSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_auth_container, "field 'rlAuthContainer'");
    target.rlAuthContainer = finder.castView(view, R.id.rl_auth_container, "field 'rlAuthContainer'");
    view = finder.findRequiredView(source, R.id.ll_newCarC_step, "field 'llNewCarCStep'");
    target.llNewCarCStep = finder.castView(view, R.id.ll_newCarC_step, "field 'llNewCarCStep'");
    // The image and its surrounding layout are both wired to the handler. The call receives
    // whichever of the two consumed the tap.
    view = finder.findRequiredView(source, R.id.iv_carpositive, "field 'ivCarpositive' and method 'onViewClicked'");
    target.ivCarpositive = finder.castView(view, R.id.iv_carpositive, "field 'ivCarpositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_iv_carpositive, "field 'llIvCarpositive' and method 'onViewClicked'");
    target.llIvCarpositive = finder.castView(view, R.id.ll_iv_carpositive, "field 'llIvCarpositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // As with the front image, the back image and its container both reach onViewClicked, so the
    // two ids need matching handling.
    view = finder.findRequiredView(source, R.id.iv_iv_carback, "field 'ivIvCarback' and method 'onViewClicked'");
    target.ivIvCarback = finder.castView(view, R.id.iv_iv_carback, "field 'ivIvCarback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_carback, "field 'llCarback' and method 'onViewClicked'");
    target.llCarback = finder.castView(view, R.id.ll_carback, "field 'llCarback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_carAuth_top, "field 'llCarAuthTop'");
    target.llCarAuthTop = finder.castView(view, R.id.ll_carAuth_top, "field 'llCarAuthTop'");
    // This save button is separate from btn_newCarC_save above and has its own id, so the handler
    // can give it distinct behaviour.
    view = finder.findRequiredView(source, R.id.btn_carAuth_save, "field 'btnCarAuthSave' and method 'onViewClicked'");
    target.btnCarAuthSave = finder.castView(view, R.id.btn_carAuth_save, "field 'btnCarAuthSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shadow_carAuth_bottom, "field 'shadowCarAuthBottom'");
    target.shadowCarAuthBottom = finder.castView(view, R.id.shadow_carAuth_bottom, "field 'shadowCarAuthBottom'");
    // This is the last binding in the order. tvCarType both holds displayed text for the activity
    // and acts as a tap target through the shared handler.
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onViewClicked'");
    target.tvCarType = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets to null every field that inject assigned, in the same order, so the target no longer
   * holds the views. The click listeners are not detached, so the views keep their reference to
   * the target until they are themselves discarded.
   */
  @Override public void reset(T target) {
    target.cedNewCarCPlateNumber = null;
    target.edNewCarCBrand = null;
    target.llNewCarCBrand = null;
    target.cedNewCarCFrameNumber = null;
    target.ivNewCarCFrameTips = null;
    target.cedNewCarCEngineNumber = null;
    target.ivNewCarCEngineTips = null;
    target.btnNewCarCCancel = null;
    target.btnNewCarCSave = null;
    target.shadowNewCarCBottom = null;
    target.ivNewCarCBack = null;
    target.tvNewCarCTitle = null;
    target.tvNewCarCDel = null;
    target.relNewCarCTop = null;
    target.llNewCarC = null;
    target.ivNewCarCBrand = null;
    target.llStep2Container = null;
    target.tvReloadPositive = null;
    target.tvReloadBack = null;
    target.tvOcrPlatenum = null;
    target.tvOcrEnginenum = null;
    target.btnCarAuthSkip = null;
    target.rlAuthContainer = null;
    target.llNewCarCStep = null;
    target.ivCarpositive = null;
    target.llIvCarpositive = null;
    target.ivIvCarback = null;
    target.llCarback = null;
    target.llCarAuthTop = null;
    target.btnCarAuthSave = null;
    target.shadowCarAuthBottom = null;
    target.tvCarType = null;
  }
}
