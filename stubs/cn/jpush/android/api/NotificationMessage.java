// Stand-in for JPush's NotificationMessage: a notification the user opened (extras is a JSON string).
package cn.jpush.android.api;

public class NotificationMessage {
    /**
     * JPush's class has more fields, such as the notification id. Only these four exist here.
     */
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
