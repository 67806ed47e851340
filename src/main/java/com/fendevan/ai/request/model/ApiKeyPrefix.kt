/*
 * Lists the three prefix texts that may precede an API key.
 */
package com.fendevan.ai.request.model

enum class ApiKeyPrefix(val prefix: String) {
    Bearer("Bearer"),
    APIKey("APIKey"),
    Key("Key");
}
