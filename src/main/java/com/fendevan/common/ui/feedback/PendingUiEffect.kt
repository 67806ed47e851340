/*
 * Root of the one-off UI effects queued in FeedbackViewState.pendingUiEffects.
 */
package com.fendevan.common.ui.feedback

sealed class PendingUiEffect
