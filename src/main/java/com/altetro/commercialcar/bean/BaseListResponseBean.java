package com.altetro.commercialcar.bean;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Paged list answer {count, data}. The rows stay JSON elements; each screen parses them into
 * its own bean.
 */
public class BaseListResponseBean {
    /** Total number of rows on the server, used to stop paging. */
    private int count;
    /**
     * Only the current page's rows; null when the answer has no data key, as Gson leaves the field
     * unset.
     */
    private List<JsonElement> data;

    public int getCount() {
        return count;
    }

    public List<JsonElement> getData() {
        return data;
    }
}
