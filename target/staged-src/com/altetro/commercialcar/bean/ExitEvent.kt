package com.altetro.commercialcar.bean

/**
 * Carries no fields, so receivers can only react to its type.
 */
class ExitEvent
