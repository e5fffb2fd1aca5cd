/*
 * Looks up each view the device row holder needs by its resource id and stores it in the holder's
 * matching field, cast to the type that field declares. The reset method drops those references
 * again. MyHolder's constructor calls ButterKnife.inject, which runs inject here with the row's
 * item view as the source, so the fields are filled before any binding touches them.
 */
package com.altetro.commercialcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowRegular;

public class NewCarAdapter$MyHolder$$ViewInjector<T extends NewCarAdapter.MyHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of calls finds the view and then casts it to the field's type.
        // findRequiredView fails with an error naming the quoted field when the source lacks that
        // id, so the row layout must define all nine ids. A view whose class does not match the
        // field type fails at the cast step instead.
        View view;
        view = finder.findRequiredView(source, R.id.ced_newCarItem_sim, "field 'cedNewCarItemSim'");
        target.cedNewCarItemSim = finder.castView(view, R.id.ced_newCarItem_sim, "field 'cedNewCarItemSim'");
        view = finder.findRequiredView(source, R.id.ced_newCarItem_deviceNum, "field 'cedNewCarItemDeviceNum'");
        target.cedNewCarItemDeviceNum = finder.castView(view, R.id.ced_newCarItem_deviceNum, "field 'cedNewCarItemDeviceNum'");
        view = finder.findRequiredView(source, R.id.ll_newCarItem_number, "field 'llNewCarItemNumber'");
        target.llNewCarItemNumber = finder.castView(view, R.id.ll_newCarItem_number, "field 'llNewCarItemNumber'");
        view = finder.findRequiredView(source, R.id.tv_newCarItem_deviceName, "field 'tvNewCarItemDeviceName'");
        target.tvNewCarItemDeviceName = finder.castView(view, R.id.tv_newCarItem_deviceName, "field 'tvNewCarItemDeviceName'");
        view = finder.findRequiredView(source, R.id.ll_newCarItem_name, "field 'llNewCarItemName'");
        target.llNewCarItemName = finder.castView(view, R.id.ll_newCarItem_name, "field 'llNewCarItemName'");
        view = finder.findRequiredView(source, R.id.tv_newCarItem_deviceType, "field 'tvNewCarItemDeviceType'");
        target.tvNewCarItemDeviceType = finder.castView(view, R.id.tv_newCarItem_deviceType, "field 'tvNewCarItemDeviceType'");
        view = finder.findRequiredView(source, R.id.ll_newCarItem_type, "field 'llNewCarItemType'");
        target.llNewCarItemType = finder.castView(view, R.id.ll_newCarItem_type, "field 'llNewCarItemType'");
        view = finder.findRequiredView(source, R.id.ll_newCarItem_sim, "field 'llNewCarItemSim'");
        target.llNewCarItemSim = finder.castView(view, R.id.ll_newCarItem_sim, "field 'llNewCarItemSim'");
        view = finder.findRequiredView(source, R.id.iv_newCarItem_del, "field 'ivNewCarItemDel'");
        target.ivNewCarItemDel = finder.castView(view, R.id.iv_newCarItem_del, "field 'ivNewCarItemDel'");
    }

    @Override
    public void reset(T target) {
        // Clears the same nine fields that inject sets, so the holder keeps no view references
        // after reset runs.
        target.cedNewCarItemSim = null;
        target.cedNewCarItemDeviceNum = null;
        target.llNewCarItemNumber = null;
        target.tvNewCarItemDeviceName = null;
        target.llNewCarItemName = null;
        target.tvNewCarItemDeviceType = null;
        target.llNewCarItemType = null;
        target.llNewCarItemSim = null;
        target.ivNewCarItemDel = null;
    }
}
