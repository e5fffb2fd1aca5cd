/*
 * A bottom-anchored informational dialog whose single button only dismisses it. It keeps the
 * Activity it was built with in a weak reference. It closes on back press but ignores taps
 * outside.
 */
package com.altetro.commercialcar.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.altetro.commercialcar.R

import java.lang.ref.WeakReference

class DestroyAccountDialog(atv: Activity) : Dialog(atv){

    /**
     * A weak reference lets the Activity be garbage-collected even if this dialog object is still
     * referenced.
     */
    var ref: WeakReference<Activity>

    init {
        ref = WeakReference<Activity>(atv)
        initalize()
    }

    private fun initalize() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_destroy_account)

        initWindow()

        setCanceledOnTouchOutside(false)
        setCancelable(true)

        findViewById<TextView>(R.id.tvYes).setOnClickListener {
            dismiss()
        }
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
        // Anchors the dialog to the bottom edge of the screen instead of the center used in
        // initWindow elsewhere.
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }
}
