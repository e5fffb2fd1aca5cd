package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * A driver of the fleet, from the user search. checked and carInfoOpenState are list state
 * kept on the row.
 */
public class DriverManagementBean implements Serializable {
    private String userCenterId;
    private String haveName;
    private String userName;
    private String telNumber;
    private String userNumber;
    /** Like 2020-05-01T00:00:00; the date part before the T is shown. */
    private String entryDate;
    private String photoUrl;
    private boolean checked;
    /**
     * Both list flags start false on each parsed row. They are not transient, so they travel with
     * the bean when it is serialized.
     */
    private boolean carInfoOpenState;

    public String getUserCenterId() {
        return userCenterId;
    }

    public String getHaveName() {
        return haveName;
    }

    public String getUserName() {
        return userName;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCarInfoOpenState() {
        return carInfoOpenState;
    }

    public void setCarInfoOpenState(boolean carInfoOpenState) {
        this.carInfoOpenState = carInfoOpenState;
    }
}
