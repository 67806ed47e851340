/*
 * Sealed base for key actions; subclasses must share its package and module.
 */
package com.fendevan.ai.ui.market

sealed class AIVendorKeyAction {
}
