/*
 * Caches the five child views of a warning row so both warning adapters can bind them without
 * repeated lookups.
 */
package com.altetro.commercialcar.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.altetro.commercialcar.R

/**
 * Each layout inflated into this holder must define all five ids.
 */
class MsgDeviceWarningViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var ivCar: ImageView = view.findViewById(R.id.ivCar)
    var tvCarNo: TextView = view.findViewById(R.id.tvCarNo)
    var tvTime: TextView = view.findViewById(R.id.tvTime)
    var tvName: TextView = view.findViewById(R.id.tvName)
    var tvContent: TextView = view.findViewById(R.id.tvContent)
}
