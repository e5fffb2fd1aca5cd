/*
 * Binds a list of DataBean into the rows of a bar chart, one label and one bar per item. Each
 * bar's height is the item value times a scale factor set through setRate, and its width is a
 * fixed 15 dp. Items for which Judge.p(selected) passes get the selected drawable and text color,
 * and the others get the normal ones. Tapping a row passes its DataBean to the optional listener.
 */
package com.altetro.commercialcar.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.altetro.commercialcar.R
import com.altetro.commercialcar.bean.DataBean
import com.altetro.commercialcar.utils.Judge

class BarChartViewItemAdapter(context: Context, data: List<DataBean>, onItemClickListener: ((DataBean) -> Unit)?) : RecyclerView.Adapter<BarChartViewItemViewHolder>() {

    private var dataList: List<DataBean> = ArrayList()
    private var mContext: Context? = null
    private var mOnItemClickListener: ((DataBean) -> Unit)? = null

    init {
        mContext = context
        dataList = data
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Scale factor from value to bar height in pixels. It starts at 0, so every bar is flat until
     * setRate is called. setRate does not notify the adapter, so rows that are already bound keep
     * their old height.
     */
    private var rate = 0f

    fun setRate(rate: Float) {
        this.rate = rate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarChartViewItemViewHolder {
        return BarChartViewItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_bar_chart_view_item, parent, false))
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: BarChartViewItemViewHolder, position: Int) {
        val item = dataList[position]
        holder.tv.text = item.key
        // bar height is the item value scaled by the current rate
        val height = (item.value.toFloat() * rate).toString()
        val lp2 = LinearLayout.LayoutParams(dip2px(15f), if (height.isNullOrEmpty()) 0 else Math.round(height.toFloat()))
        holder.vBar.layoutParams = lp2
        if (Judge.p(item.selected)) {
            holder.vBar.background = mContext!!.resources.getDrawable(R.drawable.bg_bar_chart_item_selected)
            holder.tv.setTextColor(Color.parseColor("#FF753F"))
        } else {
            holder.vBar.background = mContext!!.resources.getDrawable(R.drawable.bg_bar_chart_item_normal)
            holder.tv.setTextColor(Color.parseColor("#80676F87"))
        }
        // The listener is set again on every bind, so a recycled row always reports the item it is
        // showing now.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.let { it1 -> it1(item) }
        }
    }

    /**
     * Scales dp by the system display density and adds 0.5 so that truncation rounds to the
     * nearest pixel. For example, 15 dp at density 2.0 gives 30.5, which becomes 30.
     */
    private fun dip2px(dipValue: Float): Int {
        return (dipValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

}
