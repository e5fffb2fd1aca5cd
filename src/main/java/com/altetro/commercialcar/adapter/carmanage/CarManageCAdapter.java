/*
 * Binds one car-management row: the plate number, or a placeholder, plus authentication status.
 * The owner and sign sections are hidden on every bind, whatever the bean holds. Exactly one of
 * the authenticated and not-authenticated blocks is shown, chosen by isAuthenticate. Each
 * visibility change is also passed to VdsAgent with the same view and value.
 */
package com.altetro.commercialcar.adapter.carmanage;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.utils.Judge;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CarManageCAdapter extends CommonAdapter<CarDataBean> {
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public CarManageCAdapter(Context context, int layoutId, List<CarDataBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, CarDataBean carManageBean, int  position) {
        // Shows the plate number when Judge.p accepts it, otherwise the placeholder text.
        holder.setText(R.id.tv_carmanageitem_licensePlate, Judge.p(carManageBean.getPlateNumber())?carManageBean.getPlateNumber():"暂无车牌号");

        LinearLayout ll_carmanageitem_authentication = holder.getView(R.id.ll_carmanageitem_authentication);
        LinearLayout ll_carmanageitem_noAuthentication = holder.getView(R.id.ll_carmanageitem_noAuthentication);
        LinearLayout ll_carmanageitem_owner = holder.getView(R.id.ll_carmanageitem_owner);
        LinearLayout ll_carmanageitem_sign = holder.getView(R.id.ll_carmanageitem_sign);
        // These two sections are set to GONE on every bind, so in this adapter they never appear,
        // even in recycled rows.
        ll_carmanageitem_owner.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(ll_carmanageitem_owner, View.GONE);
        ll_carmanageitem_sign.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(ll_carmanageitem_sign, View.GONE);
        //判断有没有认证
        if (carManageBean.isAuthenticate()){
            ll_carmanageitem_noAuthentication.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_carmanageitem_noAuthentication, View.GONE);
            ll_carmanageitem_authentication.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_carmanageitem_authentication, View.VISIBLE);
        }else {
            ll_carmanageitem_noAuthentication.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_carmanageitem_noAuthentication, View.VISIBLE);
            ll_carmanageitem_authentication.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_carmanageitem_authentication, View.GONE);
        }


    }
}
