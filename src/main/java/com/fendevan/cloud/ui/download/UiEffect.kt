/*
 * Subclasses must stay in this package and module, so a when over UiEffect can be exhaustive
 * without an else branch.
 */
package com.fendevan.cloud.ui.download

sealed class UiEffect
