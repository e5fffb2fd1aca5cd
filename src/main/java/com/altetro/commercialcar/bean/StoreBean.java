package com.altetro.commercialcar.bean;

/**
 * A store detail; only its address is shown.
 */
public class StoreBean {
    /**
     * Null when the answer omits it; this is the only field read.
     */
    private String address;

    public String getAddress() {
        return address;
    }
}
