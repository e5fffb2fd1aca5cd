package com.altetro.commercialcar.bean;

/**
 * Event object; reGetMaintain defaults to false, so maintenance data is re-fetched only when set.
 */
public class RefreshBCarDetailEvent {
    private boolean reGetMaintain;

    public RefreshBCarDetailEvent() {
        this.reGetMaintain = false;
    }

    public boolean isReGetMaintain() {
        return reGetMaintain;
    }

    public void setReGetMaintain(boolean reGetMaintain) {
        this.reGetMaintain = reGetMaintain;
    }
}
