package com.altetro.commercialcar.bean;

public class RefreshViolationListEvent {
    /**
     * Public mutable field; defaults to 0 when the sender never sets it.
     */
    public int position;
}
