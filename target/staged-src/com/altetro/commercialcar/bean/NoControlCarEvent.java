package com.altetro.commercialcar.bean;

/**
 * Marker event with no payload. Its type alone is the signal.
 */
public class NoControlCarEvent {
    public NoControlCarEvent() {
    }
}
