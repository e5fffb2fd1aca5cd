/*
 * Handles JPush callbacks for alias results, opened notifications and custom messages. A failed
 * alias operation posts a sticky PushSetAliasSuccessEvent on EventBus three seconds later, for up
 * to three retries counted in the shared Constant.setAliasCount; the count is reset on success or
 * once the limit is passed. An opened notification that has extras is repacked into a JSON string
 * under the key JMessageExtra. Its extras_index value then picks the detail activity to start,
 * with MainActivity as the fallback. Custom messages are handed to the superclass only.
 */
package com.altetro.commercialcar.jpush

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.altetro.commercialcar.activity.AnnualCheckDetailActivity
import com.altetro.commercialcar.activity.InsuranceRemindActivity
import com.altetro.commercialcar.activity.LicenseScoreZeroActivity
import com.altetro.commercialcar.activity.MainActivity
import com.altetro.commercialcar.activity.MsgMaintainRemindDetailActivity
import com.altetro.commercialcar.activity.MsgSafeRemindDetailActivity
import com.altetro.commercialcar.activity.TextActivity
import com.altetro.commercialcar.bean.PushSetAliasSuccessEvent
import com.altetro.commercialcar.common.Constant
import com.altetro.commercialcar.utils.Judge

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MyJPushMessageReceiver : JPushMessageReceiver() {
    /**
     * Uses the looper of the thread that builds the receiver, and holds the delayed retry posts so
     * one call can clear them all.
     */
    private val handler = Handler()

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
        // A null jPushMessage throws at the !! below and is swallowed by the catch, so the retry
        // counter is left unchanged.
        try {
            // 设置别名结果
            if (jPushMessage!!.errorCode == 0) { // 成功
                // 移除所有handler及消息
                handler.removeCallbacksAndMessages(null)
                // Resetting on success gives any later failure a fresh set of three retries.
                Constant.setAliasCount = 0
            } else {
                // 3秒后重新设置别名
                jPushMessage.toString()
                // Trace: the first failure makes the count 1 and schedules a retry. The fourth
                // failure in a row makes it 4, schedules nothing, clears pending posts and resets
                // the count to 0.
                Constant.setAliasCount++
                if (Constant.setAliasCount <= 3) {
                    // Posted sticky, so a subscriber that registers after the three-second delay
                    // still receives the latest event.
                    handler.postDelayed({ EventBus.getDefault().postSticky(PushSetAliasSuccessEvent()) }, 3000)
                } else {
                    // 移除所有handler及消息
                    handler.removeCallbacksAndMessages(null)
                    Constant.setAliasCount = 0
                }
            }
        } catch (e: Exception) {
            e.message.toString()
        }
    }

    override fun onNotifyMessageOpened(context: Context?, msg: NotificationMessage?) {
        try {
            msg.toString()
            if (Judge.p(msg)) {
                if (Judge.p(msg!!.notificationExtras)) {
                    // rom_type is always put as 3, whatever the incoming message holds.
                    val data = JSONObject()
                    data.put("n_title", msg.notificationTitle)
                    data.put("n_content", msg.notificationContent)
                    // The extras are parsed as JSON, so a non-JSON extras string throws here and
                    // no activity is started.
                    data.put("n_extras", JSONObject(msg.notificationExtras))
                    data.put("msg_id", msg.msgId)
                    data.put("rom_type", 3)

                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("JMessageExtra", data.toString())
                    intent.putExtras(bundle)
                    // NEW_TASK is required because the activity is started from a receiver's
                    // Context, not from an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                    // 跳转界面
                    val extra = JSONObject(msg.notificationExtras)
                    // org.json getString throws when the key is missing, so a payload without
                    // extras_index ends in the catch and opens nothing.
                    val extrasIndex = extra.getString("extras_index")
                    if (extrasIndex != null) {
                        // zcs_safe_noti and zcs_fencing_noti open the same screen, and any
                        // unlisted value opens MainActivity.
                        when (extrasIndex) {
                            "zcs_4s_service_noti" -> { // 4S服务
                                intent?.setClass(context, TextActivity::class.java)
                            }
                            "zcs_maintain_noti" -> { // 保养
                                intent?.setClass(context, MsgMaintainRemindDetailActivity::class.java)
                            }
                            "zcs_annual_noti" -> { // 年检
                                intent?.setClass(context, AnnualCheckDetailActivity::class.java)
                            }
                            "zcs_license_noti" -> { // 驾照
                                intent?.setClass(context, LicenseScoreZeroActivity::class.java)
                            }
                            "zcs_safe_noti","zcs_fencing_noti" -> { // 安全驾驶
                                intent?.setClass(context, MsgSafeRemindDetailActivity::class.java)
                            }

                            //保险到期
                            "zcs_insurance_noti" -> {
                                intent?.setClass(context, InsuranceRemindActivity::class.java)
                            }

                            else -> { // 默认跳转首页
                                intent?.setClass(context, MainActivity::class.java)
                            }
                        }
                    } else { // 默认跳转首页
                        intent?.setClass(context, MainActivity::class.java)
                    }

                    // A null context throws here and is caught, so nothing is started.
                    context!!.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Custom (non-notification) messages are only passed to the superclass; nothing is routed or
     * shown for them.
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        customMessage.toString()
    }
}
