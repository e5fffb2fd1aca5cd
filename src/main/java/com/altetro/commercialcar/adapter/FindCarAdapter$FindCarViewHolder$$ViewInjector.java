/*
 * Fills a FindCarViewHolder's five view fields from their layout ids through a ButterKnife finder,
 * and clears them again in reset. findRequiredView fails when an id is missing from the given
 * source. castView converts each found view to the type of the field it is assigned to.
 */
package com.altetro.commercialcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowRegular;

public class FindCarAdapter$FindCarViewHolder$$ViewInjector<T extends FindCarAdapter.FindCarViewHolder> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description passed with each lookup is used in the error message when the view is
    // absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr'");
    target.tvStartAddr = finder.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr'");
    target.tvEndAddr = finder.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'");
    view = finder.findRequiredView(source, R.id.tvCarTypeLength, "field 'tvCarTypeLength'");
    target.tvCarTypeLength = finder.castView(view, R.id.tvCarTypeLength, "field 'tvCarTypeLength'");
    view = finder.findRequiredView(source, R.id.ivCall, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.ivCall, "field 'ivCall'");
  }

  /**
   * Setting the fields to null drops the holder's references to its views.
   */
  @Override public void reset(T target) {
    target.tvStartAddr = null;
    target.tvTime = null;
    target.tvEndAddr = null;
    target.tvCarTypeLength = null;
    target.ivCall = null;
  }
}
