package com.altetro.commercialcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * lengthArray holds boxed Doubles, so it may hold null entries and unboxing them throws.
 */
public class CarTypeLengthBean implements Serializable {

    private String id;
    private String truckTypeName;
    private String truckTypePic;
    private String lengthRange;
    /**
     * Kept separately from lengthRange; nothing in this class keeps the two in agreement.
     */
    private List<Double> lengthArray;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTruckTypeName() {
        return truckTypeName;
    }

    public void setTruckTypeName(String truckTypeName) {
        this.truckTypeName = truckTypeName;
    }

    public String getTruckTypePic() {
        return truckTypePic;
    }

    public void setTruckTypePic(String truckTypePic) {
        this.truckTypePic = truckTypePic;
    }

    public String getLengthRange() {
        return lengthRange;
    }

    public void setLengthRange(String lengthRange) {
        this.lengthRange = lengthRange;
    }

    public List<Double> getLengthArray() {
        return lengthArray;
    }

    public void setLengthArray(List<Double> lengthArray) {
        this.lengthArray = lengthArray;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
