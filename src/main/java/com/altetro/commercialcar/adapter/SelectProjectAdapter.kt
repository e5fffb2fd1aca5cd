/*
 * Shows a list of SelectBean entries as rows that display each bean's value, and marks the
 * selected ones with a colour, fake-bold text and a visible v view. RecyclerView inflates rows
 * through onCreateViewHolder and fills them from dataList by position in onBindViewHolder. A tap
 * passes the row's bean to the optional callback; the adapter only reads selected and never
 * changes it.
 */
package com.altetro.commercialcar.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.altetro.commercialcar.R
import com.altetro.commercialcar.bean.SelectBean

class SelectProjectAdapter(
        private val context: Context,
        data: List<SelectBean>,
        private var mOnItemClickListener: ((SelectBean) -> Unit)?
) : RecyclerView.Adapter<SelectProjectViewHolder>() {

    /**
     * Holds the constructor's list once init has run; getItemCount returns its size, so an empty
     * list shows nothing.
     */
    private var dataList: List<SelectBean> = mutableListOf()

    init {
        dataList = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectProjectViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_project_item, parent, false)
        return SelectProjectViewHolder(view)
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: SelectProjectViewHolder, position: Int) {
        val item = dataList[position]
        with(holder) {
            tvName.text = item.value
            // Colour, fake bold and visibility are all reset in both branches, so a reused holder
            // never keeps styling from the item it showed before.
            v.visibility = if (item.selected) {
                tvName.setTextColor(Color.parseColor("#007AFF"))
                tvName.paint.isFakeBoldText = true
                View.VISIBLE
            } else {
                tvName.setTextColor(Color.parseColor("#555555"))
                tvName.paint.isFakeBoldText = false
                View.GONE
            }

            // itemClick
            if (mOnItemClickListener != null) {
                // Re-set on every bind so the listener captures the item now at this position, not
                // the one the recycled row held earlier.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mOnItemClickListener!!.invoke(item)
                    }
                })
            }
        }
    }

}
