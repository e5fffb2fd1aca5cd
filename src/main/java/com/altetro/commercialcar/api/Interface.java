package com.altetro.commercialcar.api;

/**
 * Service addresses read by more than one screen.
 */
public interface Interface {
    /** Service agreement and privacy policy texts. */
    String Protocols = "https://app-gateway.example/api/v1/System/getprotocols";
}
