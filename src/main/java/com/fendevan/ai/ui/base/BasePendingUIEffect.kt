package com.fendevan.ai.ui.base

/**
 * A one-shot UI event that AIBasePendingViewModel keeps in its state until the screen handles it.
 */
abstract class BasePendingUIEffect
