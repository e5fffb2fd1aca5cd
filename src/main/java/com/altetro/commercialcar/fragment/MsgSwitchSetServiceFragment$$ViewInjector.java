/*
 * Binds the views of a MsgSwitchSetServiceFragment for ButterKnife. inject finds rv and llEmpty by
 * id and stores them, cast, in the target's fields, and wires btnReload clicks through a
 * debouncing listener to target.OnClick. reset nulls only those two fields.
 */
package com.altetro.commercialcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class MsgSwitchSetServiceFragment$$ViewInjector<T extends MsgSwitchSetServiceFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        // btnReload itself is not kept on the target; it is looked up only to attach the click
        // listener, which reset leaves in place.
        view = finder.findRequiredView(source, R.id.btnReload, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clickedView
                    ) {
                        target.OnClick(clickedView);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.rv = null;
        target.llEmpty = null;
    }
}
