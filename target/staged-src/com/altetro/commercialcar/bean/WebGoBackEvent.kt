package com.altetro.commercialcar.bean

/**
 * 从Web跳回APP
 */
class WebGoBackEvent
