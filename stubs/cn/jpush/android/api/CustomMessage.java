// Stand-in for JPush's CustomMessage: an in-app (non-notification) message.
package cn.jpush.android.api;

public class CustomMessage {
    /**
     * JPush's class also has a message id and title; only these two fields exist here.
     */
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
