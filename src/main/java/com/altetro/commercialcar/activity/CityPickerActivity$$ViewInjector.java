/*
 * Copies three views out of the inflated layout into the activity's fields by id, and sends clicks
 * on the back image to the activity's OnClick through a debouncing listener; reset clears the same
 * three fields.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityPickerActivity$$ViewInjector<T extends CityPickerActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in the error message, so every bound view must exist.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.title_tv, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.imgLeft, "field 'mBackIV' and method 'OnClick'");
    target.mBackIV = finder.castView(view, R.id.imgLeft, "field 'mBackIV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = finder.castView(view, R.id.indexableLayout, "field 'indexableLayout'");
  }

  @Override
  public void reset(T target) {
    target.mTitleTV = null;
    target.mBackIV = null;
    target.indexableLayout = null;
  }
}
