/*
 * Hosts a pooled WebView that loads the URL passed in the launching intent, hands intent extras to
 * page functions when a page finishes, and serves the page's file-chooser and photo-upload
 * requests. Requests from the page arrive as EventBus events; they are delivered only between
 * registration in setContentView and unregistration in onDestroy. A file choice starts in
 * onShowFileChooser, which stores the page's callback in mUploadMessageForAndroid5. selectImage or
 * selectFile then opens a picker with request code 777 or 888, and onActivityResult returns the
 * chosen file through that callback. Request code 666 instead watermarks the chosen photo and
 * uploads it on a worker thread, then passes the resulting URL to a page function. Network state
 * is shared through NetBroadcastReceiver.netOk and MessageEvent, which switch between the WebView
 * container and the network-error panel.
 */
package com.altetro.commercialcar.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.growingio.android.sdk.autoburry.VdsAgent
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.leon.lfilepickerlibrary.LFilePicker
import com.altetro.commercialcar.R
import com.altetro.commercialcar.api.MyJsInterface
import com.altetro.commercialcar.base.BaseActivity
import com.altetro.commercialcar.bean.JsInterfaceEvent
import com.altetro.commercialcar.bean.MessageEvent
import com.altetro.commercialcar.bean.SetupNavigationColorEvent
import com.altetro.commercialcar.bean.StatusBarSuspensionEvent
import com.altetro.commercialcar.receiver.NetBroadcastReceiver
import com.altetro.commercialcar.utils.Judge
import com.altetro.commercialcar.utils.OSSUtils
import com.altetro.commercialcar.utils.PictureUtil
import com.altetro.commercialcar.utils.SharePreferenceUtils
import com.altetro.commercialcar.utils.ToastUtils
import com.altetro.commercialcar.utils.WebViewPool
import com.altetro.commercialcar.utils.WebviewKeyboardUtil
import com.altetro.commercialcar.widget.InfoDialog
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File

import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.MultiImageSelectorActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * A single screen wraps one web page; every later use of webview dereferences it with !!, so each
 * method assumes setContentView has already attached the pooled view.
 */
class WebviewActivity : BaseActivity() {
    val TAG: String = WebviewActivity::class.java.simpleName
    /**
     * onPageFinished injects the intent extras only while this is false.
     */
    private var isUse = false
    /**
     * Set by the "updateWebPage" event; when it is non-null, onDestroy releases the view through
     * removeWebViewAndClearPool with this URL instead of plain removeWebView.
     */
    private var reloadUrl: String? = null
    /**
     * The uploader used by the 666 result path; onDestroy sets it to null, so that path copies it
     * into a local before starting its thread.
     */
    var instance: OSSUtils? = OSSUtils.getInstance()

    /**
     * The page's pending file-chooser callback, held from onShowFileChooser until a picker result
     * or a permission failure answers it. The 777 path and the permission-failure paths then clear
     * it so it is answered only once.
     */
    var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null
    var webview: WebView? = null
    /**
     * Kept as a field so that repeated "authTokenExceed" events reuse the check on isShowing
     * instead of stacking dialogs.
     */
    private var loginInfoDialog: InfoDialog? = null
    override fun setContentView() {
        // Paired with the unregister call in onDestroy; none of the @Subscribe methods below fire
        // without it.
        EventBus.getDefault().register(this)
        setView(R.layout.activity_webview, false, true, -1)
        WebviewKeyboardUtil.assistActivity(this)
        val rlReload = findViewById<RelativeLayout>(R.id.rl_reload)
        rlReload.setOnClickListener(View.OnClickListener {
            // checkNet refreshes netOk before the next line reads it. It also posts a
            // MessageEvent, which onEvent(MessageEvent) uses to swap the error panel and the
            // WebView.
            checkNet()
            if (NetBroadcastReceiver.netOk) {
                webview!!.reload()
            } else {
                ToastUtils.showToasts("网络出走了，稍后再试")
            }
        })
        showProgressDialog()
        // The pooled WebView may still be attached to the parent of an earlier screen. A View can
        // have only one parent, so it is detached first, otherwise addView would throw
        // IllegalStateException.
        webview = WebViewPool.getInstance().webView
        val parent = webview!!.parent
        if (parent is ViewGroup) {
            parent.removeView(webview)
        }
        findViewById<FrameLayout>(R.id.fl_webview).addView(webview)
        val chromeClient = object : WebChromeClient() {

            // Returns true in every case, including a null callback, so the WebView shows no
            // chooser of its own.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                if (filePathCallback != null) {
                    // Stored rather than answered here, because the answer comes later from
                    // onActivityResult (777 or 888) or from the permission handlers in
                    // selectImage.
                    mUploadMessageForAndroid5 = filePathCallback as ValueCallback<Array<Uri>>
                    // The MyJsInterface.notImage flag picks between the single PDF file picker
                    // (selectFile) and the image selector with camera (selectImage).
                    if (MyJsInterface.notImage) {
                        selectFile()
                    } else {
                        selectImage()
                    }
                }
                return true
            }

            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
            }

        }
        webview!!.setWebChromeClient(chromeClient)
        // VdsAgent is handed the same client that was set on the view just above.
        VdsAgent.setWebChromeClient(webview, chromeClient)

        webview!!.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                // This runs on every page finish while isUse is false, reloads included, so the
                // page functions may receive the extras more than once.
                if (!isUse) {
                    try {
                        val param = intent.getStringExtra("param")
                        if (!param.isNullOrEmpty()) {
                            // JSONObject.quote turns the extra into an escaped JSON string
                            // literal, so quotes cannot break the script. For example, a"b becomes
                            // "a\"b" and the call reads GetCarsInfo("a\"b").
                            webview!!.evaluateJavascript("GetCarsInfo(${JSONObject.quote(param)})", null)
                        }
                        val userParam = intent.getStringExtra("userParam")
                        if (!userParam.isNullOrEmpty()) {
                            webview!!.evaluateJavascript("getUserInfo(${JSONObject.quote(userParam)})", null)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
        var url = intent.getStringExtra("url")
        // The URL comes straight from the "url" intent extra; setContentView is the only place
        // that loads it, and later reloads come from reload().
        webview!!.loadUrl(url)
        VdsAgent.loadUrl(webview, url)
    }

    override fun onResume() {
        super.onResume()
        // netOk is updated by checkNet or by the receiver. The WebView is reloaded only when it
        // goes from hidden to shown, so a resume while it is already visible does not reload the
        // page.
        if (NetBroadcastReceiver.netOk) {
            val flWebview = findViewById<FrameLayout>(R.id.fl_webview)
            if (flWebview.visibility == View.GONE) {
                val flWebview = findViewById<FrameLayout>(R.id.fl_webview)
                flWebview.visibility = View.VISIBLE
                val llSetting = findViewById<LinearLayout>(R.id.ll_net_error)
                llSetting.visibility = View.GONE
                webview!!.reload()
            }
        } else {
            val flWebview = findViewById<FrameLayout>(R.id.fl_webview)
            if (flWebview.visibility == View.VISIBLE) {
                val flWebview = findViewById<FrameLayout>(R.id.fl_webview)
                flWebview.visibility = View.GONE
                val llSetting = findViewById<LinearLayout>(R.id.ll_net_error)
                llSetting.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        try {
            // reloadUrl is non-null only after an "updateWebPage" event, which calls finish right
            // after setting it.
            if (reloadUrl != null) {
                WebViewPool.getInstance()
                    .removeWebViewAndClearPool(
                        findViewById<FrameLayout>(R.id.fl_webview),
                        webview,
                        reloadUrl
                    )
            } else {
                WebViewPool.getInstance()
                    .removeWebView(findViewById<FrameLayout>(R.id.fl_webview), webview)

            }
            // A running 666 upload thread keeps its own reference, so dropping the field here does
            // not stop it.
            instance = null
            // Clears pending messages and posts so that the handler's callback cannot run against
            // a destroyed activity.
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes one step back in web history unless the previous entry is the fixed
            // loading URL. For history [loading, home] viewed at home, the previous item is the
            // loading page, so the activity finishes rather than going back to it.
            if (webview!!.canGoBack()) {
                val webViewLw = webview!!.copyBackForwardList()
                val item = webViewLw.getItemAtIndex(webViewLw.currentIndex - 1)
                if (item != null) {
                    val loginUrl = "http://portal.example/#/loading"
                    val nextUrl = item.url
                    if (!loginUrl.equals(nextUrl)) {
                        webview!!.goBack()
                        return true
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            } else {
                // Every finish branch also falls through to super.onKeyDown; only a real goBack
                // consumes the key by returning true.
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Counts the device as online if either the mobile or the Wi-Fi network reports connected. The
     * result is both posted as a MessageEvent, which this activity also receives, and stored in
     * the shared netOk flag.
     */
    private fun checkNet() {
        //检查网络
        val connectivityManager = mContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (mobile?.isConnected == true || wifi?.isConnected == true) {
            EventBus.getDefault().post(MessageEvent(true))
            NetBroadcastReceiver.netOk = true
        } else {
            EventBus.getDefault().post(MessageEvent(false))
            NetBroadcastReceiver.netOk = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the 666 path checks RESULT_OK. The 777 and 888 paths run on cancel too: a null data
        // then yields an empty array, which releases the page's chooser.
        if (data != null && resultCode == RESULT_OK && requestCode == 666) {
            val paths =
                data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT)
            if (paths == null || paths.isEmpty()) return
            showProgressDialog()
            handler!!.post { }
            // Watermarking and upload run on a worker thread, with its own reference to the
            // uploader, as onDestroy drops the field.
            val oss = instance
            Thread {
                // The selector was started in single mode, so only the first watermarked path is
                // used.
                var s = PictureUtil.saveWatermarkImages(mContext, paths)[0]
                val file = File(s)
                val name = file.name
                // File.name already drops the directories, so lastIndexOf("/") gives -1 and
                // substring(0) keeps the whole name. For example, a.jpg stays a.jpg.
                val substring = name.substring(name.lastIndexOf("/") + 1)
                oss!!.upImage(mContext, object : OSSUtils.OssUpCallback {
                    override fun successVideo(imgUrl: String?) {}
                    override fun successImg(imgUrl: String?) {
                        // The upload callback is moved onto the UI thread. The isDestroyed check
                        // stops it from touching the dialog or the WebView after the screen has
                        // closed.
                        runOnUiThread {
                            if (isDestroyed) return@runOnUiThread
                            dismissProgressDialog()
                            // A result equal to the fixed failure text is treated as a failed
                            // upload; any other value is passed on as the image URL.
                            if ("上传失败" == imgUrl) {
                                showToast("图片上传失败，请重新上传")
                            } else {
                                webview!!.evaluateJavascript("uploadHeadImageResult(${JSONObject.quote(imgUrl.toString())})", null)
                                // The uploaded URL is also kept in preferences under "photoFile".
                                SharePreferenceUtils.setString(mActivity, "photoFile", imgUrl)
                            }
                        }
                    }

                    override fun inProgress(
                        uploadedSize: Long,
                        totalSize: Long
                    ) {
                    }
                }, substring, s)
            }.start()
        } else if (requestCode == 777) {
            // Results with code 777 are ignored unless a chooser callback is waiting.
            if (mUploadMessageForAndroid5 != null) {
                var path = ""
                if (data != null) {
                    val paths =
                        data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT)
                    if (paths == null || paths.isEmpty()) {
                        path = ""
                    } else {
                        path = paths[0]
                    }
                }
                if (path.isNullOrEmpty()) {
                    // An empty array tells the page that nothing was chosen. The callback is then
                    // cleared so it is never answered twice.
                    mUploadMessageForAndroid5!!.onReceiveValue(arrayOf())
                } else {
                    val results = arrayOf<Uri>(Uri.fromFile(File(path)))
                    mUploadMessageForAndroid5!!.onReceiveValue(results)
                }
                mUploadMessageForAndroid5 = null
            }
        } else if (requestCode == 888) {
            if (mUploadMessageForAndroid5 != null) {
                var path = ""
                if (data != null) {
                    if (data.getStringArrayListExtra("paths") != null) {
                        // The file picker returns its selection under the "paths" key;
                        // withMaxNum(1) means only the first entry matters.
                        path = data.getStringArrayListExtra("paths")[0]
                    }
                }
                if (path.isNullOrEmpty()) {
                    mUploadMessageForAndroid5!!.onReceiveValue(arrayOf())
                } else {
                    val results = arrayOf<Uri>(Uri.fromFile(File(path)))
                    mUploadMessageForAndroid5!!.onReceiveValue(results)
                }
            } else {
                mUploadMessageForAndroid5 = null
            }
        }
    }

    /**
     * Resolves a content or file URI to a filesystem path. A document URI is split on ":" into a
     * type and an id. For example, "primary:Download/a.pdf" maps to the external storage directory
     * plus "/Download/a.pdf", while "image:42" queries the Images table with _id=42. A non-primary
     * storage volume, or an unknown scheme, falls through to null.
     */
    @SuppressLint("NewApi")
    private fun getPath(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split =
                    docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary" == type) {
                    return Environment.getExternalStorageDirectory().path + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                val id = DocumentsContract.getDocumentId(uri)
                // The downloads document id is parsed as a Long, so an id that is not numeric
                // throws NumberFormatException from valueOf.
                val contentUri: Uri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) { // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val split =
                    docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection =
                    "_id=?"
                val selectionArgs =
                    arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content" == uri.scheme) { // MediaStore (and general)
            return getDataColumn(context, uri, null, null)
        } else if ("file" == uri.scheme) { // File
            return uri.path
        }
        return null
    }

    /**
     * Reads the "_data" column from the first row the query returns. The method returns null when
     * the cursor is null or empty, and the finally block closes the cursor even when a query step
     * throws.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection =
            arrayOf(column)
        try {
            cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Each of these three checks compares the URI authority with the fixed string of one system
     * document provider, which selects the branch taken in getPath.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Keeps dark status-bar text in both cases and switches the bar colour between red and white
     * according to the suspension flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StatusBarSuspensionEvent) {
        if (event.suspension) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.red_statusbar)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.white)
                .init()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SetupNavigationColorEvent) {
        // Matching is exact and case-sensitive. "#ffffff" and "#fff" both give white, while a
        // value outside the listed strings, such as "#FFFFFF", leaves the status bar as it was.
        when (event.color) {
            "#ffffff"->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(true, 1.0f)
                    .statusBarColor(R.color.white)
                    .init()
            } "#fff"->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(true, 1.0f)
                    .statusBarColor(R.color.white)
                    .init()
            } "#e03e3d"->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(true, 1.0f)
                    .statusBarColor(R.color.color_e03e3d)
                    .init()
            }
             "#FF5C49"->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(true, 1.0f)
                    .statusBarColor(R.color.color_FF5C49)
                    .init()
            }
             "#454d5f"->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(true, 1.0f)
                    .statusBarColor(R.color.color_454d5f)
                    .init()
            }
             "#1c1d23"->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(true, 1.0f)
                    .statusBarColor(R.color.color_1c1d23)
                    .init()
            }
             "#22232e"->{
                ImmersionBar.with(this)
                    .statusBarDarkFont(true, 1.0f)
                    .statusBarColor(R.color.color_22232e)
                    .init()
            }
        }
    }

    /**
     * Created during construction on the main thread, so its callback runs there. Returning false
     * lets Handler's own handleMessage run after the callback.
     */
    private var handler: Handler? = Handler(object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            try {
                val param = intent.getStringExtra("param")
                if (!param.isNullOrEmpty()) {
                    webview!!.evaluateJavascript("GetCarsInfo(${JSONObject.quote(param)})", null)
                }
                dismissProgressDialog()
            } catch (e: Exception) {
            }
            return false
        }
    })

    /**
     * Unlike the MAIN-mode subscribers above, this uses the default mode and runs on whichever
     * thread posted the event.
     */
    @Subscribe
    fun onEvent(event: JsInterfaceEvent) {
        if ("dismissProgressDialog" == event.name) {
            dismissProgressDialog()
        } else if ("uploadHeadImage" == event.name) {
            // An avatar upload needs both camera and storage read access. Only when every
            // permission is granted does the single-choice selector with camera open, under code
            // 666.
            XXPermissions.with(mActivity)
                .permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request(object : OnPermission {
                    override fun hasPermission(granted: List<String?>?, all: Boolean) {
                        if (all) {
                            val selector = MultiImageSelector.create(mActivity)
                            selector.showCamera(true)
                            selector.single()
                            selector.start(mActivity, 666)
                        }
                    }

                    override fun noPermission(denied: List<String?>?, quick: Boolean) {
                        // When quick is true, the first denied entry that is the storage or the
                        // camera permission picks the dialog text. The loop returns after showing
                        // one dialog.
                        if (quick) {
                            val size = denied!!.size
                            for (i in 0 until size) {
                                if (Manifest.permission.READ_EXTERNAL_STORAGE == denied[i]) {
                                    InfoDialog(mActivity).show("提示", "您的文件存储权限未打开，请手动授予", "稍后", "前往设置", {
                                        XXPermissions.gotoPermissionSettings(activity)
                                    }, null)
                                    return
                                } else if (
                                    Manifest.permission.CAMERA == denied[i]
                                ) {
                                    InfoDialog(mActivity).show("提示", "您的相机权限未打开，请手动授予", "稍后", "前往设置", {
                                        XXPermissions.gotoPermissionSettings(activity)
                                    }, null)
                                    return
                                }
                            }
                        } else {
                            ToastUtils.showToasts("获取权限失败")
                        }
                    }
                })
        } else if ("goBack" == event.name) {
            finish()
        } else if ("updateWebPage" == event.name) {
            // Setting reloadUrl before finish makes onDestroy take the removeWebViewAndClearPool
            // branch with this URL.
            reloadUrl = event.url
            finish()
        } else if ("authTokenExceed" == event.name) {
            // If the earlier login dialog is still showing, a repeated expiry event returns here
            // without showing a second one.
            if (Judge.p(loginInfoDialog)) {
                if (loginInfoDialog!!.isShowing) {
                    return
                }
            }
            loginInfoDialog = InfoDialog(mActivity)
            loginInfoDialog!!.show(
                "很抱歉，当前页面已过期，请重新登录。",
                "确定",
                {
                    loginInfoDialog?.dismiss()
                    val intent = Intent(mActivity, LoginPwdActivity::class.java)
                    // The "tokenErr" extra is passed to the login screen, and this activity
                    // finishes after starting it.
                    intent.putExtra("tokenErr", true)
                    mActivity.startActivity(intent)
                    mActivity.finish()
                })
        }
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // The value is true when checkNet found either the mobile or the Wi-Fi network connected,
        // so mobile data also counts.
        val isWifi = event.message
        if (isWifi) {
            val flWebview = findViewById<FrameLayout>(R.id.fl_webview)
            if (flWebview.visibility == View.GONE) {
                val flWebview = findViewById<FrameLayout>(R.id.fl_webview)
                flWebview.visibility = View.VISIBLE
                val llSetting = findViewById<LinearLayout>(R.id.ll_net_error)
                llSetting.visibility = View.GONE
                webview!!.reload()
            }
        } else {
            val flWebview = findViewById<FrameLayout>(R.id.fl_webview)
            if (flWebview.visibility == View.VISIBLE) {
                val flWebview = findViewById<FrameLayout>(R.id.fl_webview)
                flWebview.visibility = View.GONE
                val llSetting = findViewById<LinearLayout>(R.id.ll_net_error)
                llSetting.visibility = View.VISIBLE
            }
        }
    }

    //选择相册
    private fun selectImage() {
        // The image chooser also asks for write access. Each failing path below answers the
        // pending callback with an empty array and clears it, so the page's file input is never
        // left waiting.
        XXPermissions.with(mActivity)
            .permission(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request(object : OnPermission {
                override fun hasPermission(granted: List<String?>, isAll: Boolean) {
                    if (isAll) {
                        val selector = MultiImageSelector.create(mActivity)
                        selector.showCamera(true)
                        selector.single()
                        selector.start(mActivity, 777)
                    } else {
                        mUploadMessageForAndroid5?.onReceiveValue(arrayOf())
                        mUploadMessageForAndroid5 = null
                    }
                }

                override fun noPermission(denied: List<String?>, quick: Boolean) {
                    if (quick) {
                        var msg = "您的"
                        if (denied.size > 0) {
                            // Only the first denied entry picks the text. Any entry other than
                            // camera, such as write storage, falls back to the storage message.
                            msg = if (Manifest.permission.READ_EXTERNAL_STORAGE == denied[0]) {
                                "${msg}文件存储权限未打开，请手动授予"
                            } else if (Manifest.permission.CAMERA == denied[0]) {
                                "${msg}相机权限未打开，请手动授予"
                            } else {
                                "${msg}文件存储权限未打开，请手动授予"
                            }
                            InfoDialog(mActivity).show("提示", msg, "稍后", "前往设置", {
                                XXPermissions.gotoPermissionSettings(activity)
                            }, null)
                        }
                        mUploadMessageForAndroid5?.onReceiveValue(arrayOf())
                        mUploadMessageForAndroid5 = null
                    } else {
                        ToastUtils.showToasts("获取权限失败")
                        mUploadMessageForAndroid5?.onReceiveValue(arrayOf())
                        mUploadMessageForAndroid5 = null
                    }
                }
            })
    }

    /**
     * Opens the file picker for a single ".pdf" file under code 888. onActivityResult then reads
     * the choice from the "paths" extra and answers mUploadMessageForAndroid5.
     */
    private fun selectFile() {
        LFilePicker()
            .withActivity(mActivity)
            .withMaxNum(1)
            .withRequestCode(888)
            .withFileFilter(arrayOf(".pdf"))
            .start()
    }
}
