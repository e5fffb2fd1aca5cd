/*
 * Binds rv and llEmpty by id from the given source and sends btnReload clicks to the fragment's
 * OnClick through a listener that ignores rapid repeat clicks. reset nulls just the two view
 * fields; the click listener stays attached to the button.
 */
package com.altetro.commercialcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class MsgSwitchSetFenceFragment$$ViewInjector<T extends MsgSwitchSetFenceFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        // findRequiredView fails with the quoted description if btnReload is absent, so the layout
        // has to include it.
        view = finder.findRequiredView(source, R.id.btnReload, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is forwarded so OnClick can branch on its id.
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
