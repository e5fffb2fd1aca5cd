package com.altetro.commercialcar.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.altetro.commercialcar.bean.JsInterfaceEvent;
import com.altetro.commercialcar.bean.SetupNavigationColorEvent;
import com.altetro.commercialcar.bean.StatusBarSuspensionEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge the pooled H5 WebViews (WebViewPool) give their pages as "NativeInterface". It needs
 * no activity: it reads the signed-in user from preferences and turns the page's requests into
 * EventBus events that the WebView screen in front handles (JsInterfaceEvent "dismissProgressDialog",
 * "uploadHeadImage", "goBack", "updateWebPage" with its url, "authTokenExceed"; status-bar events).
 * Events are posted on the main thread, since page calls arrive on a background thread.
 */
public class MyJsInterface {
    /** Set by the page before it opens a file input: true asks for a PDF file, false for an image. */
    public static boolean notImage;

    /**
     * Bound to the main looper, so events are posted from the main thread whatever thread the page
     * calls on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Context context() {
        return GlobalKt.getAppCtx();
    }

    private static void post(Object event) {
        // Hands the post off the page's calling thread.
        MAIN.post(() -> EventBus.getDefault().post(event));
    }

    private static void post(String name, String url) {
        JsInterfaceEvent event = new JsInterfaceEvent(name);
        event.setUrl(url);
        post(event);
    }

    @JavascriptInterface
    public String GetUserId() {
        return SharePreferenceUtils.getString(context(), "id", "null");
    }

    @JavascriptInterface
    public String GetToken() {
        return SharePreferenceUtils.getString(context(), "token", "null");
    }

    @JavascriptInterface
    public String getUserInfo() {
        JSONObject user = new JSONObject();
        try {
            // Always these five keys, each read from the preference of the same name.
            for (String key : new String[]{"linkmanTel", "nickname", "photoFile", "address", "providerId"}) {
                user.put(key, SharePreferenceUtils.getString(context(), key));
            }
        } catch (JSONException e) {
            // On a JSON failure the page still gets whatever keys were put so far.
            e.printStackTrace();
        }
        return user.toString();
    }

    @JavascriptInterface
    public void updateNickname(String nickname) {
        // Only the stored preference changes; no event is posted.
        SharePreferenceUtils.setString(context(), "nickname", nickname);
    }

    @JavascriptInterface
    public void setNotImage(boolean notImage) {
        // Static, so one value is shared by every WebView and the last page to call sets it.
        MyJsInterface.notImage = notImage;
    }

    @JavascriptInterface
    public void dismissProgressDialog() {
        post("dismissProgressDialog", null);
    }

    @JavascriptInterface
    public void uploadHeadImage() {
        post("uploadHeadImage", null);
    }

    @JavascriptInterface
    public void goBack() {
        post("goBack", null);
    }

    /** The page has expired: the screen closes and the page at url (e.g. "history") is reopened. */
    @JavascriptInterface
    public void updateWebPage(String url) {
        // Only this event carries a url; the others post null.
        post("updateWebPage", url);
    }

    @JavascriptInterface
    public void authTokenExceed() {
        post("authTokenExceed", null);
    }

    @JavascriptInterface
    public void statusBarSuspension(boolean suspension) {
        post(new StatusBarSuspensionEvent(suspension));
    }

    @JavascriptInterface
    public void setupNavigationColor(String color) {
        post(new SetupNavigationColorEvent(color));
    }
}
