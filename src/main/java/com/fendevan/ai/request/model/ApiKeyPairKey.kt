/*
 * Holds the single header name used for an API key.
 */
package com.fendevan.ai.request.model

enum class ApiKeyPairKey(val pair: String) {
    Authorization("Authorization");
}
