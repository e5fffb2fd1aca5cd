package com.altetro.commercialcar.bean;

/**
 * Carries no data; the event's type alone is the signal.
 */
public class ChangeMainTabEvent  {

    public ChangeMainTabEvent() {

    }

}
