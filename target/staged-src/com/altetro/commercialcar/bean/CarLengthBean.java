package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * The constructor needs all three values; there is no no-argument constructor, so a mapper that
 * requires one cannot build this class.
 */
public class CarLengthBean implements Serializable {

    private String id;
    private double carLength;
    private int status;

    public CarLengthBean(String id,double carLength,int status){
        this.id=id;
        this.carLength=carLength;
        this.status=status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getCarLength() {
        return carLength;
    }

    public void setCarLength(double carLength) {
        this.carLength = carLength;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
