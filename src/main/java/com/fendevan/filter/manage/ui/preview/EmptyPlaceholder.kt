/*
 * Data-free singleton subtype of PreviewPlaceholder, matched by type alone.
 */
package com.fendevan.filter.manage.ui.preview

object EmptyPlaceholder : PreviewPlaceholder()
