package com.fendevan.filter.manage.ui.preview

/**
 * Sealed, so a `when` over placeholders is exhaustive across the placeholder objects.
 */
sealed class PreviewPlaceholder
