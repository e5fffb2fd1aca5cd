package com.altetro.commercialcar.base;

/**
 * An EventBus message that carries only its kind.
 */
public class BusEvent {
    /**
     * A plain int; senders and subscribers must agree on its values.
     */
    private final int msg;

    public BusEvent(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}
