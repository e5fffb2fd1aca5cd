/*
 * A hint dialog that closes itself after a delay. Each show posts a delayed message to a Handler
 * whose callback dismisses the dialog. Pending messages are removed before each new post and again
 * on dismiss, so only the latest show's timer can close it. The window spans the full width with
 * no dimming behind it.
 */
package com.altetro.commercialcar.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import com.altetro.commercialcar.R

class HintDialog(context: Context) : Dialog(context){

    private lateinit var handler: Handler

    init {
        initalize()
        // The dismiss listener set in initalize only reads handler when a dismiss happens, which
        // is after this assignment. Handler(Callback) binds to the current thread's Looper, so
        // construction needs a thread that has one.
        handler = Handler(Handler.Callback {
            this.dismiss()
            // Returning false lets Handler.handleMessage run as well, which does nothing by
            // default.
            false
        })
    }

    private fun initalize() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_hint)

        initWindow()
        setWindowLayoutParam()

        setOnDismissListener {
            handler.removeCallbacksAndMessages(null)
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
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    public fun show(duration:Int) {
        // For example, show(3000) followed one second later by show(1000) leaves a single timer
        // that closes the dialog 1000 ms after the second call.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(0,duration.toLong())
        super.show()
    }
    public override fun show() {
        show(3000)
    }

    private fun setWindowLayoutParam() {
        val params: WindowManager.LayoutParams = this.window!!.attributes
        // Runs after initWindow, so MATCH_PARENT replaces the pixel width set there.
        params.width = WindowManager.LayoutParams.MATCH_PARENT //设置窗口宽度
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        params.dimAmount = 0F

        this.getWindow()!!.attributes = params //设置生效
    }
}
