/*
 * Long-press callback; returns whether the press was handled.
 */
package com.altetro.commercialcar.widget.popwidow;

/**
 * 选择框长按点击接口.
 */

public interface ItemLongClickListener {
    boolean onItemLongClick(Object obj, int position);
}
