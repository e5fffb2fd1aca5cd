/*
 * A full-width dialog that shows HTML agreement text with yes and no buttons and two links that
 * open ProtocolsWebviewActivity. The host activity is held only through a weak reference, and
 * onClick ignores taps once that activity is gone. Callers use show(contentHtml, yes, no), which
 * stores the callbacks before displaying. A yes or no tap dismisses the dialog first and then runs
 * the stored callback.
 */
package com.altetro.commercialcar.widget

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.altetro.commercialcar.R
import com.altetro.commercialcar.activity.ProtocolsWebviewActivity
import java.lang.ref.WeakReference

class AgreementDialog(atv: Activity) : Dialog(atv), View.OnClickListener {
    /**
     * Held weakly so the dialog does not keep the activity alive; the link taps dereference it
     * both to build the intent and to start it.
     */
    var ref: WeakReference<Activity>?
    var contentHtml: String? = null
    var noListener: (() -> Unit)? = null
    var yesListener: (() -> Unit)? = null


    init {
        ref = WeakReference(atv)
        initalize()
    }

    private fun initalize() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_agreement)
        initWindow()
        findViewById<TextView>(R.id.tvServiceAgreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo).setOnClickListener(this)
        findViewById<TextView>(R.id.tvYes).setOnClickListener(this)

        // Outside touches and the back key are both disabled, so the dialog closes only through
        // the yes or no buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun initWindow() {
        val window = window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val wl: WindowManager.LayoutParams = window.attributes

        // 弹窗宽度占满屏幕宽
        wl.width = context.resources.displayMetrics.widthPixels

        wl.gravity = Gravity.CENTER

        window.attributes = wl
    }

    fun show(contentHtml: String, yesListener: (() -> Unit)?, noListener: (() -> Unit)?) {
        this.contentHtml = contentHtml
        this.yesListener = yesListener
        this.noListener = noListener
        var tvContent: TextView = findViewById(R.id.tvContent)
        // tvContent exists here because the constructor already ran initalize and set the content
        // view.
        tvContent.text = Html.fromHtml(contentHtml)

        super.show()
    }

    override fun onClick(v: View) {
        // Once the activity has been collected every tap returns here, so no callback runs and the
        // dialog stays open.
        if (ref != null && ref!!.get() == null) {
            return
        }
        if (v == findViewById<TextView>(R.id.tvYes)) {
            dismiss()
            yesListener?.run {
                yesListener?.invoke()
            }
        } else if (v == findViewById<TextView>(R.id.tvNo)) {
            dismiss()
            noListener?.run {
                noListener?.invoke()
            }
        } else if (v == findViewById<TextView>(R.id.tvServiceAgreement)) {
            val intent = Intent(ref!!.get()!!, ProtocolsWebviewActivity::class.java)
            // The two link branches differ only in the title extra passed to the web activity.
            intent.putExtra("title", "服务协议")
            ref!!.get()!!.startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.tvPrivacyPolicy)) {
            val intent = Intent(ref!!.get()!!, ProtocolsWebviewActivity::class.java)
            intent.putExtra("title", "隐私政策")
            ref!!.get()!!.startActivity(intent)
        }
    }
}
