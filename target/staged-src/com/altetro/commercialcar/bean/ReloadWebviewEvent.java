package com.altetro.commercialcar.bean;

/**
 * Event carrying the URL to reload; the URL may be changed after construction.
 */
public class ReloadWebviewEvent {
    private String reloadUrl;

    public ReloadWebviewEvent(String reloadUrl) {
        this.reloadUrl = reloadUrl;
    }

    public String getReloadUrl() {
        return reloadUrl;
    }

    public void setReloadUrl(String reloadUrl) {
        this.reloadUrl = reloadUrl;
    }
}
