/*
 * Two composable entry points, each of which only renders one navigation host: credit or top-up.
 */
package credit.ui

import androidx.compose.runtime.Composable
import credit.navigation.creditNavHost
import credit.navigation.topUpNavHost

@Composable
internal fun CreditApp() {
    creditNavHost()
}

@Composable
internal fun TopUpApp() {
    topUpNavHost()
}
