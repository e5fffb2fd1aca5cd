/*
 * The four request verbs HttpRequest.send switches on; DEL maps to httpDelete.
 */
package com.altetro.commercialcar.http

enum class HttpMethod {
    GET, POST, PUT, DEL
}
