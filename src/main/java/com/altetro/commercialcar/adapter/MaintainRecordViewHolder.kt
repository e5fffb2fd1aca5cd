/*
 * Looks up the views of one maintenance-record row once, when it is inflated. These are five text
 * fields for mileage, date, place, price and project, and two LinearLayouts that act as the delete
 * and edit buttons.
 */
package com.altetro.commercialcar.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.altetro.commercialcar.R

class MaintainRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tvMile: TextView = view.findViewById(R.id.tvMile)
    var tvDate: TextView = view.findViewById(R.id.tvDate)
    var tvAddress: TextView = view.findViewById(R.id.tvAddress)
    var tvMoney: TextView = view.findViewById(R.id.tvMoney)
    var tvProject: TextView = view.findViewById(R.id.tvProject)
    var llDel: LinearLayout = view.findViewById(R.id.llDel)
    var llEdit: LinearLayout = view.findViewById(R.id.llEdit)
}
