package com.altetro.commercialcar.bean;

/**
 * Event carrying a single connection flag.
 */
public class MessageEvent {
    private boolean isConnected;
    public MessageEvent(boolean isConnected){
        this.isConnected = isConnected;
    }

    /**
     * Returns the connection flag, despite the name getMessage.
     */
    public boolean getMessage(){
        return isConnected;
    }
}
