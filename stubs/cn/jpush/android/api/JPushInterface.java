// Stand-in for JPush's JPushInterface: no push service is reached. It keeps the alias, the
// stopped state and a registration id made on this device; setAlias answers through the app's
// JPushMessageReceiver (broadcast JPushMessageReceiver.ACTION_ALIAS_RESULT to the app's package).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.UUID;

public class JPushInterface {
    private static String alias;
    private static String registrationId;
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        // The sequence is ignored and success is reported at once. JPush answers later, after its
        // server replies.
        alias = newAlias;
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_ALIAS_RESULT)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0)
                .putExtra(JPushMessageReceiver.EXTRA_ALIAS, newAlias));
    }

    public static String getAlias(Context context) {
        return alias;
    }

    public static String getRegistrationID(Context context) {
        init(context);
        return registrationId;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
