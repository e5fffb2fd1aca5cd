/*
 * Binds the views of a MsgSwitchSetSafeFragment for ButterKnife. inject looks up rv and llEmpty by
 * id, casts them into the target's fields, and routes clicks on btnReload to target.OnClick
 * through a debouncing listener. reset sets the two fields back to null.
 */
package com.altetro.commercialcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class MsgSwitchSetSafeFragment$$ViewInjector<T extends MsgSwitchSetSafeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        // btnReload is looked up only to attach the listener. It is never stored on the target, so
        // reset has nothing of it to clear.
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
