/*
 * Binds the user's own vehicle sources into rows of a CommonAdapter list and lets each one be
 * shown in or hidden from the goods hall. convert fills the owner label, plate number, route, and
 * vehicle type, length and load from a CarSourceBean, and wires the row's switch to
 * changeVehicleSourceEnable. That method sends a PATCH with the new state. On success it writes
 * the state into the list item and redraws the row; on failure it redraws the row from the
 * unchanged item, so the switch springs back.
 */
package com.altetro.commercialcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.CarSourceBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.view.ToggleButton;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的车源
 **/
public class MyCarSourceAdapter extends CommonAdapter<CarSourceBean> {
    /**
     * Tags log lines and the request description sent with the PATCH.
     */
    public static final String TAG = MyCarSourceAdapter.class.getSimpleName();

    private Activity mActivity;

    public MyCarSourceAdapter(Context context, int layoutId, List<CarSourceBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, final CarSourceBean carSourceBean, final int position) {
        // 车队自有车辆 / 挂靠车辆 标签及颜色
        TextView tvCarBelong = holder.getView(R.id.tv_car_belong);
        // The owner label appears only for role 1, read from shared preferences. carOwnType 1
        // gives the brown fleet-owned label, 2 gives the blue affiliated label, and any other
        // value hides it.
        if (SharePreferenceUtils.getInt(mContext, "role") == 1) {// 角色为1时才显示车辆标签
            if (carSourceBean.getCarjsonModel().getCarOwnType() == 1) {
                tvCarBelong.setText("车队自有车辆");
                tvCarBelong.setTextColor(Color.parseColor("#FFD19372"));
                tvCarBelong.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_btn_brown_5151));
            } else if (carSourceBean.getCarjsonModel().getCarOwnType() == 2) {
                tvCarBelong.setText("挂靠车辆");
                tvCarBelong.setTextColor(Color.parseColor("#FF689ACF"));
                tvCarBelong.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_btn_blue_5151));
            } else {
                tvCarBelong.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCarBelong, View.GONE);
            }
        } else {
            tvCarBelong.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCarBelong, View.GONE);
        }

        // 车牌
        TextView tvPlateNum = holder.getView(R.id.tv_plate_number);
        tvPlateNum.setText(carSourceBean.getCarjsonModel().getPlateNumber());

        // 在货源搜有可见的开关
        final TextView tvTip = holder.getView(R.id.tv_tip);
        final ToggleButton tbSwitch = holder.getView(R.id.tb_switch);
        // Switch and tip color come from isEnable on every bind, because holders are recycled.
        if (carSourceBean.isIsEnable()) {
            tbSwitch.setToggleOn();
            tvTip.setTextColor(Color.parseColor("#FF006BE1"));
        } else {
            tbSwitch.setToggleOff();
            tvTip.setTextColor(mContext.getResources().getColor(R.color.black_60));
        }
        //添加点击事件
        tbSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The tip color changes at once, before the server answers; a failed request
                // undoes it through the rebind in onError.
                if (on) {
                    tvTip.setTextColor(Color.parseColor("#FF006BE1"));
                    changeVehicleSourceEnable(on, carSourceBean, tbSwitch, position);
                } else {
                    tvTip.setTextColor(mContext.getResources().getColor(R.color.black_60));
                    changeVehicleSourceEnable(on, carSourceBean, tbSwitch, position);
                }
            }
        });

        // 起点
        TextView tvCarSourceBegin = holder.getView(R.id.tv_car_source_begin);
        String beginAddress = carSourceBean.getBeginProName() + carSourceBean.getBeginCityName() + carSourceBean.getBeginDistName();
        tvCarSourceBegin.setText(Judge.p(beginAddress) ? beginAddress : "暂未填写起点");

        // 终点
        TextView tvCarSourceEnd = holder.getView(R.id.tv_car_source_end);
        String endAddress = carSourceBean.getEndProName() + carSourceBean.getEndCityName() + carSourceBean.getEndDistName();
        tvCarSourceEnd.setText(Judge.p(endAddress) ? endAddress : "暂未填写终点");
        // 车型 车长 载重
        TextView tvCarInfo = holder.getView(R.id.tv_load_car_info);
        // Reads as type｜length米｜承重capacity吨, with both numbers formatted by
        // StringUtil.getMoneyValue.
        tvCarInfo.setText(carSourceBean.getCarjsonModel().getCarTypeName() + "｜"
                + StringUtil.getMoneyValue(carSourceBean.getCarjsonModel().getCarLength()) + "米｜"
                + "承重" + StringUtil.getMoneyValue(carSourceBean.getCarjsonModel().getCarryingCapacity()) + "吨");
    }

    /**
     * 开启或者关闭车源在货源大厅的可见性
     *
     * @param on       开关状态
     * @param bean     车源bean
     * @param button   开关控件
     * @param position 具体的位置
     */
    private void changeVehicleSourceEnable(final boolean on, final CarSourceBean bean, final ToggleButton button, final int position) {
        // The body is {id, isEnable}; a JSONException is only printed, and the request is still
        // sent.
        JSONObject param = new JSONObject();
        try {
            param.put("id", bean.getId());
            param.put("isEnable", on);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPatch("https://gateway.example/api/v1/freights/vehicle-itineraries/enable",
                param, "开启/关闭车源在货源大厅的展示" + TAG, mActivity, new HttpCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Both callbacks call super first, so the base HttpCallback handling runs
                        // before this adapter's own.
                        super.onResponse(response, id);
                        GlobalKt.log(TAG, "开启/关闭：" + response);
                        // The new state is written into the list item first so that the rebind
                        // from notifyItemChanged shows it; without this step the switch would flip
                        // back.
                        getDatas().get(position).setIsEnable(on);
                        // 局部更新
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onError(String error, int id) {
                        super.onError(error, id);
                        // The item still holds the old isEnable, so rebinding this row resets the
                        // switch and tip color to their state before the tap.
                        notifyItemChanged(position);
                    }
                });
    }
}
