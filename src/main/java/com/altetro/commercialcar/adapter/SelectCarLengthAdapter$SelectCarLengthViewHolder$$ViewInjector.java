/*
 * Looks up the TextView with id tv in a length holder's item view and stores it in the holder's tv
 * field; reset clears the field again.
 */
package com.altetro.commercialcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class SelectCarLengthAdapter$SelectCarLengthViewHolder$$ViewInjector<T extends SelectCarLengthAdapter.SelectCarLengthViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field description, when the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    }

    @Override
    public void reset(T target) {
        target.tv = null;
    }
}
