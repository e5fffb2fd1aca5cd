/*
 * Shows maintenance records, one row each with mileage, date, place, price and project name.
 * Missing place or price is shown as empty text. The date is cut to its first 10 characters,
 * parsed with sdf and reformatted with sdf1, and the project key is turned into a display name
 * through getProjectNameFromKey. The delete and edit buttons pass the record and its row position
 * to their listeners, and a button gets a click handler only if its listener was supplied.
 */
package com.altetro.commercialcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.altetro.commercialcar.R
import com.altetro.commercialcar.bean.MaintainRecordBean
import com.altetro.commercialcar.common.getProjectNameFromKey
import com.altetro.commercialcar.common.sdf
import com.altetro.commercialcar.common.sdf1

class MaintainRecordAdapter
(
    private val context: Context
    , data: List<MaintainRecordBean>
    , onItemDeleteListener: ((MaintainRecordBean, Int) -> Unit)?
    , onItemEditListener: ((MaintainRecordBean, Int) -> Unit)?
) :
    RecyclerView.Adapter<MaintainRecordViewHolder>() {

    // The list passed in is kept as is and not copied, so a change to it shows only after the
    // caller notifies the adapter.
    private var dataList: List<MaintainRecordBean> = ArrayList()
    private var mOnItemDeleteListener: ((MaintainRecordBean, Int) -> Unit)? = null
    private var mOnItemEditListener: ((MaintainRecordBean, Int) -> Unit)? = null

    init {
        dataList = data
        mOnItemDeleteListener = onItemDeleteListener
        mOnItemEditListener = onItemEditListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaintainRecordViewHolder {
        return MaintainRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_maintain_record_item, parent, false))
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: MaintainRecordViewHolder, position: Int) {
        // The price is shown with a yuan sign only when it is non-empty. For example, "300" is
        // shown as "¥300" and null is shown as "".
        val item = dataList[position]
        //保养公里数
        holder.tvMile.text = "${item.maintainMile}km"
        //保养日期
        holder.tvDate.text = item.maintainDate?.takeIf {
                            // Only the first 10 characters are parsed, so any time part after the
                            // date is dropped. A null or shorter date is shown as an empty string
                            // and is not parsed.
                            !it.isNullOrEmpty() && it.length >= 10
                        }?.substring(0, 10)?.let { sdf1.format(sdf.parse(it)) }.orEmpty()
        //保养地点
        holder.tvAddress.text = item.maintainPlace.orEmpty()
        //保养花费
        holder.tvMoney.text = if (item.maintainPrice.isNullOrEmpty()) "" else "¥${item.maintainPrice}"
        //保养项目
        holder.tvProject.text = getProjectNameFromKey(item.maintainProject)
        //删除
        mOnItemDeleteListener?.let {
            // The position given to the listener is the one captured when this row was bound.
            holder.llDel.setOnClickListener {
                mOnItemDeleteListener!!.invoke(item, position)
            }
        }
        //编辑
        mOnItemEditListener?.let {
            // Like delete, this is set up only when an edit listener exists. The listener gets the
            // same item and the position from bind time.
            holder.llEdit.setOnClickListener {
                mOnItemEditListener!!.invoke(item, position)
            }
        }
    }
}
