package com.altetro.commercialcar.bean;

/**
 * Event carrying a text message, which may be null.
 */
public class MessageEventCar {
    private String msg;
    public MessageEventCar(String msg){
        this.msg = msg;
    }

    public String getMsg(){
        return msg;
    }
}
