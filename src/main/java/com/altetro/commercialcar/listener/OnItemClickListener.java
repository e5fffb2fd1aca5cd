package com.altetro.commercialcar.listener;

/**
 * Reports a tap on a list row: the row's position and a second int whose meaning each caller
 * sets (which button, the row's status, the new switch state, or a result code).
 */
public interface OnItemClickListener {

    /**
     * What tag means is set by each caller, so read it by that caller's rules.
     */
    void onItemClick(int position, int tag);
}
