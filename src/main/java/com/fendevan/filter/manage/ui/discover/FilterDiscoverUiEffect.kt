package com.fendevan.filter.manage.ui.discover

/**
 * Sealed, so subclasses must share this package and module, and a when over effects can be
 * exhaustive.
 */
sealed class FilterDiscoverUiEffect
