/*
 * Stand-in for the support library's NotificationManagerCompat: asks the platform
 * NotificationManager whether the app may post notifications.
 */
package android.support.v4.app;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    private final Context mContext;

    private NotificationManagerCompat(Context context) {
        mContext = context;
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        // Called directly, so this needs API 24; the support library also answers on older
        // versions.
        return mContext.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
