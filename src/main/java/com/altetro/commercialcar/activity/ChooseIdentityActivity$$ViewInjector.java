/*
 * Binds the views of ChooseIdentityActivity's layout to that activity's fields and sends clicks on
 * six of them to its onViewClicked method. inject looks up each view by resource id in source
 * through the Finder, casts it to the field's declared type and stores it on target, so it can
 * only run once the layout holding those ids is in place. reset undoes the field half of that
 * work. The strings passed with each lookup name the field, and where there is one the click
 * method, and are used to describe a view that is missing or has the wrong type.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

/**
 * T is bounded by ChooseIdentityActivity so the injector can assign the activity's package-private
 * view fields directly from the same package.
 */
public class ChooseIdentityActivity$$ViewInjector<T extends ChooseIdentityActivity> implements ButterKnife.Injector<T> {
    /**
     * The local view is reused for each clickable view so that the listener is attached to the
     * same instance that was just stored in the field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method because this one lookup serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.iv_changeId_back, "field 'ivChangeIdBack' and method 'onViewClicked'");
        target.ivChangeIdBack = finder.castView(view, R.id.iv_changeId_back, "field 'ivChangeIdBack'");
        // DebouncingOnClickListener forwards to doClick, dropping a click that comes too soon
        // after another debounced click, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        // All six listeners call the same onViewClicked and pass the clicked view,
                        // so the activity tells the buttons apart by view id.
                        target.onViewClicked(clickedView);
                    }
                });
        // Views without a click binding are found and cast in one expression because no listener
        // needs the found view afterwards.
        target.rlChangeIdTop = finder.castView(finder.findRequiredView(source, R.id.rl_changeId_top, "field 'rlChangeIdTop'"), R.id.rl_changeId_top, "field 'rlChangeIdTop'");
        target.tvChangeIdTitle = finder.castView(finder.findRequiredView(source, R.id.tv_changeId_title, "field 'tvChangeIdTitle'"), R.id.tv_changeId_title, "field 'tvChangeIdTitle'");
        target.tvChangeIdDriver = finder.castView(finder.findRequiredView(source, R.id.tv_changeId_driver, "field 'tvChangeIdDriver'"), R.id.tv_changeId_driver, "field 'tvChangeIdDriver'");
        target.tvChangeIdDriverTips = finder.castView(finder.findRequiredView(source, R.id.tv_changeId_driver_tips, "field 'tvChangeIdDriverTips'"), R.id.tv_changeId_driver_tips, "field 'tvChangeIdDriverTips'");
        // This row and the cargo-owner row below are whole RelativeLayouts, so a tap anywhere
        // inside the row counts as a click.
        view = finder.findRequiredView(source, R.id.rl_changeId_driver, "field 'rlChangeIdDriver' and method 'onViewClicked'");
        target.rlChangeIdDriver = finder.castView(view, R.id.rl_changeId_driver, "field 'rlChangeIdDriver'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.tvChangeIdCargoOwner = finder.castView(finder.findRequiredView(source, R.id.tv_changeId_cargo_owner, "field 'tvChangeIdCargoOwner'"), R.id.tv_changeId_cargo_owner, "field 'tvChangeIdCargoOwner'");
        target.tvChangeIdCargoOwnerTips = finder.castView(finder.findRequiredView(source, R.id.tv_changeId_cargo_owner_tips, "field 'tvChangeIdCargoOwnerTips'"), R.id.tv_changeId_cargo_owner_tips, "field 'tvChangeIdCargoOwnerTips'");
        view = finder.findRequiredView(source, R.id.rl_changeId_cargoOwner, "field 'rlChangeIdCargoOwner' and method 'onViewClicked'");
        target.rlChangeIdCargoOwner = finder.castView(view, R.id.rl_changeId_cargoOwner, "field 'rlChangeIdCargoOwner'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.ivChangeIdNoEnable = finder.castView(finder.findRequiredView(source, R.id.iv_changeId_noEnable, "field 'ivChangeIdNoEnable'"), R.id.iv_changeId_noEnable, "field 'ivChangeIdNoEnable'");
        target.ivChangeIdEnable = finder.castView(finder.findRequiredView(source, R.id.iv_changeId_enable, "field 'ivChangeIdEnable'"), R.id.iv_changeId_enable, "field 'ivChangeIdEnable'");
        view = finder.findRequiredView(source, R.id.btn_changeId_ok, "field 'btnChangeIdOk' and method 'onViewClicked'");
        // The field is declared as a RelativeLayout, so castView returns that type here even
        // though the view is used as the confirm button.
        target.btnChangeIdOk = finder.castView(view, R.id.btn_changeId_ok, "field 'btnChangeIdOk'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.ivChangeIdDriverNoCheck = finder.castView(finder.findRequiredView(source, R.id.iv_changeId_driverNoCheck, "field 'ivChangeIdDriverNoCheck'"), R.id.iv_changeId_driverNoCheck, "field 'ivChangeIdDriverNoCheck'");
        target.ivChangeIdDriverCheck = finder.castView(finder.findRequiredView(source, R.id.iv_changeId_driverCheck, "field 'ivChangeIdDriverCheck'"), R.id.iv_changeId_driverCheck, "field 'ivChangeIdDriverCheck'");
        target.ivChangeIdCargoNoCheck = finder.castView(finder.findRequiredView(source, R.id.iv_changeId_cargoNoCheck, "field 'ivChangeIdCargoNoCheck'"), R.id.iv_changeId_cargoNoCheck, "field 'ivChangeIdCargoNoCheck'");
        target.ivChangeIdCargoCheck = finder.castView(finder.findRequiredView(source, R.id.iv_changeId_cargoCheck, "field 'ivChangeIdCargoCheck'"), R.id.iv_changeId_cargoCheck, "field 'ivChangeIdCargoCheck'");
        target.tvChangeIdCurRole = finder.castView(finder.findRequiredView(source, R.id.tv_changeId_curRole, "field 'tvChangeIdCurRole'"), R.id.tv_changeId_curRole, "field 'tvChangeIdCurRole'");
        target.ivChangeIdCurDriverRole = finder.castView(finder.findRequiredView(source, R.id.iv_changeId_curDriverRole, "field 'ivChangeIdCurDriverRole'"), R.id.iv_changeId_curDriverRole, "field 'ivChangeIdCurDriverRole'");
        target.ivChangeIdCurCargoRole = finder.castView(finder.findRequiredView(source, R.id.iv_changeId_curCargoRole, "field 'ivChangeIdCurCargoRole'"), R.id.iv_changeId_curCargoRole, "field 'ivChangeIdCurCargoRole'");
        // This is the switch button of the second layout, and it shares onViewClicked with the
        // others.
        view = finder.findRequiredView(source, R.id.btn_changeId_curRole, "field 'btnChangeIdCurRole' and method 'onViewClicked'");
        target.btnChangeIdCurRole = finder.castView(view, R.id.btn_changeId_curRole, "field 'btnChangeIdCurRole'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        // This view is bound to a different id than ivChangeIdBack, and onViewClicked handles the
        // two ids differently.
        view = finder.findRequiredView(source, R.id.btn_changeId_back, "field 'btnChangeIdBack' and method 'onViewClicked'");
        target.btnChangeIdBack = finder.castView(view, R.id.btn_changeId_back, "field 'btnChangeIdBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    /**
     * Clears all 21 view fields that inject set, so the activity no longer holds those views; the
     * click listeners stay set on the views themselves.
     */
    @Override public void reset(T target) {
        target.ivChangeIdBack = null;
        target.rlChangeIdTop = null;
        target.tvChangeIdTitle = null;
        target.tvChangeIdDriver = null;
        target.tvChangeIdDriverTips = null;
        target.rlChangeIdDriver = null;
        target.tvChangeIdCargoOwner = null;
        target.tvChangeIdCargoOwnerTips = null;
        target.rlChangeIdCargoOwner = null;
        target.ivChangeIdNoEnable = null;
        target.ivChangeIdEnable = null;
        target.btnChangeIdOk = null;
        target.ivChangeIdDriverNoCheck = null;
        target.ivChangeIdDriverCheck = null;
        target.ivChangeIdCargoNoCheck = null;
        target.ivChangeIdCargoCheck = null;
        target.tvChangeIdCurRole = null;
        target.ivChangeIdCurDriverRole = null;
        target.ivChangeIdCurCargoRole = null;
        target.btnChangeIdCurRole = null;
        target.btnChangeIdBack = null;
    }
}
