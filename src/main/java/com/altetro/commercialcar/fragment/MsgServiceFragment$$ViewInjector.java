/*
 * Binds the three views a message-list fragment uses, rv, srl and llEmpty, by looking each up by
 * id in the given source and casting it to the field's type. reset clears the same three fields.
 */
package com.altetro.commercialcar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class MsgServiceFragment$$ViewInjector<T extends MsgServiceFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so
        // binding stops at the first missing view.
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
        target.srl = finder.castView(view, R.id.srl, "field 'srl'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields drops the fragment's hold on views from a layout that is going away.
        target.rv = null;
        target.srl = null;
        target.llEmpty = null;
    }
}
