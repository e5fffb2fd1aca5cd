package com.altetro.commercialcar.bean;

/**
 * One message switch. The toggled bean is sent back to the server as it is, with open flipped.
 */
public class MsgSwitchSetBean {
    /**
     * Flip this with setOpen before sending. buttonName and storeName have no setters, so they go
     * back as received.
     */
    private boolean open;
    private String buttonName;
    private String storeName;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getStoreName() {
        return storeName;
    }
}
