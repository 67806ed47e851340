package com.fendevan.filter.manage.ui.discover

import com.fendevan.data.bean.filter.Filter

/**
 * Sealed, so subclasses must share this package and module, and a when over effects can be
 * exhaustive.
 */
sealed class FilterDiscoverUiEffect

/** The chosen online filter stands as a local filter now (found or downloaded): the page applies it. */
data class AddFilterEffect(val filter: Filter) : FilterDiscoverUiEffect()

/** Finding or downloading the chosen online filter failed. */
data class ErrorEffect(val error: Throwable) : FilterDiscoverUiEffect()
