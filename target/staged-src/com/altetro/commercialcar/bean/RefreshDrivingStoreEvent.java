package com.altetro.commercialcar.bean;

/**
 * Immutable event holding a single int message for the driving store view.
 */
public class RefreshDrivingStoreEvent {
    private int mMsg;

    public RefreshDrivingStoreEvent(int msg) {
        mMsg = msg;
    }


    public int getMsg() {
        return mMsg;
    }
}
