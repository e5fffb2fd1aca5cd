/*
 * Shows an agreement text chosen by the title extra, which also sets the screen title. After
 * cacheProtocols finishes, the text is read from preferences and rendered as HTML.
 */
package com.altetro.commercialcar.activity

import android.text.Html
import com.altetro.commercialcar.R
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.common.cacheProtocols
import com.altetro.commercialcar.utils.SharePreferenceUtils
import kotlinx.android.synthetic.main.activity_protocols.*

class ProtocolsWebviewActivity : BaseActivity() {
    override fun setContentView() {
        setView(R.layout.activity_protocols)

        tvTitleName.text = intent.getStringExtra("title")
        // For any title other than these two, nothing is loaded and no dialog is shown.
        when (intent.getStringExtra("title")) {
            "服务协议" -> {
                showProgressDialog()
                cacheProtocols(mActivity) {
                    dismissProgressDialog()
                    // The dialog is dismissed in the callback, and the protocol4 entry is read
                    // there; an absent entry renders as empty text.
                    tv.text = Html.fromHtml(SharePreferenceUtils.getString(mContext, "protocol4", ""))
                }
            }
            "隐私政策" -> {
                showProgressDialog()
                cacheProtocols(mActivity) {
                    dismissProgressDialog()
                    // This branch differs only in reading the protocol3 entry.
                    tv.text = Html.fromHtml(SharePreferenceUtils.getString(mContext, "protocol3", ""))
                }
            }
        }

        ivBack.setOnClickListener { finish() }
    }

}
