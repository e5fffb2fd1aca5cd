package com.altetro.commercialcar.bean;

/**
 * Reload event raised on a switch, carrying a position index.
 */
public class MsgSwitchReloadEvent {
    int position;

    public MsgSwitchReloadEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
