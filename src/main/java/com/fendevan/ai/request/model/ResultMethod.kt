/*
 * Names how a result is obtained: synchronously or by polling.
 */
package com.fendevan.ai.request.model

enum class ResultMethod(val method: String) {
    Sync("Sync"),
    Poll("Poll")
}
