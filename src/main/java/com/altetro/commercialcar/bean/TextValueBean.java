package com.altetro.commercialcar.bean;

/**
 * A text with a value (goods type name and id, or a picked date part). status is list state:
 * 0 disabled, 1 selectable, 2 selected.
 */
public class TextValueBean {
    private String text;
    /**
     * A string even when it holds an id.
     */
    private String value;
    /**
     * Starts at 0, disabled, so a new bean is not selectable until its status is set.
     */
    private int status;

    public TextValueBean(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
