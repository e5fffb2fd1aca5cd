/*
 * Caches one insurance-company row's name, phone and v views, which SelectInsuranceCompanyAdapter
 * sets, recolours and shows or hides on each bind.
 */
package com.altetro.commercialcar.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.altetro.commercialcar.R

class SelectInsuranceCompanyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var tvName: TextView = view.findViewById(R.id.tvName)
    var tvTel: TextView = view.findViewById(R.id.tvTel)
    var v: View = view.findViewById(R.id.v)

}
