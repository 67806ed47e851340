/*
 * Names the two authorization kinds, none and key, with their texts.
 */
package com.fendevan.ai.request.model

enum class AuthorizationType(val type: String) {
    None(""),
    Key("Key");
}
