package com.altetro.commercialcar.bean

/**
 * Carries no fields; only the event type itself signals a logout.
 */
class LogoutEvent {
}
