/*
 * Names where an API key goes: nowhere, header, or query.
 */
package com.fendevan.ai.request.model

enum class APIKeyPosition(val position: String) {
    None(""),
    Header("Header"),
    Query("Query");
}
