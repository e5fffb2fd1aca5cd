/*
 * Binds one vehicle row per CarDataBean in a violation list, showing the brand image, the plate
 * number, owner contact and violation totals. The totals come from violationList, a second list
 * that is read by the same position as the car. Callers fill it through setViolationList, page by
 * page, and can replace one entry through updateViolationInfoBean. When a row has no usable entry,
 * convert shows "- -" for the count, fine and points. Every bind also installs the item click
 * listener that opens ViolationDetailActivity for the tapped car.
 */
package com.altetro.commercialcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.ViolationDetailActivity;
import com.altetro.commercialcar.bean.ViolationInfoBean;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.utils.GlideUtils;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ViolationQueryAdapter extends CommonAdapter<CarDataBean> {
    private Activity mActivity;
    /**
     * Starts at 1, is replaced by the constructor argument, and is forwarded unchanged as the
     * "role" extra on each click.
     */
    private int role = 1; //角色
    public ViolationQueryAdapter(Context context, int layoutId, List<CarDataBean> datas, Activity activity,int role) {
        super(context, layoutId, datas);
        this.mActivity = activity;
        this.role = role;
    }
    public static final String TAG = ViolationQueryAdapter.class.getSimpleName();
    public static final int GET_VIOLATION_INFO = 0x01;//获取违章信息请求结果
    /**
     * Entry i is read for the car at adapter position i, so the order must follow getDatas(); an
     * entry may be null and is then shown as "- -".
     */
    private List<ViolationInfoBean> violationList = new ArrayList<>();//违章列表
    /**
     * The index must already exist in violationList, because ArrayList.set throws
     * IndexOutOfBoundsException otherwise; notifyItemChanged then rebinds only that row.
     */
    public void updateViolationInfoBean(int index,ViolationInfoBean violationInfoBean){
        violationList.set(index,violationInfoBean);
        notifyItemChanged(index);
    }
    /**
     * Page 1 clears the list before appending and any other page appends, so loading the same
     * later page twice stores its entries twice. Nothing is refreshed here, so the caller must
     * notify the adapter before the new totals appear.
     */
    public void setViolationList(List<ViolationInfoBean> infoBeans,int page) {
       if(page == 1){
           violationList.clear();
       }
        violationList.addAll(infoBeans);
    }

    @Override
    protected void convert(ViewHolder holder, CarDataBean carManageBean, final int position) {
        RelativeLayout carOwner = holder.getView(R.id.rl_owner_container);
        // The owner block is hidden only when both name and phone are null. Otherwise it is set
        // back to visible, so a recycled row does not keep its previous state.
        if (carManageBean.getLinkmanName() == null && carManageBean.getLinkmanTel() == null) {
            carOwner.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(carOwner, View.GONE);
        } else {
            carOwner.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(carOwner, View.VISIBLE);
        }
        //监听跳转违章查询详情界面
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, ViolationDetailActivity.class);
                // The car is taken from getDatas() at the clicked position, and the cast means
                // CarDataBean must be Serializable or a ClassCastException is thrown.
                intent.putExtra("data", (Serializable) getDatas().get(position));
                intent.putExtra("role", role);
                intent.putExtra("position",position);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        //车辆品牌
        ImageView iv_brand = holder.getView(R.id.iv_brand);
        GlideUtils.showImagePlace(mContext,carManageBean.getCarBrandPicture(),iv_brand,R.mipmap.carmoren,R.mipmap.carmoren);
        // Shows the plate number when Judge.p accepts it, otherwise the placeholder text.
        holder.setText(R.id.tv_plate_num, Judge.p(carManageBean.getPlateNumber()) ? carManageBean.getPlateNumber() : "暂无车牌号");//车牌号
        holder.setText(R.id.tv_owner_name, carManageBean.getLinkmanName());//车主姓名
        holder.setText(R.id.tv_owner_phone, carManageBean.getLinkmanTel());//车主电话
        //未处理订单数量
        TextView tv_untreat_violation = holder.getView(R.id.tv_untreat_violation);
        //罚款
        TextView tv_fine = holder.getView(R.id.tv_fine);
        //扣分
        TextView tv_deduction = holder.getView(R.id.tv_deduction);
        // The bound is size()-1, so with 5 entries rows 0 to 3 use their entry while row 4 and
        // later take the "- -" branch.
        if(violationList.size() > 0 && position < violationList.size()-1) {
            if(violationList.get(position) != null){
                ViolationInfoBean violationInfoBean = violationList.get(position);
                // Only the literal result code "200" leads to totals, and because equals is called
                // on the literal, a null code falls to the else branch.
                if ("200".equals(violationInfoBean.getResultCode())) {
                    List<ViolationInfoBean.PeccancyRecordsBean> peccancyRecordsBeans = violationInfoBean.getPeccancyRecords();
                    //未处理订单数量
                    int unhadle = 0;
                    //罚款
                    BigDecimal fine = BigDecimal.ZERO;
                    //扣分
                    BigDecimal deduction = BigDecimal.ZERO;
                    // A null or empty record list leaves all three totals at zero, so the row
                    // shows "0", "0" and "0".
                    if (peccancyRecordsBeans != null && peccancyRecordsBeans.size() > 0) {
                        for (int i = 0; i < peccancyRecordsBeans.size(); i++) {
                            // Money and points may come with decimals; an empty or null one counts as 0.
                            fine = fine.add(new BigDecimal(StringUtil.ifZero(peccancyRecordsBeans.get(i).getMoney())));
                            deduction = deduction.add(new BigDecimal(StringUtil.ifZero(peccancyRecordsBeans.get(i).getFen())));
                            //未处理的违章记录
                            if ("0".equals(peccancyRecordsBeans.get(i).getHandled())) {
                                unhadle++;
                            }
                        }
                    }
                    // Each branch sets the colour together with the text, so a recycled view never
                    // keeps the colour of another row.
                    tv_untreat_violation.setTextColor(Color.parseColor("#FFFF753F"));
                    tv_untreat_violation.setText(unhadle + "");
                    // Trailing zeros are stripped and the result printed in plain form, so fines
                    // of "200.00" and "50" sum to 250.00 and show as "250" rather than "2.5E+2".
                    tv_fine.setText(fine.stripTrailingZeros().toPlainString());
                    tv_deduction.setText(deduction.stripTrailingZeros().toPlainString());
                }else{
                    tv_untreat_violation.setTextColor(Color.parseColor("#FF232437"));
                    tv_untreat_violation.setText("- -");
                    tv_fine.setText("- -");
                    tv_deduction.setText("- -");
                }
            }else{
                tv_untreat_violation.setTextColor(Color.parseColor("#FF232437"));
                tv_untreat_violation.setText("- -");
                tv_fine.setText("- -");
                tv_deduction.setText("- -");
            }
        }else{
            tv_untreat_violation.setTextColor(Color.parseColor("#FF232437"));
            tv_untreat_violation.setText("- -");
            tv_fine.setText("- -");
            tv_deduction.setText("- -");
        }
    }
}
