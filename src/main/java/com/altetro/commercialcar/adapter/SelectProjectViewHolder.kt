package com.altetro.commercialcar.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.jpush.client.android.R

/**
 * Both ids resolve through the cn.jpush.client.android R class, so the row layout must define ids
 * present there.
 */
class SelectProjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tvName: TextView = view.findViewById(R.id.tvName)
    var v: View = view.findViewById(R.id.v)
}
