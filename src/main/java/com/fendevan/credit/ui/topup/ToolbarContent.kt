package com.fendevan.credit.ui.topup

import android.app.Activity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.toolbar.FRToolbarSideContainer

/**
 * Toolbar content of the top-up screen: a side container holding the credit rules entry.
 */
internal class ToolbarContent(
    private val activity: Activity?,
) {
  @Composable
  fun RowScope.content() {
    FRToolbarSideContainer {
      // Builds a new ToolbarRulesContent on every recomposition, passing on the activity even when
      // it is null.
      with(ToolbarRulesContent(activity)) { content() }
    }
  }

}
