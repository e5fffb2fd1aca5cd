package com.altetro.commercialcar.bean;

/**
 * Immutable event: the id is fixed at construction and there is no setter.
 */
public class CarChangeEvent {
    private String carUserId;

    public CarChangeEvent(String carUserId)
    {
        this.carUserId=carUserId;
    }

    public String getCarUserId() {
        return carUserId;
    }

}
