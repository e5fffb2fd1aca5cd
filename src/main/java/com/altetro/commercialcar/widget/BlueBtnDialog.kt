/*
 * A two-button confirmation dialog with a title and body text. Construction inflates the layout,
 * sizes the window to the screen width and routes both buttons to onClick. Each show overload
 * stores the yes and no callbacks in the shared fields before displaying. onClick dismisses first
 * and then runs the callback that matches the tapped button.
 */
package com.altetro.commercialcar.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.altetro.commercialcar.R

class BlueBtnDialog(context: Context) : Dialog(context), View.OnClickListener{

    init {
        initalize()
    }

    /**
     * Set by show and read by onClick. Null means the button only dismisses the dialog.
     */
    var yesListener: (() -> Unit)? = null
    var noListener: (() -> Unit )? = null

    private fun initalize() {
        // Must run before setContentView, because the platform rejects window features requested
        // after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_permission_allow)

        initWindow()

        findViewById<TextView>(R.id.tvNo).setOnClickListener(this)
        findViewById<TextView>(R.id.tvYes).setOnClickListener(this)

        setCanceledOnTouchOutside(false)
        // By default, back presses and outside taps do nothing, so only the two buttons close the
        // dialog. The seven-argument show can change this through its cancelable argument.
        setCancelable(false)
    }
    /**
     * 设置窗口背景、宽度和位置
     */
    private fun initWindow() {
        val window = window!!
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing is visible.
        window.setBackgroundDrawable(ColorDrawable(0))
        // 设置软键盘的显示方式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val lp = window.attributes
        // The width is the full screen width in pixels, and the content is centered vertically.
        lp.width = context.resources.displayMetrics.widthPixels
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    public fun show(title:String, content:String, yesListener: (() -> Unit)?, noListener: (() -> Unit)?) {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        this.yesListener = yesListener
        this.noListener = noListener
        super.show()
    }

    public fun show(title:String, content:String,btnTxt1:String,btnTxt2:String,
                    cancelable: Boolean, yesListener: (() -> Unit)?, noListener: (() -> Unit)?) {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        // btnTxt1 labels tvNo and btnTxt2 labels tvYes, which matches the order of the no and yes
        // callbacks.
        findViewById<TextView>( R.id.tvNo).text  = btnTxt1
        findViewById<TextView>(R.id.tvYes).text = btnTxt2
        this.yesListener = yesListener
        this.noListener = noListener
        // An empty content string hides the body view, so only the title and buttons are shown.
        if(content.isEmpty()) {
            findViewById<TextView>(R.id.tvContent).visibility = View.GONE
        }
        setCancelable(cancelable)
        super.show()
    }

    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tvYes)) {
            // Dismissing before the callback means a callback that calls show again gets a visible
            // dialog instead of one closed right after.
            dismiss()
            yesListener?.invoke()
        } else if (v == findViewById<TextView>(R.id.tvNo)) {
            dismiss()
            noListener?.invoke()
        }
    }
}
