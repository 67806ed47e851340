/*
 * Puts a text button labelled with the credit-rules string in a toolbar row; tapping it opens the
 * credit rules through HelpLinks.
 */
package com.fendevan.credit.ui.topup

import android.app.Activity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendevan.common.utils.HelpLinks
import com.fendevan.credit.R
import app.toolbar.TextButton

/**
 * Toolbar text button that opens the credit rules.
 */
internal class ToolbarRulesContent(
    private val activity: Activity?,
) {
  @Composable
  fun RowScope.content() {
    TextButton(text = stringResource(R.string.credit_rules),
        onClick = { openCreditRules(activity) })
  }

  /**
   * With a null Activity the tap is silently ignored.
   */
  private fun openCreditRules(activity: Activity?) {
    if (activity != null) {
      HelpLinks.openCreditRules(activity)
    }
  }
}
