/*
 * Downloads an APK update through the system DownloadManager and opens the package installer when
 * the download succeeds. A sticky VersionUpdateEvent on EventBus starts the download. Progress is
 * then polled every 500 ms and posted as VersionUpdateProgressEvent percentages. The
 * ACTION_DOWNLOAD_COMPLETE broadcast stops the polling and queries this task's status, which
 * downloadVersionHandler turns into an install intent or a failure toast. A
 * VersionUpdateCancelEvent removes the task and stops the service. The shared
 * Constant.isVersionUpdating flag is set true when a download starts and false on install or
 * cancel.
 */
package com.altetro.commercialcar.service

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.support.v4.content.FileProvider

import com.growingio.android.sdk.autoburry.VdsAgent
import com.altetro.commercialcar.bean.VersionUpdateCancelEvent
import com.altetro.commercialcar.bean.VersionUpdateEvent
import com.altetro.commercialcar.bean.VersionUpdateProgressEvent
import com.altetro.commercialcar.common.Constant
import com.altetro.commercialcar.utils.CommonUtil
import com.altetro.commercialcar.utils.Judge
import com.altetro.commercialcar.utils.SharePreferenceUtils

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VersionUpdateService : Service() {

    private val TAG: String = VersionUpdateService::class.java.simpleName

    /**
     * Assigned when a download is enqueued; checkFinish fetches it again if needed, but
     * updateProgress relies on it being set.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Id returned by enqueue; every status query and the cancel removal filter on it.
     */
    private var mTaskId: Long = 0L
    /**
     * File name under the commercialcar folder of external storage, shared by the download
     * destination and the installer URI.
     */
    private var mApkName: String? = null

    /**
     * what 0 means success: it clears the flag and the VersionUpdateShow preference, opens the
     * installer and stops the service. what 1 only shows a toast and leaves the service running.
     */
    private val downloadVersionHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {

                Constant.isVersionUpdating = false

                SharePreferenceUtils.remove(applicationContext, "VersionUpdateShow") // 版本更新弹窗

                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.setDataAndType(Uri.fromFile(File(Environment.getExternalStorageDirectory().path + "/commercialcar/" + mApkName)), "application/vnd.android.package-archive")
                } else {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(FileProvider.getUriForFile(applicationContext, "com.altetro.commercialcar.fileprovider", File(Environment.getExternalStorageDirectory().path + "/commercialcar/" + mApkName)), "application/vnd.android.package-archive")
                }
                startActivity(intent)
                stopSelf()
            } else if (msg.what == 1) {
                CommonUtil.showToast(applicationContext, "下载失败")
            }
        }
    }

    /**
     * Each message polls once and schedules the next poll 500 ms later, so the loop runs until its
     * messages are removed on completion or in onDestroy.
     */
    private val updateProgressHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateProgress()
            delayUpdate()
        }
    }

    private fun delayUpdate() {
        updateProgressHandler.sendEmptyMessageDelayed(0, 500)
    }

    /**
     * checkFinish then looks up only this service's task, by mTaskId.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent)
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                // 停止进度更新
                updateProgressHandler.removeCallbacksAndMessages(null)

                EventBus.getDefault().post(VersionUpdateProgressEvent(100))

                checkFinish()
            }
        }
    }

    /**
     * A started-only service; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Registering here makes EventBus deliver an already-posted sticky VersionUpdateEvent right
     * away, which starts the download.
     */
    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * Clearing both handlers first keeps a pending poll or install from running after destroy; the
     * catch lets super.onDestroy still run.
     */
    override fun onDestroy() {
        try {
            updateProgressHandler.removeCallbacksAndMessages(null)
            downloadVersionHandler.removeCallbacksAndMessages(null)

            unregisterReceiver(downloadReceiver)

            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.message
        }
        super.onDestroy()
    }

    /**
     * 下载APP
     */
    private fun downloadAPK(versionUrl: String, versionName: String, isShowDownload: Boolean) {
        try {
            // Any old file with the same name is deleted first, so the installer path built from
            // mApkName points at the new download.
            val file = File(Environment.getExternalStorageDirectory().path + "/commercialcar/" + versionName)

            if (file.exists()) {
                file.delete()
            }

            val uri = Uri.parse(versionUrl)

            val request = DownloadManager.Request(uri)
            request.setAllowedOverRoaming(true)

            if (!isShowDownload) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            }
            request.setVisibleInDownloadsUi(isShowDownload)
            request.setDestinationInExternalPublicDir("commercialcar", versionName)

            downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            mTaskId = downloadManager!!.enqueue(request)
            // Starts the 500 ms polling loop right after the task is queued.
            updateProgressHandler.sendEmptyMessage(0)
        } catch (e: Exception) {
            e.message
        }
    }

    private fun checkFinish() {
        try {
            val query = DownloadManager.Query()
            query.setFilterById(mTaskId)

            if (Judge.n(downloadManager)) {
                downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            }

            val cursor = downloadManager!!.query(query)

            // An empty cursor, for example after the task was removed, sends no message at all.
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                when (status) {
                    DownloadManager.STATUS_PAUSED, // 暂停
                    DownloadManager.STATUS_PENDING, // 开始准备
                    DownloadManager.STATUS_RUNNING -> { // 运行下载中

                    }
                    DownloadManager.STATUS_SUCCESSFUL -> { // 下载完成
                    }
                    DownloadManager.STATUS_FAILED -> { // 下载失败

                    }
                }
                // Only SUCCESSFUL and FAILED send a message; paused, pending or running downloads
                // send nothing.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    downloadVersionHandler.sendEmptyMessage(0)
                } else if (status == DownloadManager.STATUS_FAILED) {
                    downloadVersionHandler.sendEmptyMessage(1)
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * 更新下载进度
     */
    private fun updateProgress() {
        try {
            val query = DownloadManager.Query()
            query.setFilterById(mTaskId)

            val cursor = downloadManager!!.query(query)

            if (cursor.moveToFirst()) {
                val nowSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val totalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                // Worked example: 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25, truncated
                // to an Int.
                EventBus.getDefault().post(VersionUpdateProgressEvent((nowSize.toFloat() / totalSize.toFloat() * 100).toInt()))
            }
            cursor.close()
        } catch (e: Exception) {
            e.message
        }
    }

    /**** EventBus ****/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(versionUpdateEvent: VersionUpdateEvent) {

        Constant.isVersionUpdating = true

        // Stored before the download starts so the success handler can build the same path later.
        mApkName = versionUpdateEvent.versionName
        // 下载APK
        downloadAPK(versionUpdateEvent.versionUrl, versionUpdateEvent.versionName, versionUpdateEvent.isShowDownload)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(versionUpdateCancelEvent: VersionUpdateCancelEvent) {
        Constant.isVersionUpdating = false

        try {
            // DownloadManager.remove cancels the task and deletes its file; stopSelf then triggers
            // onDestroy, which stops polling and unregisters the receivers.
            downloadManager!!.remove(mTaskId)
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }
}
