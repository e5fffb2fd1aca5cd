/*
 * Binds service notification records into a list using its own view holder, with no car picture
 * lookup. Each row shows the department name, a reformatted creation time, the firstLinkName value
 * and the message title. A tap passes the record to the optional callback.
 */
package com.altetro.commercialcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.altetro.commercialcar.R
import com.altetro.commercialcar.bean.MsgServiceNotificationBean
import com.altetro.commercialcar.common.sdf3
import com.altetro.commercialcar.common.sdf4
import com.altetro.commercialcar.utils.Judge

class MsgServiceNotificationAdapter(
    private var context: Context,
    private var dataList: List<MsgServiceNotificationBean>,
    private var mOnClickListener: ((data: MsgServiceNotificationBean) -> Unit)?
) :
    RecyclerView.Adapter<MsgServiceNotificationViewHolder>() {
    private val TAG = MsgServiceNotificationAdapter::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgServiceNotificationViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_adapter_msg_service_notification, parent, false)
        return MsgServiceNotificationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MsgServiceNotificationViewHolder, position: Int) {
        var data = dataList[position]
        holder.tvStoreName.text = data.departName

        // The time is parsed only when createdAt passes the Judge.p check, and the "T" separator
        // becomes a space first.
        if (Judge.p(data.createdAt)) {
            val minuteTime =
                sdf3.parse(data.createdAt.replace("T", " "))//将服务器返回的时间字符串转换成列表显示的格式
            holder.tvTime.text = sdf4.format(minuteTime)
        }


        holder.tvName.text = data.firstLinkName

        holder.tvContent.text = data.messageTile

        // The listener is set anew on each bind, so the click reports the record currently in this
        // row.
        holder.itemView.setOnClickListener {
            mOnClickListener?.apply { this(data) }
        }

    }

}
