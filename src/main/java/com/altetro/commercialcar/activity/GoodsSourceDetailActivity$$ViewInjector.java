/*
 * Binds a GoodsSourceDetailActivity to its inflated layout. inject looks up each view by resource
 * id and casts it into the matching field of the target. It also attaches debounced click
 * listeners, and every one of them forwards to target.OnClick, which tells the clicks apart by
 * view id. reset clears the same view fields again. inject has to run once the layout exists and
 * before any code reads those fields, because the lookups search source for the views.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

/**
 * Typed on T so a subclass of the activity can be bound through the same field names; the direct
 * assignments only compile because those fields are package-private in the same package.
 */
public class GoodsSourceDetailActivity$$ViewInjector<T extends GoodsSourceDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is what the finder searches; findRequiredView throws with the quoted description when
   * an id is missing, so a layout lacking any of these ids fails here instead of at first use.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the field's declared type, TextView here, and reports
    // the same description if the view is of another class.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'tvTitle'"), R.id.title, "field 'tvTitle'");
    target.rlFinishOrCancel = finder.castView(finder.findRequiredView(source, R.id.rl_finish_or_cancel, "field 'rlFinishOrCancel'"), R.id.rl_finish_or_cancel, "field 'rlFinishOrCancel'");
    target.rlDeleteOrAnother = finder.castView(finder.findRequiredView(source, R.id.rl_delete_or_another, "field 'rlDeleteOrAnother'"), R.id.rl_delete_or_another, "field 'rlDeleteOrAnother'");
    // view is reused for every id that also needs a listener, so each listener is attached before
    // view is reassigned to the next lookup.
    View view;
    // The description names both the field and the method because this single lookup serves both
    // bindings, and an error message should cover both.
    view = finder.findRequiredView(source, R.id.rl_contact_owner, "field 'rlContactOwner' and method 'OnClick'");
    target.rlContactOwner = finder.castView(view, R.id.rl_contact_owner, "field 'rlContactOwner'");
    // DebouncingOnClickListener runs doClick for a first click and then ignores any debounced
    // click, on this or another view, until it re-enables itself from a task posted to the main
    // thread, so a fast double tap triggers OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // target is final so the anonymous listener can capture it; the clicked view is passed
          // on unchanged because OnClick switches on its id.
          target.OnClick(clickedView);
        }
      });
    // The three state labels are only bound here; the activity decides later which one becomes
    // visible.
    target.tvGoodsPublishState = finder.castView(finder.findRequiredView(source, R.id.tv_goods_publish_state, "field 'tvGoodsPublishState'"), R.id.tv_goods_publish_state, "field 'tvGoodsPublishState'");
    target.tvGoodsCancelState = finder.castView(finder.findRequiredView(source, R.id.tv_goods_cancel_state, "field 'tvGoodsCancelState'"), R.id.tv_goods_cancel_state, "field 'tvGoodsCancelState'");
    target.tvGoodsFinishState = finder.castView(finder.findRequiredView(source, R.id.tv_goods_finish_state, "field 'tvGoodsFinishState'"), R.id.tv_goods_finish_state, "field 'tvGoodsFinishState'");
    target.tvGoodsSourceDetailStart = finder.castView(finder.findRequiredView(source, R.id.tv_goods_source_detail_start, "field 'tvGoodsSourceDetailStart'"), R.id.tv_goods_source_detail_start, "field 'tvGoodsSourceDetailStart'");
    target.tvGoodsSourceDetailStartAddress = finder.castView(finder.findRequiredView(source, R.id.tv_goods_source_detail_start_address, "field 'tvGoodsSourceDetailStartAddress'"), R.id.tv_goods_source_detail_start_address, "field 'tvGoodsSourceDetailStartAddress'");
    target.tvGoodsSourceDetailEnd = finder.castView(finder.findRequiredView(source, R.id.tv_goods_source_detail_end, "field 'tvGoodsSourceDetailEnd'"), R.id.tv_goods_source_detail_end, "field 'tvGoodsSourceDetailEnd'");
    target.tvGoodsSourceDetailEndAddress = finder.castView(finder.findRequiredView(source, R.id.tv_goods_source_detail_end_address, "field 'tvGoodsSourceDetailEndAddress'"), R.id.tv_goods_source_detail_end_address, "field 'tvGoodsSourceDetailEndAddress'");
    target.tvGoodsType = finder.castView(finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'"), R.id.tv_goods_type, "field 'tvGoodsType'");
    target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsWeight = finder.castView(finder.findRequiredView(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'"), R.id.tv_goods_weight, "field 'tvGoodsWeight'");
    target.tvGoodsVolume = finder.castView(finder.findRequiredView(source, R.id.tv_goods_volume, "field 'tvGoodsVolume'"), R.id.tv_goods_volume, "field 'tvGoodsVolume'");
    target.tvCarTypeLength = finder.castView(finder.findRequiredView(source, R.id.tv_car_type_length, "field 'tvCarTypeLength'"), R.id.tv_car_type_length, "field 'tvCarTypeLength'");
    target.tvLoadTime = finder.castView(finder.findRequiredView(source, R.id.tv_load_time, "field 'tvLoadTime'"), R.id.tv_load_time, "field 'tvLoadTime'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTel = finder.castView(finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'"), R.id.tv_tel, "field 'tvTel'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    // The back arrow and the four action buttons have no field, only a listener, which is why
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    // Finish, cancel, delete and repeat-order buttons are wired identically; what each does is
    // decided inside OnClick by comparing view ids.
    view = finder.findRequiredView(source, R.id.tv_finish, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_another_order, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
  }

  /**
   * Nulls every field that inject assigned so the target no longer refers to the views; the click
   * listeners remain set on the views themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.rlFinishOrCancel = null;
    target.rlDeleteOrAnother = null;
    target.rlContactOwner = null;
    target.tvGoodsPublishState = null;
    target.tvGoodsCancelState = null;
    target.tvGoodsFinishState = null;
    target.tvGoodsSourceDetailStart = null;
    target.tvGoodsSourceDetailStartAddress = null;
    target.tvGoodsSourceDetailEnd = null;
    target.tvGoodsSourceDetailEndAddress = null;
    target.tvGoodsType = null;
    target.tvGoodsName = null;
    target.tvGoodsWeight = null;
    target.tvGoodsVolume = null;
    target.tvCarTypeLength = null;
    target.tvLoadTime = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvRemark = null;
  }
}
