package com.altetro.commercialcar.bean.carmanage;

import java.util.List;

/**
 * The C-side vehicle list {ret, data}; ret 0 means success.
 */
public class CarManagerCEntity {
    private int ret;
    private List<CarDataBean> data;

    public int getRet() {
        return ret;
    }

    /**
     * Meaningful only when getRet() returns 0.
     */
    public List<CarDataBean> getData() {
        return data;
    }
}
