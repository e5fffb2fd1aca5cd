package com.altetro.commercialcar.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.altetro.commercialcar.R

/**
 * Caches the views of R.layout.layout_maintain_record_item so each bind does no lookups.
 */
class MaintainRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tvMile: TextView = view.findViewById(R.id.tvMile) as TextView
    var tvDate: TextView = view.findViewById(R.id.tvDate) as TextView
    var tvAddress: TextView = view.findViewById(R.id.tvAddress) as TextView
    var tvMoney: TextView = view.findViewById(R.id.tvMoney) as TextView
    var tvProject: TextView = view.findViewById(R.id.tvProject) as TextView
    var llDel: LinearLayout = view.findViewById(R.id.llDel) as LinearLayout
    var llEdit: LinearLayout = view.findViewById(R.id.llEdit) as LinearLayout
}
