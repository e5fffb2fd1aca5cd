package com.altetro.commercialcar.bean.cargroup;

/**
 * Empty marker type with no fields, so its class identity is the whole message.
 */
public class RefreshGroupEvent {
}
