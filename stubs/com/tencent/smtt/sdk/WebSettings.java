// Stand-in for the Tencent X5 SDK's WebSettings: hands each setting on to the system WebSettings of
// the wrapped android.webkit.WebView. App cache and plugin state no longer exist there and are ignored.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING
    }

    public enum PluginState {
        ON_DEMAND
    }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return LayoutAlgorithm.valueOf(s.getLayoutAlgorithm().name());
    }

    public void setLoadWithOverviewMode(boolean overview) {
        s.setLoadWithOverviewMode(overview);
    }

    public boolean getLoadWithOverviewMode() {
        return s.getLoadWithOverviewMode();
    }

    public void setMixedContentMode(int mode) {
        s.setMixedContentMode(mode);
    }

    public int getMixedContentMode() {
        return s.getMixedContentMode();
    }

    public void setSupportMultipleWindows(boolean support) {
        s.setSupportMultipleWindows(support);
    }

    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setPluginState(PluginState state) {
    }

    public void setGeolocationEnabled(boolean enabled) {
        s.setGeolocationEnabled(enabled);
    }

    public void setDefaultTextEncodingName(String encoding) {
        s.setDefaultTextEncodingName(encoding);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        s.setJavaScriptEnabled(enabled);
    }

    public void setBlockNetworkLoads(boolean block) {
        s.setBlockNetworkLoads(block);
    }

    public void setBlockNetworkImage(boolean block) {
        s.setBlockNetworkImage(block);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean can) {
        s.setJavaScriptCanOpenWindowsAutomatically(can);
    }

    public void setDomStorageEnabled(boolean enabled) {
        s.setDomStorageEnabled(enabled);
    }

    public void setDatabaseEnabled(boolean enabled) {
        s.setDatabaseEnabled(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        s.setAllowFileAccess(allow);
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }
}
