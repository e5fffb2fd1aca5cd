// Stand-in for JPush's JPushMessageReceiver: a BroadcastReceiver that turns the intents below into
// the callbacks the app overrides. Actions and extras:
//   ACTION_NOTIFICATION_OPENED: EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_CONTENT, EXTRA_EXTRAS (JSON string)
//   ACTION_MESSAGE: EXTRA_MESSAGE, EXTRA_EXTRAS
//   ACTION_ALIAS_RESULT: EXTRA_ERROR_CODE (int), EXTRA_ALIAS
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE = "cn.jpush.android.intent.MESSAGE";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_ALIAS = "alias";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only these three actions give callbacks here. Other actions are ignored. JPush's
        // receiver also reports registration, connection and arriving notifications.
        String action = intent.getAction();
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            NotificationMessage m = new NotificationMessage();
            m.msgId = intent.getStringExtra(EXTRA_MSG_ID);
            m.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
            m.notificationContent = intent.getStringExtra(EXTRA_CONTENT);
            m.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
            onNotifyMessageOpened(context, m);
        } else if (ACTION_MESSAGE.equals(action)) {
            CustomMessage m = new CustomMessage();
            m.message = intent.getStringExtra(EXTRA_MESSAGE);
            m.extra = intent.getStringExtra(EXTRA_EXTRAS);
            onMessage(context, m);
        } else if (ACTION_ALIAS_RESULT.equals(action)) {
            onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra(EXTRA_ERROR_CODE, 0),
                    intent.getStringExtra(EXTRA_ALIAS)));
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
