package com.altetro.commercialcar.bean;

/**
 * Reload event that carries a position index.
 */
public class MsgReloadEvent {
    int position;

    public MsgReloadEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
