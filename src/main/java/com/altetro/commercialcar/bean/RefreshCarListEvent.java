package com.altetro.commercialcar.bean;

/**
 * Asks the fleet manager's vehicle list to drop the row at position, or to reload when it is -1.
 */
public class RefreshCarListEvent {
    /**
     * -1 is the reload value, so real row indexes are 0 and up.
     */
    private int position;

    public RefreshCarListEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
