package com.altetro.commercialcar.bean.carmanage;

/**
 * Asks the C-side vehicle list to drop the row at position, or to reload when it is -1.
 */
public class RefreshCarListEvent_C {
    /**
     * -1 asks for a full reload; any other value is the index of the row to drop.
     */
    private int position;

    public RefreshCarListEvent_C(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
