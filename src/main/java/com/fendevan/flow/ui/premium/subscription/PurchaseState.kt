/*
 * Sealed base type for purchase states such as Idle, Loading and Restored.
 */
package com.fendevan.flow.ui.premium.subscription

sealed class PurchaseState
