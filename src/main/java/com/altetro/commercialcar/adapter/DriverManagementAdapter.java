/*
 * Binds one driver row per DriverManagementBean: the avatar, the name and account with placeholder
 * texts, then a collapsible nested list of that driver's vehicles. convert first hides every
 * vehicle widget, and getVehicleInfoByTel then fetches the vehicles over HTTP. The arrow, divider
 * and nested list come back only when at least one vehicle's plate number passes Judge.p. The
 * expanded state lives on the bean (carInfoOpenState), so the arrow click writes it and each later
 * response reads it back. A tag on the nested list ties each pending request to the bean the row
 * currently shows.
 */
package com.altetro.commercialcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.BaseResponseBean;
import com.altetro.commercialcar.bean.DriverCarInfoBean;
import com.altetro.commercialcar.bean.DriverManagementBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.GlideUtils;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the CommonAdapter data list; the layout id passed in must contain every view id
 * that convert looks up.
 */
public class DriverManagementAdapter extends CommonAdapter<DriverManagementBean> {
    /**
     * Used as the log tag and appended to the request description passed to Http.httpGet.
     */
    public static final String TAG = DriverManagementAdapter.class.getSimpleName();

    public DriverManagementAdapter(Context context, int layoutId, List<DriverManagementBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Runs on every bind, including recycled rows, so it resets the vehicle widgets to hidden
     * before starting a new request. A row whose request never starts, or fails, keeps that hidden
     * state.
     */
    @Override
    protected void convert(ViewHolder holder, DriverManagementBean driverBean, int position) {
        //司机头像
        ImageView iv_driver = holder.getView(R.id.iv_driver);
        // The avatar URL is logged before Glide loads it; the default driver mipmap is passed both
        // as the placeholder and as the error image.
        GlobalKt.log(TAG, driverBean.getPhotoUrl());
        GlideUtils.showImageCircle(mContext, iv_driver, driverBean.getPhotoUrl(), R.mipmap.ic_driver_default, R.mipmap.ic_driver_default);
        //司机名字
        TextView name_tv = holder.getView(R.id.tv_driver_name);
        // When Judge.p rejects the name, a fixed placeholder text is shown instead; the account
        // line below falls back to a shorter placeholder in the same way.
        name_tv.setText(Judge.p(driverBean.getHaveName()) ? driverBean.getHaveName() : "暂未填写司机姓名");
        //司机账号
        TextView account_tv = holder.getView(R.id.tv_driver_account);
        account_tv.setText(Judge.p(driverBean.getUserName()) ? driverBean.getUserName() : "暂未填写");

        //分割线
        View v_divider = holder.getView(R.id.v_divider);
        //视图下的空白区域
        View v_empty = holder.getView(R.id.v_empty);
        //折叠状态的箭头
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        //折叠状态下车辆信息的列表
        RecyclerView rcv_car_info = holder.getView(R.id.rcv_car_info);
        //箭头的容器
        RelativeLayout rl_arrow_container = holder.getView(R.id.rl_arrow_container);
        //展开或折叠车辆信息的操作
        rl_arrow_container.setOnClickListener(new View.OnClickListener() {
            // Decides by the nested list's current visibility rather than by the bean. It then
            // writes the new state into the bean at this position, so later binds and responses
            // restore it.
            @Override
            public void onClick(View v) {
                // VdsAgent calls pass each click and visibility change to the GrowingIO SDK next
                // to the real view calls.
                VdsAgent.onClick(this, v);
                if (rcv_car_info.getVisibility() == View.GONE) {
                    // 当前车辆信息的列表为折叠状态
                    // 展开操作
                    // 车辆信息的列表为展开状态
                    rcv_car_info.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rcv_car_info, View.VISIBLE);
                    // 显示空白区域
                    v_empty.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(v_empty, View.VISIBLE);
                    // 箭头旋转 180°
                    iv_arrow.setRotation(180);
                    // 记录当前状态为展开
                    getDatas().get(position).setCarInfoOpenState(true);
                } else {
                    // 折叠操作
                    // 车辆信息的列表为折叠状态
                    rcv_car_info.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rcv_car_info, View.GONE);
                    // 隐藏空白区域
                    v_empty.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(v_empty, View.GONE);
                    // 箭头旋转为 0°
                    iv_arrow.setRotation(0);
                    // 记录当前状态为折叠
                    getDatas().get(position).setCarInfoOpenState(false);
                }
            }
        });
        //车辆信息相关控件默认隐藏，待接口返回后根据司机绑定的车辆信息展示
        v_divider.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(v_divider, View.GONE);
        v_empty.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(v_empty, View.GONE);
        rl_arrow_container.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rl_arrow_container, View.GONE);
        rcv_car_info.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rcv_car_info, View.GONE);

        // 请求接口获取司机名下的车辆，刷新列表
        getVehicleInfoByTel(driverBean, rcv_car_info, rl_arrow_container, v_empty,v_divider);

    }

    /**
     * 请求接口，获取该司机名下的所有车辆信息列表
     */
    private void getVehicleInfoByTel(DriverManagementBean itemBean, RecyclerView rcv_car_info,
                                     RelativeLayout rl_arrow_container, View v_empty,View v_divider) {
        // The row remembers which driver it currently shows, so answers for an earlier driver are
        // ignored.
        rcv_car_info.setTag(R.id.rcv_car_info, itemBean);
        // Without a phone number no request is made, and the widgets stay hidden as convert left
        // them. The tag is already set at this point, so a still-pending response for the row's
        // earlier driver is dropped too. The request itself is keyed by getUserCenterId, not by
        // the phone number.
        if (itemBean.getTelNumber() == null || itemBean.getTelNumber().length() == 0) {
            return;
        }

        // The driver's user-center id is passed as the userIds query parameter.
        String url = "https://app-gateway.example/api/v2/vehicle/queryDriverVehicleByUsercentId?userIds=" +
                itemBean.getUserCenterId();
        // mContext is cast to Activity, so this adapter must be built with an Activity context or
        // the cast throws ClassCastException.
        Http.httpGet(url, null, "司机管理-获取司机的车辆信息" + TAG, (Activity) mContext, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // This compares references. If the row was rebound to another bean while this
                // request was in flight, the answer is discarded without touching the views.
                if (rcv_car_info.getTag(R.id.rcv_car_info) != itemBean) {
                    return;
                }
                GlobalKt.log(TAG, response);
                Gson gson = new Gson();

                // 将返回结果解析成实体
                BaseResponseBean baseBean = gson.fromJson(response, BaseResponseBean.class);

                // Success needs ret 0 and a non-empty data list. Any other outcome falls to the
                // else branch, which hides all four widgets; that includes a parse result Judge.p
                // rejects, such as the null Gson returns for an empty body.
                if (Judge.p(baseBean) && baseBean.getRet() == 0 && Judge.p(baseBean.getData())
                        && baseBean.getData().size() > 0) {
                    // 司机绑定车辆的信息不为空
                    List dataList = baseBean.getData();
                    // 创建车辆信息实体类的列表
                    List<DriverCarInfoBean> carInfoDatas = new ArrayList<>();

                    // 遍历添加
                    for (int i = 0; i < dataList.size(); i++) {
                        // Each raw data element is taken as a JsonElement and parsed again as a
                        // DriverCarInfoBean. Entries whose plate number Judge.p rejects are
                        // skipped, so three entries with one lacking a plate give two rows.
                        JsonElement json = (JsonElement) dataList.get(i);
                        DriverCarInfoBean carInfoBean = gson.fromJson(json, DriverCarInfoBean.class);
                        if (Judge.p(carInfoBean.getPlateNumber())) {
                            carInfoDatas.add(carInfoBean);
                        }

                    }

                    // 初始化RecyclerView，展示该司机绑定的带车辆信息
                    rcv_car_info.setLayoutManager(new LinearLayoutManager(mContext));
                    DriverCarInfoAdapter carInfoAdapter = new DriverCarInfoAdapter(mContext,
                            R.layout.item_driver_car_info, carInfoDatas);
                    rcv_car_info.setAdapter(carInfoAdapter);
                    // 更新该item的内容
                    carInfoAdapter.notifyDataSetChanged();

                    // 刷新列表后根据数据展示展开折叠图标及隐藏状态
                    if (carInfoDatas.size() > 0) {
                        // 相关控件设置为显示状态
                        rl_arrow_container.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(rl_arrow_container, View.VISIBLE);
                        v_divider.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(v_divider, View.VISIBLE);

                        // Expanded or collapsed is read from the bean, so a row the user opened
                        // stays open after it scrolls away and is bound again.
                        if (itemBean.isCarInfoOpenState()) {
                            // 该item的车辆信息状态为展开,显示车辆信息的列表相关控件
                            rcv_car_info.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rcv_car_info, View.VISIBLE);
                            v_empty.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(v_empty, View.VISIBLE);
                        } else {
                            // 该item的车辆信息状态为折叠,隐藏车辆信息的列表相关控件
                            rcv_car_info.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rcv_car_info, View.GONE);
                            v_empty.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(v_empty, View.GONE);
                        }
                    } else {
                        // 司机无绑定车辆，对应的相关控件隐藏
                        rl_arrow_container.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rl_arrow_container, View.GONE);
                        v_divider.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(v_divider, View.GONE);
                        rcv_car_info.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rcv_car_info, View.GONE);
                        v_empty.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(v_empty, View.GONE);
                    }
                } else {
                    // 无绑定的车辆或暂无绑定信息
                    rl_arrow_container.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rl_arrow_container, View.GONE);
                    rcv_car_info.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rcv_car_info, View.GONE);
                    v_empty.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(v_empty, View.GONE);
                    v_divider.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(v_divider, View.GONE);
                }
            }

            @Override
            public void onError(String e, int id) {
                super.onError(e, id);
                // This is the same stale-row check as in onResponse, made before anything is
                // hidden.
                if (rcv_car_info.getTag(R.id.rcv_car_info) != itemBean) {
                    return;
                }
                // 接口错误时隐藏绑定车辆的相关信息
                rl_arrow_container.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_arrow_container, View.GONE);
                rcv_car_info.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rcv_car_info, View.GONE);
                v_empty.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(v_empty, View.GONE);
                v_divider.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(v_divider, View.GONE);
            }
        });
    }
}
