/*
 * Binds vehicle alarm records into a list through the shared warning view holder, following the
 * same flow as the fence adapter. Each row takes a brand picture from the cached car whose plate
 * matches, reformats the alarm time, names the alarm from its numeric type code and builds a
 * location message. A tap passes the row's record to the optional callback.
 */
package com.altetro.commercialcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.altetro.commercialcar.R
import com.altetro.commercialcar.bean.MsgDeviceWarningBean
import com.altetro.commercialcar.common.cacheCarList
import com.altetro.commercialcar.common.sdf3
import com.altetro.commercialcar.common.sdf4
import com.altetro.commercialcar.utils.ImageLoaderUtils
import com.altetro.commercialcar.utils.Judge

//车辆预警
class MsgSafeWarningAdapter(
    private var context: Context,
    private var dataList: List<MsgDeviceWarningBean>,
    private var mOnClickListener: ((data: MsgDeviceWarningBean) -> Unit)?
) :
    RecyclerView.Adapter<MsgDeviceWarningViewHolder>() {
    private val TAG = MsgSafeWarningAdapter::class.java.simpleName
    /**
     * Read once when the adapter is built; a null or empty list skips the picture step entirely.
     */
    private val carList = cacheCarList
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgDeviceWarningViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_adapter_msg_safe_warning, parent, false)
        return MsgDeviceWarningViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MsgDeviceWarningViewHolder, position: Int) {
        var data = dataList[position]
        if (carList != null && carList.isNotEmpty()) {
            var carBean = carList.firstOrNull { c -> c.plateNumber == data.plateNumber }
            // A plate with no cached car falls back to the default car picture.
            if (Judge.p(carBean)) {
                var imgUrl = carBean!!.carBrandPicture
                // Addresses lacking a scheme get "http:" prepended; anything already starting with
                // "http" is kept.
                imgUrl = if (imgUrl.isNullOrEmpty()) "" else if (imgUrl.startsWith("http")) imgUrl else "http:" + imgUrl
                if (Judge.p(imgUrl)) {
                    ImageLoaderUtils.showImage(holder.ivCar, imgUrl, R.mipmap.carmoren, R.mipmap.carmoren)//设置图片
                } else {
                    holder.ivCar.setImageResource(R.mipmap.carmoren)
                }
            } else {
                holder.ivCar.setImageResource(R.mipmap.carmoren)
            }
        }

        holder.tvCarNo.text = data.plateNumber
        // Replacing "T" with a space fits the server string to the parse pattern; an empty time
        // leaves tvTime untouched.
        if (data.alarmTime.isNotEmpty()) {
            val minuteTime =
                sdf3.parse(data.alarmTime.replace("T", " "))//将服务器返回的时间字符串转换成列表显示的格式
            holder.tvTime.text = sdf4.format(minuteTime)
        }


        // Codes "0" to "17" map to labels and "预警" is appended, so "8" shows "超速预警" while an
        // unknown code shows only "预警".
        holder.tvName.text = StringBuilder().append(
            when (data.alarmType) {
                "0" -> "光敏"
                "1" -> "低电"
                "2" -> "断电"
                "3" -> "防盗"
                "4" -> "翻转"
                "5" -> "伪基站"
                "6" -> "SOS"
                "7" -> "紧急"
                "8" -> "超速"
                "9" -> "GPS天线关闭"
                "10" -> "震动"
                "11" -> "非法移动"
                "12" -> "非法拆除"
                "13" -> "碰撞"
                "14" -> "急加速"
                "15" -> "急减速"
                "16" -> "急转弯"
                "17" -> "低电量"
                else -> ""
            }
        ).append("预警").toString()

        holder.tvContent.text = "您的车辆在" + data.address + ",发生预警"

        holder.itemView.setOnClickListener {
            mOnClickListener?.apply { this(data) }
        }

    }

}
