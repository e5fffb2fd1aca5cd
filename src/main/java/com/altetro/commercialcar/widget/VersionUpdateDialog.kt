/*
 * A full-width, title-less dialog shows a version string and scrollable release notes, lets the
 * user confirm an update, and then shows download progress received through EventBus. show() fills
 * the text, stores both callbacks and chooses which close control appears. onClick dispatches taps
 * on the three controls, and onEvent rewrites the confirm button's label with the latest
 * percentage. The EventBus subscription lasts from construction until cancel() runs or a close
 * control is tapped.
 */
package com.altetro.commercialcar.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.growingio.android.sdk.autoburry.VdsAgent
import com.altetro.commercialcar.R
import com.altetro.commercialcar.bean.VersionUpdateProgressEvent
import com.altetro.commercialcar.common.Constant

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VersionUpdateDialog(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * Set by show() and read again in onClick to decide whether ivCancel stays hidden after
     * confirming.
     */
    var isForce = false

    private var yesListener: (() -> Unit)? = null

    fun getYesListener(): (() -> Unit)? {
        return yesListener
    }

    fun setYesListener(yesListener: (() -> Unit)?) {
        this.yesListener = yesListener
    }

    var cancelListener: (() -> Unit)? = null


    init {
        initalize()
    }

    private fun initalize() {
        // Registered in the constructor, so progress events reach the dialog even before show();
        // it unregisters in cancel() and when tvCancel or ivCancel dismisses it.
        EventBus.getDefault().register(this)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_version_update)
        initWindow()

        findViewById<TextView>(R.id.tvOk).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCancel).setOnClickListener(this)

        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    private fun initWindow() {
        // Fails immediately with NullPointerException if the dialog has no window, since the setup
        // below needs one.
        val window = window ?: throw NullPointerException()
        // A transparent background means only the layout's own drawing shows around the content.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val attrs = window.attributes
        // Stretches the dialog to the full screen width in pixels.
        attrs.width = context.resources.displayMetrics.widthPixels
        attrs.gravity = Gravity.CENTER
        window.attributes = attrs
    }

    fun show(
        version: String,
        content: String,
        isForce: Boolean,
        yesListener: (() -> Unit)?,
        cancelListener: (() -> Unit)?
    ) {
        findViewById<TextView>(R.id.tvVersion).text = version
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<TextView>(R.id.tvContent).movementMethod = ScrollingMovementMethod.getInstance()
        this.isForce = isForce
        this.yesListener = yesListener
        this.cancelListener = cancelListener
        // Forced updates get no close control and cannot be dismissed with back. Optional updates
        // show only the icon close while Constant.isVersionUpdating is true, and only the text
        // cancel otherwise.
        if (isForce){
            setCancelable(false)
            findViewById<TextView>(R.id.tvCancel).isVisible = false
            // isInvisible keeps the icon's layout space, whereas isVisible = false removes
            // tvCancel from the layout entirely.
            findViewById<ImageView>(R.id.ivCancel).isInvisible = true
        }else{
            if (Constant.isVersionUpdating){
                findViewById<TextView>(R.id.tvCancel).isVisible = false
                findViewById<ImageView>(R.id.ivCancel).isVisible = true
            }else{
                findViewById<TextView>(R.id.tvCancel).isVisible = true
                findViewById<ImageView>(R.id.ivCancel).isInvisible = true
            }
        }

        super.show()
        VdsAgent.showDialog(this)
    }

    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        when (v) {
            findViewById<TextView>(R.id.tvOk) -> {
                yesListener?.invoke()
                // After confirming, the text cancel disappears and the icon close shows unless the
                // update is forced. tvOk is disabled, so further taps do nothing while progress
                // replaces its label.
                findViewById<TextView>(R.id.tvCancel).isVisible = false
                findViewById<ImageView>(R.id.ivCancel).isInvisible = isForce
                findViewById<TextView>(R.id.tvOk).isEnabled = false
            }
            // Closes the dialog without calling cancelListener, unlike ivCancel.
            findViewById<TextView>(R.id.tvCancel) -> {
                EventBus.getDefault().unregister(this)
                dismiss()
            }
            findViewById<ImageView>(R.id.ivCancel) -> {
                cancelListener?.invoke()
                EventBus.getDefault().unregister(this)
                dismiss()
            }
        }
    }

    /**
     * Back-press cancellation, possible only when not forced, arrives here. It unregisters from
     * EventBus but does not call cancelListener.
     */
    override fun cancel() {
        EventBus.getDefault().unregister(this)
        super.cancel()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(versionProgressEvent: VersionUpdateProgressEvent) {
        versionProgressEvent.progress
        // A progress of 42 shows the fixed prefix followed by "42%".
        findViewById<TextView>(R.id.tvOk).text = "更新中..." + versionProgressEvent.progress + "%"

    }

}
