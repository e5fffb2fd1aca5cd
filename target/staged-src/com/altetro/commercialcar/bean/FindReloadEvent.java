package com.altetro.commercialcar.bean;

/**
 * Event carrying a list position and whether the reload must happen even if data is already
 * present.
 */
public class FindReloadEvent {

    private int position;
    private boolean forceRefresh;

    public FindReloadEvent(int position, boolean forceRefresh) {
        this.position = position;
        this.forceRefresh = forceRefresh;
    }

    public int getPosition() {
        return position;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }
}
