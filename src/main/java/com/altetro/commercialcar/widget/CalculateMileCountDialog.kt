/*
 * A dialog that asks for a number in a single text field, limited to one decimal place by
 * CommonUtil.dotReserved. Construction inflates the layout, fits the window to the screen width
 * and wires both buttons to onClick. show prefills the field and stores the callback. On OK,
 * onClick rejects blank input with a toast and otherwise dismisses and passes the trimmed text on.
 * Cancel only dismisses.
 */
package com.altetro.commercialcar.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.altetro.commercialcar.R
import com.altetro.commercialcar.utils.CommonUtil
import com.altetro.commercialcar.utils.ToastUtils

class CalculateMileCountDialog(context: Context) : Dialog(context), View.OnClickListener{

    init {
        initalize()
    }

    /**
     * Receives the trimmed field text on OK. It is replaced on every show call.
     */
    var dialogClickListener: ((String) -> Unit)? = null

    private fun initalize() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_calculate_mile_count)

        initWindow()

        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvOk).setOnClickListener(this)
        // 限制当前里程保留一位小数
        CommonUtil.dotReserved(findViewById(R.id.etCurDis), 1)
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
        // A null default clears the field, so text typed during an earlier display does not
        // remain.
        findViewById<EditText>(R.id.etCurDis).setText(defaultContent?:"")
        // The cursor goes to the trimmed length, which never exceeds the raw length. For example,
        // "12.5 " puts the cursor at 4, before the trailing space.
        findViewById<EditText>(R.id.etCurDis).setSelection(findViewById<EditText>(R.id.etCurDis).text.toString().trim().length)
        super.show()
    }

    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tvCancel)) {
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tvOk)) {
            // Whitespace-only input counts as empty: the toast appears, the dialog stays open and
            // the callback is not called.
            if (findViewById<EditText>(R.id.etCurDis).text.toString().trim().length==0) {
                ToastUtils.showToasts("请填写当前里程")
                return
            }
            // Dismiss runs before the callback, so the callback can safely show this dialog again.
            dismiss()
            dialogClickListener?.invoke(findViewById<EditText>(R.id.etCurDis).text.toString().trim())
        }
    }
}
