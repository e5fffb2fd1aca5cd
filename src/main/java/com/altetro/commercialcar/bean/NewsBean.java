/*
 * Holds one news item as six text fields with getters only, so every value comes from the parsed
 * feed answer and a bean made in code has all of them null.
 */
package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * A news item of the news feed.
 */
public class NewsBean implements Serializable {
    private String contentName;
    private String contentTypeName;
    private String contentDesc;
    private String ossUrl;
    /**
     * Both timestamps stay unparsed text.
     */
    private String updatedAt;
    private String auditTime;

    public String getContentName() {
        return contentName;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getAuditTime() {
        return auditTime;
    }
}
