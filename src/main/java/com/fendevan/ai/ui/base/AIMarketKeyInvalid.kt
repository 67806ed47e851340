package com.fendevan.ai.ui.base

/**
 * The vendor's API key is missing or no longer usable: the screen says so.
 */
data object AIMarketKeyInvalid : AIUIEffect()
