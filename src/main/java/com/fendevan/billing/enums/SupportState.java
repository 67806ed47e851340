/*
 * Lists the support states: supported, not supported or disconnected.
 */
package com.fendevan.billing.enums;

public enum SupportState {
    SUPPORTED,
    NOT_SUPPORTED,
    DISCONNECTED,
}
