package com.altetro.commercialcar.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.altetro.commercialcar.api.MyJsInterface;
import com.altetro.commercialcar.bean.ReloadWebviewEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps ready-made WebViews for the H5 screens, each set up for the pages (JavaScript, DOM
 * storage) with the {@link MyJsInterface} bridge attached as "NativeInterface". A screen takes one
 * with getWebView and gives it back with removeWebView; removeWebViewAndClearPool throws the pool
 * away instead and asks (sticky ReloadWebviewEvent) for the expired page to be opened again.
 */
public class WebViewPool {
    /**
     * At most two idle WebViews are kept; extra ones given back are destroyed.
     */
    private static final int SIZE = 2;
    private static WebViewPool instance;
    private final List<WebView> available = new ArrayList<>();

    public static synchronized WebViewPool getInstance() {
        if (instance == null) {
            instance = new WebViewPool();
        }
        return instance;
    }

    /** Fills the pool up to its size. */
    public static void init() {
        WebViewPool pool = getInstance();
        // Adds only the missing ones, so calling init again never grows the pool past SIZE.
        while (pool.available.size() < SIZE) {
            pool.available.add(pool.create());
        }
    }

    private WebView create() {
        // The application context keeps pooled views from holding on to a finished activity.
        Context context = GlobalKt.getAppCtx();
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Pages reach the bridge under this name, so it must match what their scripts call.
        webView.addJavascriptInterface(new MyJsInterface(), "NativeInterface");
        return webView;
    }

    public WebView getWebView() {
        // An empty pool gives a new WebView; it joins the pool only when given back.
        return available.isEmpty() ? create() : available.remove(0);
    }

    /** Detaches the WebView from the screen, clears its page and callbacks and keeps it for reuse. */
    public void removeWebView(ViewGroup parent, WebView webView) {
        if (webView == null) {
            return;
        }
        if (parent != null) {
            parent.removeView(webView);
        }
        // Stop loading, drop the old clients and blank the page so the next screen starts clean.
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.loadUrl("about:blank");
        // A view given back twice must not sit in the pool twice.
        if (available.contains(webView)) {
            return;
        }
        if (available.size() < SIZE) {
            available.add(webView);
        } else {
            webView.destroy();
        }
    }

    /** Destroys the WebView and the pool, fills a fresh pool and asks for reloadUrl to be reopened. */
    public void removeWebViewAndClearPool(ViewGroup parent, WebView webView, String reloadUrl) {
        if (webView != null) {
            if (parent != null) {
                parent.removeView(webView);
            }
            // Taken out of the pool first so clearWebview does not destroy it a second time.
            available.remove(webView);
            webView.destroy();
        }
        clearWebview();
        init();
        // Sticky, so a subscriber that registers after this post still receives the event.
        EventBus.getDefault().postSticky(new ReloadWebviewEvent(reloadUrl));
    }

    /** Destroys every WebView waiting in the pool. */
    public void clearWebview() {
        for (WebView webView : available) {
            webView.destroy();
        }
        // Cleared after destroying, so a destroyed view is never handed out.
        available.clear();
    }
}
