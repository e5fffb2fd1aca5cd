/*
 * RecyclerView adapter for a selectable list of CarNetCarBean vehicles. Each bind sets a
 * relation-type label, a highlighted or plain background from the bean's selected flag, the plate
 * number, the brand/series/model text, and the location address with a status icon. Clicks go to
 * the listener with the row position. The list is held as passed, so selection changes are made on
 * the beans and need a notify call before the backgrounds update.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.CarNetCarBean;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowBold;

import java.util.List;

public class CarNetCarSelectAdapter extends RecyclerView.Adapter<CarNetCarSelectAdapter.ViewHolder> {

    private OnItemClickListener lsn;
    /**
     * Held by reference and may be null; getItemCount treats null as an empty list.
     */
    private List<CarNetCarBean> mList;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;

    public CarNetCarSelectAdapter(Context context, List<CarNetCarBean> list, OnItemClickListener lsn) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
        this.lsn = lsn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_car_net_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CarNetCarBean bean = mList.get(position);
        // Every branch sets visibility because holders are reused; otherwise a VISIBLE label from
        // another row could stay. Values 1 and 2 get labels, and any other value hides it.
        if (bean.getCustRelationType() == 2) {
            holder.tvCarType.setVisibility(View.VISIBLE);
            holder.tvCarType.setText("挂靠车辆");
        } else if (bean.getCustRelationType() == 1) {
            holder.tvCarType.setVisibility(View.VISIBLE);
            holder.tvCarType.setText("车队自有车辆");
        } else holder.tvCarType.setVisibility(View.GONE);
        // Reads the stored "role" int, which defaults to -1 when unset; when it is 2 the label is
        // hidden whatever the relation type.
        if (SharePreferenceUtils.getInt(mContext, "role", -1) == 2) {
            holder.tvCarType.setVisibility(View.GONE);
        }
        if (bean.isSelected()) {
            // Both branches set a background so a recycled row does not keep the highlighted
            // border.
            holder.itemView.setBackgroundResource(R.drawable.bg_white_shadow_grey_border_blue_corner4);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_white_shadow_grey_corner4);
        }
        // Shows the placeholder text "暂无车牌号" when Judge.n reports the plate as missing.
        holder.tvPlateNum.setText(Judge.n(bean.getPlateNumber()) ? "暂无车牌号" : bean.getPlateNumber());
        // Each part goes through StringUtil.ifEmp, and the parts are joined with single spaces.
        holder.tvCarModel.setText(StringUtil.ifEmp(bean.getCarBrandName())
                + " " + StringUtil.ifEmp(bean.getCarSeriesName())
                + " " + StringUtil.ifEmp(bean.getCarModelName()));
        // Address and status icon are only set when location data is present; otherwise both
        // are cleared.
        if (Judge.p(bean.getStoreCarLocationBean())) {
            // The address gets a "· " prefix when present; otherwise the text is cleared.
            holder.tvAddress.setText(Judge.p(bean.getStoreCarLocationBean().getAddress()) ? "· " + bean.getStoreCarLocationBean().getAddress() : "");
            int resImageSource = 0;
            //车辆状态（0：未使用，1：离线，2：未行驶，3：行驶中）
            switch (bean.getStoreCarLocationBean().getSbcStatus()) {
                case 0:
                    resImageSource = R.mipmap.ic_txt_unuse;
                    break;
                case 1:
                    resImageSource = R.mipmap.ic_txt_offline;
                    break;
                case 2:
                    resImageSource = R.mipmap.ic_txt_no_move;
                    break;
                case 3:
                    resImageSource = R.mipmap.ic_txt_driving;
                    break;
                // An unlisted status leaves resImageSource at 0, so setImageResource(0) clears the
                // icon.
                default:
                    break;
            }
            holder.ivStatus.setImageResource(resImageSource);
        } else {
            holder.tvAddress.setText("");
            holder.ivStatus.setImageResource(0);
        }
        // Passes the position captured at bind time, with the constant 1 as the second argument,
        // to the listener.
        holder.itemView.setOnClickListener(view -> {
            lsn.onItemClick(position, 1);
        });
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Inner holder whose fields ButterKnife.inject fills from the annotations; the field names
     * must match the ones the injector class assigns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tvPlateNum)
        TextViewBarlowBold tvPlateNum;
        @InjectView(R.id.tvCarTypeLength)
        TextView tvCarModel;
        @InjectView(R.id.ivStatus)
        ImageView ivStatus;
        @InjectView(R.id.tvAddress)
        TextView tvAddress;
        @InjectView(R.id.tvCarType)
        TextView tvCarType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }
}
