/*
 * Shows a list of JiuyuanBeanTwo entries as rows with a name and a phone number, and marks the
 * ones whose selected flag is set. RecyclerView calls onCreateViewHolder to inflate a row and
 * onBindViewHolder to fill it from dataList by position. A tap hands the row's bean to the
 * optional callback; this adapter only reads the selected flag and never sets it.
 */
package com.altetro.commercialcar.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.altetro.commercialcar.R
import com.altetro.commercialcar.bean.JiuyuanBeanTwo

class SelectInsuranceCompanyAdapter(
        private val context: Context,
        data: List<JiuyuanBeanTwo>,
        private var mOnItemClickListener: ((JiuyuanBeanTwo) -> Unit)?
) : RecyclerView.Adapter<SelectInsuranceCompanyViewHolder>() {

    /**
     * Rows in display order: init replaces this empty list with the constructor's list, and
     * getItemCount reports its size, so an empty list shows no rows.
     */
    private var dataList: List<JiuyuanBeanTwo> = mutableListOf()

    init {
        dataList = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectInsuranceCompanyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_insurance_company_item, parent, false)
        return SelectInsuranceCompanyViewHolder(view)
    }

    override fun getItemCount() = dataList.size

    /**
     * Both branches set the name colour because holders are reused; without this, a row first
     * bound as selected would keep the highlight colour when bound to an unselected item.
     */
    override fun onBindViewHolder(holder: SelectInsuranceCompanyViewHolder, position: Int) {
        val item = dataList[position]
        with(holder) {
            tvName.text = item.name
            tvTel.text = item.phoneNum
            // The if's value becomes v's visibility: VISIBLE for a selected item, GONE otherwise,
            // with the colour set along the way.
            v.visibility = if (item.selected) {
                tvName.setTextColor(Color.parseColor("#2A67FF"))
                View.VISIBLE
            } else {
                tvName.setTextColor(Color.parseColor("#333333"))
                View.GONE
            }

            // itemClick
            if (mOnItemClickListener != null) {
                // Each bind replaces the reused row's listener with one that captures this
                // position's item, so a tap reports the bean shown now.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mOnItemClickListener!!.invoke(item)
                    }
                })
            }
        }
    }

}
