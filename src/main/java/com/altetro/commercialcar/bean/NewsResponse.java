/*
 * The whole feed answer is parsed into this; a missing key leaves its field at false, 0 or null,
 * since nothing here sets defaults.
 */
package com.altetro.commercialcar.bean;

import java.util.List;

/**
 * The news feed answer {success, count, data}.
 */
public class NewsResponse {
    private boolean success;
    private int count;
    private List<NewsBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getCount() {
        return count;
    }

    public List<NewsBean> getData() {
        return data;
    }
}
