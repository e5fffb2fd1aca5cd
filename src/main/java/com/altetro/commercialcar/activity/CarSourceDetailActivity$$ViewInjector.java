/*
 * Binds the views of the car source detail screen into the activity's package-private fields
 * through ButterKnife, and clears them again. inject finds each view by its resource id in the
 * given source, casts it to the field's declared type and stores it on the target. Three of the
 * views also get a click listener that passes the tapped view to the target's OnClick, which tells
 * them apart by id. reset nulls every field that inject filled, so the fields must not be read
 * before inject or after reset.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.view.ToggleButton;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowMedium;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowRegular;

/**
 * The type bound T lets inject and reset write the activity's package-private view fields
 * directly, so the activity and this class must stay in the same package and the field names must
 * match exactly.
 */
public class CarSourceDetailActivity$$ViewInjector<T extends CarSourceDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * finder decides how source is searched. A lookup that finds no view with the id fails at
     * once, and the quoted description names the field or method in the error it raises.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each binding is findRequiredView followed by castView: the id finds the view, and the
        // cast checks it against the field type. For example, tv_car_source_detail_start must be a
        // TextViewBarlowMedium or the cast fails.
        target.tvCarSourceDetailStart = finder.castView(finder.findRequiredView(source, R.id.tv_car_source_detail_start, "field 'tvCarSourceDetailStart'"), R.id.tv_car_source_detail_start, "field 'tvCarSourceDetailStart'");
        target.tvCarSourceDetailStartAddress = finder.castView(finder.findRequiredView(source, R.id.tv_car_source_detail_start_address, "field 'tvCarSourceDetailStartAddress'"), R.id.tv_car_source_detail_start_address, "field 'tvCarSourceDetailStartAddress'");
        target.rlStartAddressContainer = finder.castView(finder.findRequiredView(source, R.id.rl_start_address_container, "field 'rlStartAddressContainer'"), R.id.rl_start_address_container, "field 'rlStartAddressContainer'");
        target.tvCarSourceDetailEnd = finder.castView(finder.findRequiredView(source, R.id.tv_car_source_detail_end, "field 'tvCarSourceDetailEnd'"), R.id.tv_car_source_detail_end, "field 'tvCarSourceDetailEnd'");
        target.tvCarSourceDetailEndAddress = finder.castView(finder.findRequiredView(source, R.id.tv_car_source_detail_end_address, "field 'tvCarSourceDetailEndAddress'"), R.id.tv_car_source_detail_end_address, "field 'tvCarSourceDetailEndAddress'");
        target.rlEndAddressContainer = finder.castView(finder.findRequiredView(source, R.id.rl_end_address_container, "field 'rlEndAddressContainer'"), R.id.rl_end_address_container, "field 'rlEndAddressContainer'");
        target.rlCarAddress = finder.castView(finder.findRequiredView(source, R.id.rl_car_address, "field 'rlCarAddress'"), R.id.rl_car_address, "field 'rlCarAddress'");
        target.tvCarTypeLength = finder.castView(finder.findRequiredView(source, R.id.tvCarTypeLength, "field 'tvCarTypeLength'"), R.id.tvCarTypeLength, "field 'tvCarTypeLength'");
        target.tvCarWeight = finder.castView(finder.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight'"), R.id.tvCarWeight, "field 'tvCarWeight'");
        target.rlCarInfo = finder.castView(finder.findRequiredView(source, R.id.rl_car_info, "field 'rlCarInfo'"), R.id.rl_car_info, "field 'rlCarInfo'");
        target.tvCarUserName = finder.castView(finder.findRequiredView(source, R.id.tvCarUserName, "field 'tvCarUserName'"), R.id.tvCarUserName, "field 'tvCarUserName'");
        target.tvCarUserTel = finder.castView(finder.findRequiredView(source, R.id.tvCarUserTel, "field 'tvCarUserTel'"), R.id.tvCarUserTel, "field 'tvCarUserTel'");
        target.rlPublishInfo = finder.castView(finder.findRequiredView(source, R.id.rl_publish_info, "field 'rlPublishInfo'"), R.id.rl_publish_info, "field 'rlPublishInfo'");
        target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
        target.rlRemark = finder.castView(finder.findRequiredView(source, R.id.rl_remark, "field 'rlRemark'"), R.id.rl_remark, "field 'rlRemark'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // view is reused for the three ids that also carry a click handler, because the listener
        // has to be set on the same view object that was found.
        View view;
        view = finder.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'OnClick'");
        target.tvOperation = finder.castView(view, R.id.tv_operation, "field 'tvOperation'");
        // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
        // handled, so a quick double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
        target.rlSwitchContainer = finder.castView(finder.findRequiredView(source, R.id.rl_switch_container, "field 'rlSwitchContainer'"), R.id.rl_switch_container, "field 'rlSwitchContainer'");
        target.tbItemCarSourceSwitch = finder.castView(finder.findRequiredView(source, R.id.tb_item_car_source_switch, "field 'tbItemCarSourceSwitch'"), R.id.tb_item_car_source_switch, "field 'tbItemCarSourceSwitch'");
        target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.rl_contact_driver, "field 'rlContactDriver' and method 'OnClick'");
        target.rlContactDriver = finder.castView(view, R.id.rl_contact_driver, "field 'rlContactDriver'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
        // The back arrow has only a click handler and no field, so it is the one bound view that
        // reset has nothing to clear for.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Nulls the same 21 fields that inject assigned, in the same order; the click listeners stay
     * on the views themselves.
     */
    @Override
    public void reset(T target) {
        target.tvCarSourceDetailStart = null;
        target.tvCarSourceDetailStartAddress = null;
        target.rlStartAddressContainer = null;
        target.tvCarSourceDetailEnd = null;
        target.tvCarSourceDetailEndAddress = null;
        target.rlEndAddressContainer = null;
        target.rlCarAddress = null;
        target.tvCarTypeLength = null;
        target.tvCarWeight = null;
        target.rlCarInfo = null;
        target.tvCarUserName = null;
        target.tvCarUserTel = null;
        target.rlPublishInfo = null;
        target.tvRemark = null;
        target.rlRemark = null;
        target.tvTitle = null;
        target.tvOperation = null;
        target.rlSwitchContainer = null;
        target.tbItemCarSourceSwitch = null;
        target.tvTip = null;
        target.rlContactDriver = null;
    }
}
