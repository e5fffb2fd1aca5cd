/*
 * Shows an alarm detail page in an X5 WebView and passes it the alarm payload once the page has
 * finished loading. setContentView configures the WebView, registers JSInterface as
 * NativeInterface and loads the H5 route. onResume shows a progress dialog on the first resume
 * only, and onPageFinished dismisses it. The payload comes from getNotificationParam, which parses
 * a JPush notification found in the intent and reports the open to JPush; depending on Judge.n,
 * the plain json extra is used instead. onDestroy detaches the interface and clients before
 * destroying the WebView.
 */
package com.altetro.commercialcar.activity

import android.text.TextUtils
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.altetro.commercialcar.R
import com.altetro.commercialcar.api.JSInterface
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.MsgDeviceRemindBean
import com.altetro.commercialcar.utils.Judge
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_msg_remind_detail.*
import org.json.JSONException
import org.json.JSONObject

class MsgSafeRemindDetailActivity : BaseActivity() {

    private val TAG: String = javaClass.simpleName
    private var jsInterface: JSInterface? = null
    private var isFirstIn = true

    override fun setContentView() {
        setView(R.layout.activity_msg_remind_detail, false)

        window.setFormat(-3)

        jsInterface = JSInterface(mActivity)

        webview.getSettings().layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webview.getSettings().loadWithOverviewMode = true
        webview.getSettings().mixedContentMode = 0
        webview.getSettings().setSupportMultipleWindows(false)
        webview.getSettings().setAppCacheEnabled(true)
        webview.getSettings().setGeolocationEnabled(true)
        webview.getSettings().setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND)
        webview.getSettings().setDefaultTextEncodingName("utf-8")
        webview.getSettings().setJavaScriptEnabled(true)
        webview.getSettings().setBlockNetworkLoads(false)
        webview.getSettings().setBlockNetworkImage(false)
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        webview.getSettings().setDomStorageEnabled(true)
        webview.getSettings().setDatabaseEnabled(true)
        webview.getSettings().setAllowFileAccess(true)
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
        // The name NativeInterface must match the name removed in onDestroy.
        webview.addJavascriptInterface(jsInterface!!, "NativeInterface")
        webview.view.isClickable = true
        webview.webChromeClient = WebChromeClient()
        webview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                dismissProgressDialog()
                // A notification payload takes precedence, and the json extra is read only when
                // Judge.n accepts the notification result.
                var param = getNotificationParam()
                if (Judge.n(param)) {
                    param = intent.getStringExtra("json")
                }
                // JSONObject.quote turns the payload into an escaped JS string literal, so {"a":1}
                // is sent as GetWarningInfo("{\"a\":1}"); a null payload arrives as the string
                // "null".
                webview.evaluateJavascript("GetWarningInfo(${JSONObject.quote(param ?: "null")})", null)
            }

        })

        // Hide the browser label that the X5 core adds to the window
        window.decorView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val views = ArrayList<View>()
            // This runs after every layout pass of the decor view, so the label is still found if
            // it is added after setup; only the first match is hidden.
            window.decorView.findViewsWithText(views, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT)
            if (Judge.p(views)) {
                views[0].visibility = View.GONE
            }
        }

        webview.loadUrl("http://h5.example/#/alarm_trajectory")
    }

    override fun onResume() {
        super.onResume()
        // The flag keeps the dialog from reappearing when the activity resumes again after the
        // page has loaded, since onPageFinished would not fire to dismiss it.
        if (isFirstIn) {
            isFirstIn = false
            showProgressDialog()
        }
    }

    /**
     * Returns null when the intent carries no push data, when parsing throws JSONException, or
     * when extras_index is neither of the two handled values.
     */
    private fun getNotificationParam(): String? {
        var json: String? = null

        var pushParam: String? = null
        // The data URI string is tried first, and the JMessageExtra extra is read only when that
        // string is empty.
        if (intent.data != null) {
            pushParam = intent.data!!.toString()
        }

        if (TextUtils.isEmpty(pushParam)) {
            if (intent.extras != null) {
                pushParam = intent.extras!!.getString("JMessageExtra")
            }
        }

        if (TextUtils.isEmpty(pushParam)) {
            return null
        }

        try {
            val pushObject = JSONObject(pushParam)
            val msgId = pushObject.optString("msg_id")
            // optInt yields 0 when rom_type is absent, and toByte keeps only the low 8 bits.
            val romType = pushObject.optInt("rom_type").toByte()
            JPushInterface.reportNotificationOpened(this, msgId, romType)
            // getJSONObject and getString throw JSONException on missing keys; the catch below
            // turns that into a null result.
            val n_extras = pushObject.getJSONObject("n_extras")
            val extras_index = if (n_extras != null) n_extras.getString("extras_index") else null
            // For this index, the value stored under the key named by extras_index is passed to
            // the page unchanged.
            if (extras_index== "zcs_safe_noti") {
                json = if (n_extras!= null) n_extras.getString(extras_index) else null
            } else if (extras_index== "zcs_fencing_noti" && Judge.p(if (n_extras!= null) n_extras.getString(extras_index) else null)) {
                val msg = n_extras.getString(extras_index)
                // A fence notice is parsed into MsgDeviceRemindBean so that its index can be
                // adjusted before it is serialized again.
                val bean = if (msg.isNullOrEmpty()) null else Gson().fromJson(msg, MsgDeviceRemindBean::class.java)

                // Fence index 0 and 1 are remapped to 98 and 99
                if (bean != null && bean.index == 0) {
                    bean.index = 98
                } else if (bean != null && bean.index == 1) {
                    bean.index = 99
                }
                // The bean is serialized with Gson and then passed through JSONObject before the
                // string is returned.
                json = JSONObject(Gson().toJson(bean!!)).toString()
            }
        } catch (e: JSONException) {
            e.message
        }

        return json
    }

    override fun onDestroy() {
        try {
            if (Judge.p(webview)) {
                // Loading stops and the interface and clients are detached before destroy, so page
                // callbacks no longer reach this activity.
                webview.stopLoading()
                webview.removeJavascriptInterface("NativeInterface")
                webview.removeAllViewsInLayout()
                webview.removeAllViews()
                webview.webViewClient = null
                webview.webChromeClient = null
                webview.destroy()
            }

            jsInterface = null
            System.gc()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // super.onDestroy runs last, and it still runs when cleanup throws, because the exception
        // is caught and printed.
        super.onDestroy()
    }

}
