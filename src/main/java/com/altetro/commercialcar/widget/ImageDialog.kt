/*
 * A dialog whose content is supplied at show time, either as a layout resource or as a ready View.
 * Construction only removes the title, sizes the window and lets back presses and outside taps
 * cancel it.
 */
package com.altetro.commercialcar.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

class ImageDialog(context: Context) : Dialog(context){

    init {
        initalize()
    }

    private fun initalize() {
        // No content is set here. Each show call supplies it instead.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        initWindow()

        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
    /**
     * 设置窗口背景、宽度和位置
     */
    private fun initWindow() {
        val window = window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        // 设置软键盘的显示方式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val lp = window.attributes
        lp.width = context.resources!!.displayMetrics.widthPixels
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    public fun show(layoutId:Int) {
        // Each call replaces whatever content the previous show set.
        setContentView(layoutId)
        super.show()
    }

    fun show(view: View) {
        setContentView(view)
        super.show()
    }
}
