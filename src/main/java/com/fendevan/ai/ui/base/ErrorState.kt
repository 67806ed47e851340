package com.fendevan.ai.ui.base

/**
 * A generation that failed (before or while running); the kit screen shows it on its progress page.
 */
data class ErrorState(val error: Throwable) : AIUIEffect()
