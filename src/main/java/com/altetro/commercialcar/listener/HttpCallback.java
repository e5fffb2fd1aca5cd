package com.altetro.commercialcar.listener;

/**
 * Callback of the utils.Http helpers. Http calls onBefore and onAfter around every request,
 * onResponse with the body of a 2xx answer and onError with a message for everything else; the id
 * is the one the caller passed to the request. Every method is empty here, so a caller overrides
 * only the ones it needs.
 */
public abstract class HttpCallback {

    public void onBefore(int id) {
    }

    public void onAfter(int id) {
    }

    /**
     * The raw body; the HttpRequest DSL passes null on as an empty string.
     */
    public void onResponse(String response, int id) {
    }

    public void onError(String error, int id) {
    }
}
