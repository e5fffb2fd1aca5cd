package com.altetro.commercialcar.bean;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Answer {ret, data} with a list of rows kept as JSON elements; ret 0 means success.
 */
public class BaseResponseBean {
    /**
     * A missing ret stays 0 under Gson, so such an answer reads as success.
     */
    private int ret;
    /**
     * Null when the answer has no data key.
     */
    private List<JsonElement> data;

    public int getRet() {
        return ret;
    }

    public List<JsonElement> getData() {
        return data;
    }
}
