/*
 * Sealed base type, so a when over its subclasses needs no else branch.
 */
package com.fendevan.common.ui.feedback

sealed class FeedbackUiEffect
