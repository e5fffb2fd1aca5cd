package com.altetro.commercialcar.bean;

/**
 * Marker event with no payload, posted after a push alias is set.
 */
public class PushSetAliasSuccessEvent {
    public PushSetAliasSuccessEvent() {}
}
