package com.fendevan.credit.ui.topup

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Grid cell content of the credit list: renders the credit at the given index.
 */
internal class CreditListItems(
    private val items: List<CreditItem>,
) {
  @Composable
  fun LazyGridItemScope.renderItem(i: Int) {
    // i must lie within items; an index outside it throws IndexOutOfBoundsException.
    CreditItem(items[i])
  }
}
