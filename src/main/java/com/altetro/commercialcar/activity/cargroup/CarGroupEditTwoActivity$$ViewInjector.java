/*
 * Binds the views of the group edit screen to its eight fields by resource id and wires click
 * handling, so the activity can read its views and receive taps in one method. inject looks each
 * id up in the given source, casts the view to the field's type and stores it. The back icon, the
 * complete text and the add row also get listeners that pass the tapped view to onViewClicked,
 * which tells them apart by id. reset clears the same eight fields.
 */
package com.altetro.commercialcar.activity.cargroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class CarGroupEditTwoActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.cargroup.CarGroupEditTwoActivity>
    implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the quoted field and method when an id is absent,
   * so every one of these ids must exist in the layout that source holds; the single view variable
   * is reused for each lookup.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_editgroup_back, "field 'ivEditgroupBack' and method 'onViewClicked'");
    target.ivEditgroupBack = finder.castView(view, R.id.iv_editgroup_back, "field 'ivEditgroupBack'");
    // The debouncing listener drops a tap that follows another before its posted re-enable runs,
    // which keeps a double tap from closing the screen twice or opening two dialogs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_editgroup_title, "field 'tvEditgroupTitle'");
    target.tvEditgroupTitle = finder.castView(view, R.id.tv_editgroup_title, "field 'tvEditgroupTitle'");
    view = finder.findRequiredView(source, R.id.tv_editgroup_complete, "field 'tvEditgroupComplete' and method 'onViewClicked'");
    target.tvEditgroupComplete = finder.castView(view, R.id.tv_editgroup_complete, "field 'tvEditgroupComplete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_editgroup_add, "field 'tvEditgroupAdd'");
    target.tvEditgroupAdd = finder.castView(view, R.id.tv_editgroup_add, "field 'tvEditgroupAdd'");
    view = finder.findRequiredView(source, R.id.ll_editgroup_add, "field 'llEditgroupAdd' and method 'onViewClicked'");
    target.llEditgroupAdd = finder.castView(view, R.id.ll_editgroup_add, "field 'llEditgroupAdd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_editgroup_list, "field 'rvEditgroupList'");
    target.rvEditgroupList = finder.castView(view, R.id.rv_editgroup_list, "field 'rvEditgroupList'");
    view = finder.findRequiredView(source, R.id.tv_editgroup_oneLevel, "field 'tvEditgroupOneLevel'");
    target.tvEditgroupOneLevel = finder.castView(view, R.id.tv_editgroup_oneLevel, "field 'tvEditgroupOneLevel'");
    view = finder.findRequiredView(source, R.id.ll_editgroup_oneLevel, "field 'llEditgroupOneLevel'");
    target.llEditgroupOneLevel = finder.castView(view, R.id.ll_editgroup_oneLevel, "field 'llEditgroupOneLevel'");
  }

  /**
   * Only the fields are set to null; click listeners already attached to the views stay on them.
   */
  public void reset(T target) {
    target.ivEditgroupBack = null;
    target.tvEditgroupTitle = null;
    target.tvEditgroupComplete = null;
    target.tvEditgroupAdd = null;
    target.llEditgroupAdd = null;
    target.rvEditgroupList = null;
    target.tvEditgroupOneLevel = null;
    target.llEditgroupOneLevel = null;
  }
}
