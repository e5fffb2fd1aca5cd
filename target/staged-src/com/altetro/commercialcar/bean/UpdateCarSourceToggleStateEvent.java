package com.altetro.commercialcar.bean;

/**
 * Carries a toggle's new state and the list position it belongs to.
 */
public class UpdateCarSourceToggleStateEvent {
    private boolean toggleState;
    /**
     * Position is an index into the list; the event itself does no range check.
     */
    private int position;

    public UpdateCarSourceToggleStateEvent(boolean toggleState, int position) {
        this.toggleState = toggleState;
        this.position = position;
    }

    public boolean isToggleState() {
        return toggleState;
    }

    public void setToggleState(boolean toggleState) {
        this.toggleState = toggleState;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
