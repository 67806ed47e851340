/*
 * Builds the body of a sign-in alert: a title, an explanation and two full-width buttons in a
 * padded column, with a close icon laid over the top-right corner. Each button runs its own
 * callback and then onDismiss, and the close icon runs only onDismiss, so every way out closes the
 * alert.
 */
package com.fendevan.credit.ui.topup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendevan.credit.R
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import theme.FRTheme

/**
 * Card content of the sign-in alert shown before topping up.
 */
internal class SignInAlertContent(
    private val onDismiss: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onVisitor: () -> Unit,
) {
  /**
   * Being a ColumnScope extension, this can only be called inside a column, such as a dialog or
   * card body.
   */
  @Composable
  fun ColumnScope.content() {
    // The Box lets the close icon overlap the column; the icon comes after the column, so it draws
    // on top and gets the taps.
    Box(contentAlignment = Alignment.TopStart) {
      Column(
          modifier = Modifier
              .padding(start = 20.dp, end = 20.dp)
      ) {
        Text(
            text = "Sign in to Top Up",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 30.dp),
            color = FRTheme.colors.text.primary,
            style = FRTheme.typography.headline.title
        )
        Text(
            text = "You can use the credits in multiple devices " +
                "after sign in and top up. Credits reloaded " +
                "without sign in can only be transferred to a " +
                "newly registered account, if you already have " +
                "an account, please sign in and top up.",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 12.dp),
            color = FRTheme.colors.text.secondary,
            style = FRTheme.typography.body.regular
        )
        // onSignIn runs before onDismiss, so the sign-in action starts before the alert is asked
        // to close.
        PrimaryButton(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
                .height(46.dp),
            text = "Sign In",
            onClick = {
              onSignIn()
              onDismiss()
            }
        )
        // Same order as the Sign In button. The 30dp bottom padding mirrors the title's 30dp top
        // padding.
        SecondaryButton(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 30.dp)
                .fillMaxWidth()
                .height(46.dp),
            onClick = {
              onVisitor()
              onDismiss()
            },
            text = "As Visitor"
        )
      }
      // Modifier order sets the size: 16dp from the corner, a 40dp box, then a 10dp inset. That
      // leaves a 20dp square for both the icon and its clickable area.
      androidx.compose.foundation.Image(
          painter = painterResource(R.drawable.ic_dialog_close_black),
          contentDescription = null,
          modifier = Modifier
              .align(Alignment.TopEnd)
              .padding(16.dp)
              .size(40.dp)
              .padding(10.dp)
              .clickable(onClick = { onDismiss() })
      )
    }
  }

}
