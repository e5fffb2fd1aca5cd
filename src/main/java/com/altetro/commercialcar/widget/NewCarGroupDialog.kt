/*
 * Shows a modal dialog with a title, one text field and up to two buttons, and passes the trimmed
 * field text to a caller-supplied callback when confirm is pressed with non-blank input.
 * Construction inflates the layout, wires both buttons to onClick and sizes the window. Either
 * show overload then fills the views, stores the callback and displays the dialog. onClick reads
 * the stored callback, so the most recent show call decides which listener receives the text.
 */
package com.altetro.commercialcar.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.altetro.commercialcar.R
import com.altetro.commercialcar.utils.CommonUtil
import com.altetro.commercialcar.utils.Judge
import com.altetro.commercialcar.utils.StringUtil
import com.altetro.commercialcar.utils.ToastUtils

class NewCarGroupDialog(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * Replaced by every show call; when null, confirm with valid input only dismisses.
     */
    var dialogClickListener: ((String) -> Unit)? = null

    /**
     * Runs once per instance, so listeners and window settings persist across repeated show calls.
     */
    init {
        initalize()
    }

    private fun initalize() {
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_new_cargroup)
        initWindow()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvOk).setOnClickListener(this)

        //设置小数
        CommonUtil.dotReserved(findViewById<EditText>(R.id.etCurDis), 1)

    }

    private fun initWindow() {
        val window = this.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//背景透明
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) //键盘默认隐藏，弹起时平移窗口

        val attributes = window.attributes
        // Width equals the full screen width in pixels, e.g. 1080 on a 1080-pixel-wide display,
        // while height keeps the layout's value.
        attributes.width = context.resources.displayMetrics.widthPixels
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    /**
     * 展示弹窗
     *
     * @param title           要显示的title
     * @param defaultContent  默认Content，可选
     * @param clickListener   点击回调，可选
     */
    fun show(title: String?, defaultContent: String?, clickListener: ((String) -> Unit)?) {
        dialogClickListener = clickListener
        findViewById<TextView>(R.id.tv_name).text = StringUtil.ifEmp(title)

        // A null default yields an empty field; the cursor then goes to the trimmed length, so for
        // " ab " it sits at index 2, not 4.
        findViewById<EditText>(R.id.etCurDis).setText(defaultContent ?: "")
        findViewById<EditText>(R.id.etCurDis)
            .setSelection(findViewById<EditText>(R.id.etCurDis).text.toString().trim().length)

        super.show()
    }

    /**
     * 展示弹窗
     *
     * @param title           要显示的title
     * @param defaultContent  默认Content
     * @param contentHint     Content默认提示信息,可选
     * @param leftBtnTxt      左边Btn文字内容,可选，不显示不要传空字符串
     * @param rightBtnTxt     右边Btn文字内容，可选，不显示不要传空字符串
     * @param clickListener   点击回调,可选
     */
    fun show(title: String?, defaultContent: String?, contentHint: String?, leftBtnTxt: String?, rightBtnTxt: String?, clickListener: ((String) -> Unit)?) {
        dialogClickListener = clickListener

        findViewById<TextView>(R.id.tv_name).text = StringUtil.ifEmp(title)
        findViewById<EditText>(R.id.etCurDis).setText(StringUtil.ifEmp(defaultContent))
        findViewById<EditText>(R.id.etCurDis).hint = StringUtil.ifEmp(contentHint)
        findViewById<EditText>(R.id.etCurDis)
            .setSelection(findViewById<EditText>(R.id.etCurDis).text.toString().trim().length)

        // All three are made visible first because the instance is reused and an earlier call may
        // have hidden one.
        findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvOk).visibility = View.VISIBLE
        findViewById<View>(R.id.v).visibility = View.VISIBLE
        // The left text is tested first, so when both pass the check only the cancel button and
        // the view v are hidden; one call never hides both buttons.
        if (Judge.n(leftBtnTxt)) {
            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
            findViewById<View>(R.id.v).visibility = View.GONE
        } else if (Judge.n(rightBtnTxt)) {
            findViewById<TextView>(R.id.tvOk).visibility = View.GONE
            findViewById<View>(R.id.v).visibility = View.GONE
        }
        // Texts are assigned even to buttons hidden above.
        findViewById<TextView>(R.id.tvCancel).text = StringUtil.ifEmp(leftBtnTxt)
        findViewById<TextView>(R.id.tvOk).text = StringUtil.ifEmp(rightBtnTxt)
        super.show()
    }

    override fun onClick(v: View) {
        when (v) {
            // Cancel closes the dialog without calling the callback.
            this.findViewById<TextView>(R.id.tvCancel) -> this.dismiss()
            this.findViewById<TextView>(R.id.tvOk) -> {
                // Whitespace-only input counts as empty, shows a toast and leaves the dialog open.
                if (this.findViewById<EditText>(R.id.etCurDis).text.toString().trim().isEmpty()) {
                    ToastUtils.showToasts("请填写分组名称")
                } else {
                    // The dialog is dismissed before the callback runs, and the callback gets
                    // trimmed text, e.g. "  Fleet A " arrives as "Fleet A".
                    this.dismiss()
                    dialogClickListener?.invoke(this.findViewById<EditText>(R.id.etCurDis).text.toString().trim())
                }
            }
        }
    }

}
