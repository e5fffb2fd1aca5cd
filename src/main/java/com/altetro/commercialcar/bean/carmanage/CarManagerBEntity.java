/*
 * Holds one page of vehicle rows with the total count and the page index; every field has a getter
 * and no setter.
 */
package com.altetro.commercialcar.bean.carmanage;

import java.util.List;

/**
 * A page of B-side vehicles {count, pageIndex, data}.
 */
public class CarManagerBEntity {
    private int count;
    private int pageIndex;
    private List<CarDataBean> data;

    public int getCount() {
        return count;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<CarDataBean> getData() {
        return data;
    }
}
