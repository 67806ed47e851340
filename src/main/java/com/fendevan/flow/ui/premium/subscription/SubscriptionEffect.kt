/*
 * Closed set of one-off UI events queued in the subscription state.
 */
package com.fendevan.flow.ui.premium.subscription

sealed class SubscriptionEffect
