package com.altetro.commercialcar.bean;

/**
 * Immutable event carrying which car user's control switch changed and its new state.
 */
public class RefreshCarControlSwitchEvent {
    private String carUserId;
    private boolean open;

    public RefreshCarControlSwitchEvent(String carUserId, boolean open) {
        this.carUserId = carUserId;
        this.open = open;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public boolean isOpen() {
        return open;
    }
}
