/*
 * Binds a list of drivers into rows that show a photo, a name, an account and a tick mark on the
 * one selected row. When car info is turned on, each bind sends an HTTP request for the vehicles
 * linked to that driver and fills an expandable nested list from the reply. A tag on the nested
 * RecyclerView ties each reply to the bean it was requested for. Replies that arrive after the row
 * has been rebound to another bean are dropped. The expanded or collapsed state is kept on each
 * bean, so it survives rebinding.
 */
package com.altetro.commercialcar.adapter.carmanage;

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
import com.altetro.commercialcar.adapter.DriverCarInfoAdapter;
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

public class DriverCheckAdapter extends CommonAdapter<DriverManagementBean> {
    public static final String TAG = DriverCheckAdapter.class.getSimpleName();
    /**
     * Position of the selected row, or -1 when no row is selected, in which case every bound row
     * is unticked.
     */
    private int mSelectIndex = -1;
    /**
     * Fixed at construction; when false, convert never sends a request and the car section stays
     * hidden.
     */
    private boolean showCarInfo;

    public DriverCheckAdapter(Context context, int layoutId, List<DriverManagementBean> datas, boolean showCarInfo) {
        super(context, layoutId, datas);
        this.showCarInfo = showCarInfo;
    }

    /**
     * Rebinds every visible row, so the old tick is cleared and the new one is drawn in a single
     * pass.
     */
    public void selectItemIndex(int index) {
        mSelectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Writes the checked flag back into the bean on every bind, so a bound bean's flag is true
     * only when its position equals mSelectIndex. With index 2, row 2 gets true and rows 0, 1 and
     * 3 get false.
     */
    @Override
    protected void convert(ViewHolder holder, DriverManagementBean s, int position) {
        ImageView checked = holder.getView(R.id.iv_driver_check_checked);
        if (mSelectIndex == position) {
            s.setChecked(true);
            checked.setVisibility(View.VISIBLE);
        } else {
            s.setChecked(false);
            checked.setVisibility(View.GONE);
        }
        // 加载司机头像
        ImageView ivDriver = holder.getView(R.id.iv_driver);
        GlobalKt.log(TAG, s.getPhotoUrl());
        GlideUtils.showImageCircle(mContext, ivDriver, s.getPhotoUrl(), R.mipmap.ic_driver_default, R.mipmap.ic_driver_default);
        // 设置名称
        TextView driverName = holder.getView(R.id.tv_driver_name);
        driverName.setText(Judge.p(s.getHaveName()) ? s.getHaveName() : "暂未填写司机姓名");
        // 设置账号
        TextView driverAccount = holder.getView(R.id.tv_driver_account);
        driverAccount.setText(Judge.p(s.getUserName()) ? s.getUserName() : "暂未填写");

        View vDivider = holder.getView(R.id.v_divider);
        View vEmpty = holder.getView(R.id.v_empty);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        RecyclerView rcvCarInfo = holder.getView(R.id.rcv_car_info);
        RelativeLayout rlArrowContainer = holder.getView(R.id.rl_arrow_container);
        // The listener captures the views and position of this bind and toggles the section based
        // on its current visibility.
        rlArrowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (rcvCarInfo.getVisibility() == View.GONE) {
                    rcvCarInfo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rcvCarInfo, View.VISIBLE);
                    vEmpty.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vEmpty, View.VISIBLE);
                    // The arrow turns 180 degrees when expanded and back to 0 when collapsed.
                    ivArrow.setRotation(180);
                    // 记录状态，为刷新数据做准备
                    getDatas().get(position).setCarInfoOpenState(true);
                } else {
                    rcvCarInfo.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rcvCarInfo, View.GONE);
                    vEmpty.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vEmpty, View.GONE);
                    ivArrow.setRotation(0);
                    // 记录状态，为刷新数据做准备
                    getDatas().get(position).setCarInfoOpenState(false);
                }
            }
        });

        // Hides the whole car section before any request is made, because holders are reused and
        // could still show the previous driver's cars. Only a successful reply makes it visible
        // again.
        vDivider.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(vDivider, View.GONE);
        vEmpty.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(vEmpty, View.GONE);
        rlArrowContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlArrowContainer, View.GONE);
        rcvCarInfo.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rcvCarInfo, View.GONE);


        if (!showCarInfo) {
            return;
        }
        // 获取与司机绑定的车辆信息
        getVehicleInfoByTel(s, rcvCarInfo, rlArrowContainer, vEmpty, vDivider);
    }

    /**
     * 获取与司机绑定的车辆信息
     */
    private void getVehicleInfoByTel(DriverManagementBean itemBean, RecyclerView rcvCarInfo, RelativeLayout rlArrowContainer, View vEmpty,
                                    View vDivider) {
        // The tag is set before the phone check, so a reply still pending for an earlier bean on
        // this holder no longer matches and is ignored, even when this bean sends no request.
        rcvCarInfo.setTag(R.id.rcv_car_info, itemBean);
        // A missing or empty phone number sends no request and leaves the section hidden, yet the
        // request itself is keyed by the user center id.
        if (itemBean.getTelNumber() == null || itemBean.getTelNumber().length() == 0) {
            return;
        }
        Http.httpGet("https://gateway.example/api/v2/vehicle/queryDriverVehicleByUsercentId?userIds="
                        + itemBean.getUserCenterId()
                , null, "司机管理-获取司机的车辆信息" + TAG, (Activity) mContext, new HttpCallback() {
                    @Override
                    public void onResponse(String urlString, int httpCode) {
                        super.onResponse(urlString, httpCode);
                        // Compares by reference: if the holder was rebound to another bean while
                        // the request was in flight, the reply is for a row no longer shown and
                        // must not touch these views.
                        if (rcvCarInfo.getTag(R.id.rcv_car_info) != itemBean) {
                            return;
                        }
                        GlobalKt.log(TAG, urlString);
                        Gson gson = new Gson();
                        BaseResponseBean baseResponseBean = gson.fromJson(urlString, BaseResponseBean.class);
                        // Continues only when the body parses, ret is 0 and data has at least one
                        // element; any other case falls to the branch that hides the section.
                        if (Judge.p(baseResponseBean) && baseResponseBean.getRet() == 0
                                && Judge.p(baseResponseBean.getData()) && baseResponseBean.getData().size() > 0) {
                            List<JsonElement> data = baseResponseBean.getData();
                            List<DriverCarInfoBean> list = new ArrayList<>();
                            DriverCarInfoBean driverCarInfoBean;
                            for (int i = 0; i < data.size(); i++) {
                                driverCarInfoBean = gson.fromJson(data.get(i), DriverCarInfoBean.class);
                                // Only entries whose plate number passes Judge.p are kept. For
                                // example, three entries where one has no plate give a list of
                                // two, and the arrow is shown.
                                if (Judge.p(driverCarInfoBean.getPlateNumber())) {
                                    list.add(driverCarInfoBean);
                                }
                            }

                            // A new layout manager and a new DriverCarInfoAdapter are created for
                            // each reply, replacing whatever the reused holder held before.
                            rcvCarInfo.setLayoutManager(new LinearLayoutManager(mContext));
                            DriverCarInfoAdapter adapter = new DriverCarInfoAdapter(mContext, R.layout.item_driver_car_info, list);
                            rcvCarInfo.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Data can be non-empty yet filter down to zero cars; that case takes
                            // the else branch and hides everything, so an arrow never opens an
                            // empty list.
                            if (list.size() > 0) {
                                rlArrowContainer.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(rlArrowContainer, View.VISIBLE);
                                vDivider.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(vDivider, View.VISIBLE);
                                // Restores the state the user last chose with the arrow, so a
                                // driver expanded before a refresh shows expanded again once the
                                // reply arrives.
                                if (itemBean.isCarInfoOpenState()) {
                                    rcvCarInfo.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(rcvCarInfo, View.VISIBLE);
                                    vEmpty.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(vEmpty, View.VISIBLE);
                                }else {
                                    rcvCarInfo.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(rcvCarInfo, View.GONE);
                                    vEmpty.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(vEmpty, View.GONE);
                                }
                            } else {
                                rlArrowContainer.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(rlArrowContainer, View.GONE);
                                vDivider.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(vDivider, View.GONE);
                                rcvCarInfo.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(rcvCarInfo, View.GONE);
                                vEmpty.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(vEmpty, View.GONE);
                            }
                        } else {
                            rlArrowContainer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rlArrowContainer, View.GONE);
                            rcvCarInfo.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rcvCarInfo, View.GONE);
                            vEmpty.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(vEmpty, View.GONE);
                            vDivider.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(vDivider, View.GONE);
                        }
                    }

                    // A failed request hides the section, but only after the same stale-bean check
                    // as a successful reply.
                    @Override
                    public void onError(String urlString, int httpCode) {
                        super.onError(urlString, httpCode);
                        if (rcvCarInfo.getTag(R.id.rcv_car_info) != itemBean) {
                            return;
                        }
                        rlArrowContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rlArrowContainer, View.GONE);
                        rcvCarInfo.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rcvCarInfo, View.GONE);
                        vEmpty.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(vEmpty, View.GONE);
                        vDivider.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(vDivider, View.GONE);
                    }
                }
        );
    }
}
