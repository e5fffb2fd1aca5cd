/*
 * A horizontal row of indicator bars built as plain Views. show validates its arguments, stores
 * them and rebuilds every child. select only resizes the existing children, so show must have
 * created count children first. The selected bar is wider and enabled, and the rest are narrower
 * and disabled, so a background that depends on enabled state can tell them apart. The width and
 * margin setters take dp values and only affect bars created or resized afterwards.
 */
package com.altetro.commercialcar.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.altetro.commercialcar.R

class IndexView : LinearLayout {
    private val tag = IndexView::class.java.simpleName
    private var ctx: Context? = null
    /**
     * Stays 0 until a valid show, and select returns early while it is 0.
     */
    private var count = 0
    private var selectedIndex = 0
    private var drawableResource = R.drawable.bg_index_selector

    /**
     * Sizes are in dp and are converted to pixels by dip2px each time a bar is built or resized.
     */
    private var selectWidth: Float = 11.toFloat()
    private var unSelectWidth = 5.toFloat()
    private var indexMargin = 2.5.toFloat()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        ctx = context
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * show index layout
     *
     * @param selectedIndex selected item
     * @param count         total count
     */
    fun show(selectedIndex: Int, count: Int, drawableResource: Int) {
        // Invalid input keeps the current bars unchanged. For example, show(3, 3, r) returns early
        // because the index must be below count.
        if (count <= 0 || selectedIndex < 0 || selectedIndex >= count)
            return
        this.selectedIndex = selectedIndex
        this.count = count
        this.drawableResource = drawableResource

        createLayout()
    }

    fun setSelectIndexWidth(selectWidth: Float) {
        this.selectWidth = selectWidth
    }

    fun setUnSelectIndexWidth(unSelectWidth: Float) {
        this.unSelectWidth = unSelectWidth
    }

    fun setIndexMargin(indexMargin: Float) {
        this.indexMargin = indexMargin
    }

    /**
     * 选择当前项
     */
    fun select(selectedIndex: Int) {
        if (count <= 0 || selectedIndex < 0 || selectedIndex >= count)
            return
        this.selectedIndex = selectedIndex
        // If there are fewer children than count, the failing lookup is caught and printed, and
        // the bars after it keep their old state.
        try {
            for (i in 0 until count) {
                val v = getChildAt(i)
                val params = v.layoutParams
                params.width = if (i == selectedIndex) dip2px(selectWidth) else dip2px(unSelectWidth)
                v.layoutParams = params
                v.isEnabled = i == selectedIndex
            }
            postInvalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * create index items
     */
    private fun createLayout() {
        removeAllViews()
        for (i in 0 until count) {
            val item = getItemView(i == selectedIndex)
            addView(item)
        }
        postInvalidate()
    }

    /**
     * get item view
     *
     * @return view
     */
    private fun getItemView(enable: Boolean): View {
        val view = View(ctx!!)
        // Bar height is fixed at 5 dp, and only the width depends on selection.
        val params = LinearLayout.LayoutParams(if (enable) dip2px(selectWidth) else dip2px(unSelectWidth), dip2px(5.toFloat()))
        // The margin is applied on both sides, so adjacent bars are separated by twice
        // indexMargin. With the default of 2.5 dp, the gap is 5 dp.
        params.setMargins(dip2px(indexMargin), 0, dip2px(indexMargin), 0)
        view.layoutParams = params
        view.setBackgroundResource(drawableResource)
        view.isEnabled = enable
        return view
    }

    private fun dip2px(dipValue: Float): Int {
        // Uses the system display density rather than the view's context. Adding 0.5 rounds to the
        // nearest pixel: at density 3.0, 11 dp gives 33.5, which becomes 33 px, and 2.5 dp gives 8
        // px.
        val scale = Resources.getSystem().displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }
}
