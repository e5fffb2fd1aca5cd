package com.altetro.commercialcar.bean;

/**
 * Marker event with no data; its type alone is the signal.
 */
public class FinishAnnualCalculatorEvent {
}
