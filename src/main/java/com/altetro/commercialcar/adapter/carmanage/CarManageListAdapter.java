/*
 * Binds one car-list row: the plate number, or a placeholder, one relation tag chosen by
 * custRelationType, and one of two authentication blocks chosen by isAuthenticate. Every branch
 * sets the visibility of both views in its pair, so a recycled row never keeps another car's tags
 * or status. Each visibility change is also passed to VdsAgent with the same view and value.
 */
package com.altetro.commercialcar.adapter.carmanage;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.utils.Judge;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CarManageListAdapter extends CommonAdapter<CarDataBean> {
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public CarManageListAdapter(Context context, int layoutId, List<CarDataBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, CarDataBean carManageBean, int  position) {
       // Shows the plate number when Judge.p accepts it, otherwise the placeholder text.
       holder.setText(R.id.tv_carmanageitem_licensePlate,
               Judge.p(carManageBean.getPlateNumber())?carManageBean.getPlateNumber():"暂无车牌号");
        TextView tvZy = holder.getView(R.id.tv_carmanageitem_zy);
        TextView tvGh = holder.getView(R.id.tv_carmanageitem_gh);
        //按客户关系类型显示对应标签
        if (carManageBean.getCustRelationType() == 2 ){
            tvZy.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvZy, View.GONE);
            tvGh.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvGh, View.VISIBLE);
        }else if (carManageBean.getCustRelationType() == 1){
            tvZy.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvZy, View.VISIBLE);
            tvGh.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvGh, View.GONE);
        }else{
            tvZy.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvZy, View.GONE);
            tvGh.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvGh, View.GONE);
        }

        LinearLayout ll_carmanageitem_authentication = holder.getView(R.id.ll_carmanageitem_authentication);
        LinearLayout ll_carmanageitem_noAuthentication = holder.getView(R.id.ll_carmanageitem_noAuthentication);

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
