package com.altetro.commercialcar.bean;

/**
 * Immutable event naming the car user whose next start should refresh.
 */
public class RefreshCarNextStartEvent {
    private String carUserId;

    public RefreshCarNextStartEvent(String carUserId) {
        this.carUserId = carUserId;
    }

    public String getCarUserId() {
        return carUserId;
    }
}
