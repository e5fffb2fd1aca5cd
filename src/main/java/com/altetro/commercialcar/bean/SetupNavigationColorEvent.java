package com.altetro.commercialcar.bean;

/**
 * Asks the web screens to tint the status bar with a colour like "#e03e3d".
 */
public class SetupNavigationColorEvent {
    /**
     * Not checked here; a malformed colour string reaches the receivers unchanged.
     */
    private String color;

    public SetupNavigationColorEvent(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
