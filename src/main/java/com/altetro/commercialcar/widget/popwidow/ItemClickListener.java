/*
 * Callback receiving a popup's chosen object and its position.
 */
package com.altetro.commercialcar.widget.popwidow;

/**
 * 选择框点击接口.
 */

public interface ItemClickListener {
    void onItemClick(Object obj, int position);
}
