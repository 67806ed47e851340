/*
 * Sealed root of the effects queued in ManageSubscriptionState's pending list.
 */
package com.fendevan.flow.ui.premium.manage

sealed class ManageSubscriptionEffect
