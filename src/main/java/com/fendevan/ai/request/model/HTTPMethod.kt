package com.fendevan.ai.request.model

/**
 * The request method a kit's request config names; each method string equals its constant name.
 */
enum class HTTPMethod(val method: String) {
    GET("GET"),
    POST("POST")
}
