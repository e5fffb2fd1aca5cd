package com.altetro.commercialcar.bean;

/**
 * Answer whose only checked field is ret; 0 means success.
 */
public class BaseObjectResponseBean {
    /**
     * A missing ret stays 0 under Gson, so such an answer reads as success.
     */
    private int ret;

    public int getRet() {
        return ret;
    }
}
