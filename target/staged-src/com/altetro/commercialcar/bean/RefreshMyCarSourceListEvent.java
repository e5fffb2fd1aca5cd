package com.altetro.commercialcar.bean;

/**
 * Marker event with no fields; its type alone signals the refresh.
 */
public class RefreshMyCarSourceListEvent {
}
