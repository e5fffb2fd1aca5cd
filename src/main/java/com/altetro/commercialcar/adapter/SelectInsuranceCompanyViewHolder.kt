package com.altetro.commercialcar.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.altetro.commercialcar.R

class SelectInsuranceCompanyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var tvName: TextView = view.findViewById(R.id.tvName)
    var tvTel: TextView = view.findViewById(R.id.tvTel)
    /**
     * This id resolves through the cn.jpush.client.android R class, so the item layout must use an
     * id that exists there.
     */
    var v: View = view.findViewById(cn.jpush.client.android.R.id.v)

}
