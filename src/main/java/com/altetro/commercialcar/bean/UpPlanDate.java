package com.altetro.commercialcar.bean;

/**
 * A row or column of the maintenance plan table: its label and its mileage in km.
 */
public class UpPlanDate {
    private String title;
    /**
     * A long, so large mileages fit; it is 0 until set.
     */
    private long datas;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDatas() {
        return datas;
    }

    public void setDatas(long datas) {
        this.datas = datas;
    }
}
