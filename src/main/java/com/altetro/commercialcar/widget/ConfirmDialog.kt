/*
 * A dialog that shows a single line of text and asks for confirmation. Construction inflates the
 * layout, sizes the window and wires both buttons to onClick. show sets the text and stores the
 * callback. Either button dismisses, but only OK invokes the callback.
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

class ConfirmDialog(context: Context) : Dialog(context), View.OnClickListener{

    init {
        initalize()
    }

    /**
     * The only call site in onClick passes an empty string.
     */
    var dialogClickListener: ((String) -> Unit)? = null

    private fun initalize() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_confirm)

        initWindow()

        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvOk).setOnClickListener(this)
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

    public fun show(defaultContent: String?, dialogClickListener: ((String) -> Unit)?) {
        this.dialogClickListener = dialogClickListener
        // A null value shows empty text instead of leaving the previous text in place.
        findViewById<TextView>(R.id.tvName).text = defaultContent?:""
        super.show()
    }

    override fun onClick(v: View) {
        // Cancel dismisses without calling the callback.
        if (v == findViewById<TextView>(R.id.tvCancel)) {
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tvOk)) {
            dismiss()
            dialogClickListener?.invoke("")
        }
    }
}
