package com.fendevan.ai.ui.base

/**
 * A message for the user, shown as a toast.
 */
data class ShowMessageEffect(val message: String) : AIUIEffect()
