/*
 * Reports each broadcast to the GrowingIO VdsAgent, then checks for the
 * ZCGJ_ActionNotificationDelete action; a null intent throws at that check.
 */
package com.altetro.commercialcar.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.growingio.android.sdk.autoburry.VdsAgent

class NotificationDeleteReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        VdsAgent.onBroadcastReceiver(this, context, intent)
        if (intent!!.action == "ZCGJ_ActionNotificationDelete") {

        }
    }
}
