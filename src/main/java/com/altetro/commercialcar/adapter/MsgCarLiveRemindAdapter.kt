/*
 * Lists reminder messages. For newsType "4", a row shows a fixed helper icon and title. For any
 * other type, it looks up the message's car in the cached car list and shows that car's brand
 * picture, or a default image, next to the plate number. The title text is chosen from newsType,
 * the creation time is parsed with sdf3 and reformatted with sdf4, and tapping a row passes its
 * message to the optional listener.
 */
package com.altetro.commercialcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.altetro.commercialcar.R
import com.altetro.commercialcar.bean.MsgCarLiveRemindBean
import com.altetro.commercialcar.bean.carmanage.CarDataBean
import com.altetro.commercialcar.common.getCacheCarList
import com.altetro.commercialcar.common.sdf3
import com.altetro.commercialcar.common.sdf4
import com.altetro.commercialcar.utils.GlideUtils
import com.altetro.commercialcar.utils.ImageLoaderUtils
import com.altetro.commercialcar.utils.Judge
import com.altetro.commercialcar.utils.SharePreferenceUtils

class MsgCarLiveRemindAdapter
(
        private val context: Context
        , data: List<MsgCarLiveRemindBean>
        , onClickListener: ((MsgCarLiveRemindBean) -> Unit)?
) : RecyclerView.Adapter<MsgDeviceWarningViewHolder>() {
    private val TAG = MsgCarLiveRemindAdapter::class.java.simpleName
    private var dataList: List<MsgCarLiveRemindBean> = ArrayList()
    // The cached car list is read once, when the adapter is built. Cars cached later do not affect
    // the image until a new adapter is created.
    private val carList = getCacheCarList()

    private var mOnClickListener: ((MsgCarLiveRemindBean) -> Unit)? = null


    init {
        dataList = data
        mOnClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgDeviceWarningViewHolder {
        return MsgDeviceWarningViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_adapter_msg_car_live_remind, parent, false))
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: MsgDeviceWarningViewHolder, position: Int) {
        val item = dataList[position]
        // Type "4" skips the car lookup and the plate number, and shows a fixed icon and title
        // instead.
        if (item.newsType == "4") {//服务助手
            GlideUtils.showImageResource(context, R.mipmap.ic_msg_helper, holder.ivCar)
            holder.tvCarNo.text = "服务助手"
        } else {//车辆年检修保险提醒
            var carInfo: CarDataBean? = null
            //车辆头像
            if (Judge.p(carList)) {
                // The role is read from shared preferences on each bind. It decides which field of
                // a cached car is matched against the message's carUserId.
                val role = SharePreferenceUtils.getInt(context, "role")
                // Roles 1 and 2 match on the car's carUserId, and roles 3 and 4 match on the car's
                // id. Any other role leaves carInfo null, so the row gets the default image.
                when (role) {
                    1, 2 -> {
                        for (bean in carList) {
                            if (bean.carUserId == item.carUserId) {
                                carInfo = bean
                                break
                            }
                        }
                    }
                    3, 4 -> {
                        for (bean in carList) {
                            if (bean.id == (item.carUserId)) {
                                carInfo = bean
                                break
                            }
                        }
                    }
                }
                if (Judge.p(carInfo)) {
                    var headUrl = carInfo!!.carBrandPicture
                    headUrl = when {
                        headUrl.isNullOrEmpty() -> ""
                        headUrl.startsWith("http") -> {
                            headUrl
                        }
                        else -> {
                            "http:$headUrl"
                        }
                    }
                    // The same default image is used as the placeholder and the error image while
                    // the remote picture loads.
                    if (Judge.p(headUrl)) {
                        ImageLoaderUtils.showImage(holder.ivCar, headUrl, R.mipmap.carmoren, R.mipmap.carmoren)
                    } else {
                        holder.ivCar.setImageResource(R.mipmap.carmoren)
                    }
                } else {
                    holder.ivCar.setImageResource(R.mipmap.carmoren)
                }
            }
            //车牌号
            holder.tvCarNo.text = item.plateNumber
        }
        //时间
        if (item.createdAt.isNotEmpty()) {
            // The "T" between date and time is replaced by a space before sdf3 parses it. An empty
            // createdAt leaves tvTime unchanged.
            holder.tvTime.text = sdf4.format(sdf3.parse(item.createdAt.replace("T", " ")))
        }
        //名称
        holder.tvName.text = when (item.newsType) {
            "1" -> {
                "年检到期提醒"
            }
            "2" -> {
                "保养到期提醒"
            }
            "3" -> {
                "保险到期提醒"
            }
            "4" -> {
                "驾照扣分清零提醒"
            }
            else -> {
                ""
            }
        }
        //内容
        holder.tvContent.text = item.newsContent
        //点击
        mOnClickListener?.let {
            // The handler is attached only when a listener was supplied, and it passes the message
            // bound to this row.
            holder.itemView.setOnClickListener {
                mOnClickListener!!.invoke(item)
            }
        }
    }

}
