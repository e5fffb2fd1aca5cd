// Stand-in for the Tencent X5 SDK's WebView: a FrameLayout holding a system android.webkit.WebView
// (getView()) that does the work; loads, scripts and JavaScript interfaces are handed on to it (so
// Robolectric's ShadowWebView of getView() records the URL loaded and the script run), and its
// page/chrome callbacks are bridged to the X5 clients the app sets. getProgress() is the last
// progress reported, 100 once a page has finished.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final android.webkit.WebView web;
    private final WebSettings settings;
    private WebViewClient client;
    private WebChromeClient chromeClient;
    private int progress;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new android.webkit.WebView(context);
        settings = new WebSettings(web.getSettings());
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        web.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                progress = 100;
                if (client != null) {
                    client.onPageFinished(WebView.this, url);
                }
            }
        });
        web.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                progress = newProgress;
                if (chromeClient != null) {
                    chromeClient.onProgressChanged(WebView.this, newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback,
                                             android.webkit.WebChromeClient.FileChooserParams params) {
                // An empty FileChooserParams stands in for the system one, so the accept types and
                // mode the page asked for are not passed on, unlike X5, whose params carry them.
                return chromeClient != null && chromeClient.onShowFileChooser(WebView.this,
                        callback::onReceiveValue, new WebChromeClient.FileChooserParams());
            }
        });
    }

    public static void setDataDirectorySuffix(String suffix) {
        android.webkit.WebView.setDataDirectorySuffix(suffix);
    }

    public View getView() {
        return web;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public WebViewClient getWebViewClient() {
        return client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.chromeClient = client;
    }

    public WebChromeClient getWebChromeClient() {
        return chromeClient;
    }

    public void addJavascriptInterface(Object object, String name) {
        web.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        web.removeJavascriptInterface(name);
    }

    public void loadUrl(String url) {
        progress = 0;
        web.loadUrl(url);
    }

    public String getUrl() {
        return web.getUrl();
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        web.evaluateJavascript(script, callback);
    }

    public void reload() {
        web.reload();
    }

    public void stopLoading() {
        web.stopLoading();
    }

    public boolean canGoBack() {
        return web.canGoBack();
    }

    public void goBack() {
        web.goBack();
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(web.copyBackForwardList());
    }

    public int getProgress() {
        return progress;
    }

    public void destroy() {
        web.destroy();
    }
}
