/*
 * Binds fence-alarm records into a list, one row per record, through the shared warning view
 * holder. Each row matches its plate against the cached car list to get a brand picture. It also
 * reformats the alarm time, turns the type code into an entering or leaving label and builds a
 * location message. Tapping a row hands its record to the optional callback.
 */
package com.altetro.commercialcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.altetro.commercialcar.R
import com.altetro.commercialcar.bean.MsgFenceWarningBean
import com.altetro.commercialcar.common.cacheCarList
import com.altetro.commercialcar.common.sdf3
import com.altetro.commercialcar.common.sdf4
import com.altetro.commercialcar.utils.ImageLoaderUtils
import com.altetro.commercialcar.utils.Judge

class MsgFenceWarningAdapter(
    private var context: Context,
    private var dataList: List<MsgFenceWarningBean>,
    private var mOnClickListener: ((data: MsgFenceWarningBean) -> Unit)?
) :
    RecyclerView.Adapter<MsgDeviceWarningViewHolder>() {
    private val TAG = MsgFenceWarningAdapter::class.java.simpleName
    /**
     * Captured once at construction, so rows match against the list reference held at that moment.
     */
    private val carList = cacheCarList
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgDeviceWarningViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_adapter_msg_fence_warning, parent, false)
        return MsgDeviceWarningViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MsgDeviceWarningViewHolder, position: Int) {
        var data = dataList[position]
        if (carList != null && carList.isNotEmpty()) {
            var carBean = carList.firstOrNull { c -> c.plateNumber == data.plateNumber }
            carBean?.let {
                var imgUrl = carBean.carBrandPicture
                imgUrl = if (imgUrl.isNullOrEmpty()) "" else if (imgUrl.startsWith("http")) imgUrl else "http:" + imgUrl
                if (Judge.p(imgUrl)) {
                    ImageLoaderUtils.showImage(holder.ivCar, imgUrl, R.mipmap.moren, R.mipmap.moren)//设置图片
                } else {
                    holder.ivCar.setImageResource(R.mipmap.moren)
                }
            }
        }
        holder.tvCarNo.text = data.plateNumber
        // The server's "T" separator is swapped for a space before parsing; an empty time leaves
        // the view as it was.
        if (data.alarmTime.isNotEmpty()) {
            val minuteTime =
                sdf3.parse(data.alarmTime.replace("T", " "))//将服务器返回的时间字符串转换成列表显示的格式
            holder.tvTime.text = sdf4.format(minuteTime)
        }
        holder.tvName.text = when (data.fenceAlarmType) {
            "0" -> "驶入围栏预警"
            "1" -> "驶出围栏预警"
            else -> ""
        }
        holder.tvContent.text = "您的车辆在" + data.address + ",发生预警"

        // The listener is set again on every bind, so it always carries the record now shown in
        // this row.
        holder.itemView.setOnClickListener {
            mOnClickListener?.apply { this(data) }
        }

    }

}
