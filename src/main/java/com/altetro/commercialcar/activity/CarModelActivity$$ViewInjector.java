/*
 * Binds the views of a CarModelActivity's layout to its package-visible fields, and clears them
 * again. inject looks up nine view ids in the source, requires each one to exist, and casts it to
 * the type of the field it fills. reset sets the same nine fields back to null so the activity no
 * longer holds those views. The activity must call inject before it uses any of these fields,
 * because they are null until then.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class CarModelActivity$$ViewInjector<T extends CarModelActivity> implements ButterKnife.Injector<T> {

	@Override 
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each pair of lines looks up one id and then casts it. The quoted text only names the
		// target field in the failure message if the view is missing or has the wrong type.
		view = finder.findRequiredView(source, R.id.imgLeftCarModel, "field 'imgLeftCarModel'");
		target.imgLeftCarModel = finder.castView(view, R.id.imgLeftCarModel, "field 'imgLeftCarModel'");
		view = finder.findRequiredView(source, R.id.mLvFirst, "field 'mListView'");
		target.mListView = finder.castView(view, R.id.mLvFirst, "field 'mListView'");
		view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
		target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
		view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title_layout_catalog, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.ivPinpai, "field 'imgPinpai'");
		target.imgPinpai = finder.castView(view, R.id.ivPinpai, "field 'imgPinpai'");
		view = finder.findRequiredView(source, R.id.tvName2, "field 'tvName2'");
		target.tvName2 = finder.castView(view, R.id.tvName2, "field 'tvName2'");
		view = finder.findRequiredView(source, R.id.ivPinpai2, "field 'imgPinpai2'");
		target.imgPinpai2 = finder.castView(view, R.id.ivPinpai2, "field 'imgPinpai2'");
		view = finder.findRequiredView(source, R.id.tvThreeCarName, "field 'tvThreeCarName'");
		target.tvThreeCarName = finder.castView(view, R.id.tvThreeCarName, "field 'tvThreeCarName'");
	}

	@Override public void reset(T target) {
		// This must list the same fields as inject. A field left out here would keep its view
		// referenced after reset.
		target.imgLeftCarModel = null;
		target.mListView = null;
		target.mTitleLayout = null;
		target.mTitle = null;
		target.tvName = null;
		target.imgPinpai = null;
		target.tvName2 = null;
		target.imgPinpai2 = null;
		target.tvThreeCarName = null;
	}
}
