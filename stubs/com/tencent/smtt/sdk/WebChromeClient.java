// Stand-in for the Tencent X5 SDK's WebChromeClient: browser-chrome callbacks, fed by the X5 WebView stand-in.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return false;
    }

    public void onProgressChanged(WebView view, int progress) {
    }

    public static class FileChooserParams {
    }
}
