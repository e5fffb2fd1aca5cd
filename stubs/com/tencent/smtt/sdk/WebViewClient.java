// Stand-in for the Tencent X5 SDK's WebViewClient: page callbacks, fed by the X5 WebView stand-in.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }
}
