/*
 * A horizontal bar chart made of a RecyclerView of DataBean items next to an axis with three
 * marks: max, half of max and zero. setData is the entry point. It resets the scale, derives max,
 * median and a pixels-per-unit rate from the item values, then sets axis visibility and labels.
 * Finally it builds a fresh adapter and hands it the rate. Item clicks update the beans' selected
 * flags, redraw the list and forward the clicked bean to the caller's listener.
 */
package com.altetro.commercialcar.widget

import android.content.Context
import android.content.res.Resources
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.altetro.commercialcar.R
import com.altetro.commercialcar.adapter.BarChartViewItemAdapter
import com.altetro.commercialcar.bean.DataBean
import com.altetro.commercialcar.utils.Judge
import kotlin.math.roundToInt

class BarChartView : LinearLayout {
    private val TAG: String = this::class.java.simpleName
    private var mOnItemClickListener: ((DataBean) -> Unit)? = null
    private var unitStr: String? = null
    private var dataList: List<DataBean> = mutableListOf()
    private var mContext: Context? = null
    private var max: Int = 0
    private var median: Int = 0
    /**
     * Pixels per value unit, passed to the adapter; recomputed together with max and median on
     * each setData.
     */
    private var rate: Float = 0.0f
    private var adapter: BarChartViewItemAdapter? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        this.orientation = LinearLayout.HORIZONTAL
        // The layout is inflated without a parent and then added by hand. addView must come first
        // so that show can find the axis views through this layout's findViewById. The axis starts
        // hidden until data arrives.
        View.inflate(context, R.layout.layout_bar_chart_view, null)
            .apply {
                this@BarChartView.addView(this)
                show(false)
            }
    }

    fun setData(list: MutableList<DataBean>, unitStr: String?, onItemClickListener: ((DataBean) -> Unit)?) {
        // These are reset first because calculateParameter only ever raises max, so a previous
        // dataset's peak would otherwise persist.
        max = 0
        median = 0
        rate = 0.0f
        dataList = list
        this.unitStr = unitStr
        mOnItemClickListener = onItemClickListener
        if (Judge.p(list)) {
            calculateParameter()
            show(true)
        } else {
            show(false)
        }
        refreshUnit()
        // initRv creates a new adapter on every call and stores it in the field, so the adapter!!
        // calls below refer to the one built for this list.
        initRv()
        adapter!!.setRate(rate)
        adapter!!.notifyDataSetChanged()
    }

    private fun show(b: Boolean) {
        if (Judge.p(b)) {
            findViewById<View>(R.id.v1).visibility = View.VISIBLE
            findViewById<View>(R.id.v2).visibility = View.VISIBLE
            findViewById<View>(R.id.v3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMark1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMark2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMark3).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.v1).visibility = View.INVISIBLE
            findViewById<View>(R.id.v2).visibility = View.INVISIBLE
            findViewById<View>(R.id.v3).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvMark1).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvMark2).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvMark3).visibility = View.INVISIBLE
        }
    }


    private fun initRv() {
        findViewById<RecyclerView>(R.id.rv).apply {
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            this.layoutManager = layoutManager
            adapter = BarChartViewItemAdapter(mContext!!, dataList) { dataBean ->
                Log.e(TAG, "onItemClickListener $dataBean")
                // Every bean with a different id is cleared, and each match flips the clicked
                // bean's flag, so tapping a selected bar again deselects it.
                dataList.forEach { bean ->
                    if (bean.id == dataBean.id) {
                        dataBean.selected = !dataBean.selected
                    } else {
                        bean.selected = false
                    }
                }
                this@BarChartView.adapter!!.notifyDataSetChanged()
                if (Judge.p(mOnItemClickListener)) mOnItemClickListener!!.invoke(dataBean)
            }.also { this@BarChartView.adapter = it }

        }
    }

    private fun calculateParameter() {
        dataList.forEach {
            try {
                // A null or non-numeric value throws here and is skipped by the catch. A parseable
                // value replaces max with its rounded value only when it exceeds the current max.
                if (java.lang.Float.parseFloat(it.value) > max) {
                    max = if (it.value.isNullOrEmpty()) 0 else it.value!!.toFloat().roundToInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
            }
        }
        // Half of max is rounded, so a max of 75 gives a median of 38. With max 0 the median stays
        // 0.
        if (max > 0) {
            median = (max / 2.0f).roundToInt()
        }
        // Example: values "40" and "75.6" give a max of 76. At density 2.0, dip2px(190) is 380, so
        // the rate is 5.0. If no value is positive, max is 0 and the float division yields
        // Infinity.
        rate = dip2px(190f) / max.toFloat()
    }

    private fun refreshUnit() {
        // From top to bottom the marks read max, median and a fixed 0, each followed by unitStr.
        findViewById<TextView>(R.id.tvMark1).text = "" + max + unitStr
        findViewById<TextView>(R.id.tvMark2).text = "" + median + unitStr
        findViewById<TextView>(R.id.tvMark3).text = "0" + unitStr
    }

    private fun dip2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Uses the system display density rather than this view's context. Adding 0.5 before
        // truncating rounds to the nearest pixel: 190 dp at density 2.75 gives 522.5 + 0.5, which
        // becomes 523.
        return (dpValue * scale + 0.5f).toInt()
    }
}
