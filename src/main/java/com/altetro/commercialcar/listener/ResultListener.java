package com.altetro.commercialcar.listener;

/**
 * Tells whether a download of reference data succeeded.
 */
public interface ResultListener {

    /**
     * false covers every kind of failure; no reason is passed.
     */
    void onResult(boolean success);
}
