package com.altetro.commercialcar.listener;

/**
 * Hands back a result from a picker or a request: an action code (-1 for a result, other values
 * for what the popup did) and the result object, null when nothing was chosen.
 */
public interface IndexObjectListener {

    /**
     * Check obj for null before casting it; its type depends on the caller.
     */
    void callback(int action, Object obj);
}
