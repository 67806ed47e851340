/*
 * The two phases a call screen can be in.
 */
package com.fendevan.ai.ui.santacall

internal enum class CallState {
    INCOMING,
    IN_CALL
}
