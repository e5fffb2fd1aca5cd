/*
 * Holds the label TextView and the bar View of one bar-chart row, looked up once when the row is
 * inflated.
 */
package com.altetro.commercialcar.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.altetro.commercialcar.R

class BarChartViewItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tv: TextView = view.findViewById(R.id.tv)
    var vBar: View = view.findViewById(R.id.vBar)

}
