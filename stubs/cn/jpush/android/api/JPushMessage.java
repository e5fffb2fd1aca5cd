// Stand-in for JPush's JPushMessage: the result of an alias operation (error code 0 = success).
package cn.jpush.android.api;

public class JPushMessage {
    /**
     * No sequence is kept, unlike JPush's class, which also returns the setAlias sequence.
     */
    private final int errorCode;
    private final String alias;

    public JPushMessage(int errorCode, String alias) {
        this.errorCode = errorCode;
        this.alias = alias;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }
}
