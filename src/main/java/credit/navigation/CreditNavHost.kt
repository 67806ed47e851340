/*
 * Builds two Compose navigation hosts over the same two routes. The credit-center host starts at
 * "credit_center" and can push "top_up". The top-up host holds only "top_up". Each host keeps its
 * own remembered controller. Back from a host's starting screen finishes the hosting Activity,
 * while back from a top-up screen pushed over the credit center pops the stack.
 */
package credit.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fendevan.credit.ui.center.CreditCenterScreen
import com.fendevan.credit.ui.topup.TopUpScreen

@Composable
fun creditNavHost(
    modifier: Modifier = Modifier,
    startDestination: String = "credit_center"
) {
    val navController: NavHostController = rememberNavController()
    // If the context is not an Activity, this is null and the finish callbacks do nothing.
    val activity = LocalContext.current as? Activity
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // The route passed to navigate must match the string registered in topUpDestination, or
        // navigation fails at runtime.
        creditCenterDestination(
            onBackClick = { activity?.finish() },
            onTopUpClicked = { navController.navigate("top_up") }
        )
        topUpDestination(
            onBackClick = { navController.popBackStack() }
        )
    }
}

@Composable
fun topUpNavHost(
    modifier: Modifier = Modifier,
    startDestination: String = "top_up"
) {
    val navController: NavHostController = rememberNavController()
    val activity = LocalContext.current as? Activity
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // Top-up is the only destination here, so its back action finishes the Activity instead of
        // popping.
        topUpDestination(onBackClick = { activity?.finish() })
    }
}

fun NavGraphBuilder.creditCenterDestination(
    onBackClick: () -> Unit,
    onTopUpClicked: () -> Unit
) {
    composable("credit_center") {
        CreditCenterScreen(
            onBackClick = onBackClick,
            onTopUpClicked = onTopUpClicked
        )
    }
}

/**
 * The caller supplies onBackClick, so the same screen can pop or finish depending on which host
 * registers it.
 */
fun NavGraphBuilder.topUpDestination(onBackClick: () -> Unit) {
    composable("top_up") {
        TopUpScreen(onBackClick = onBackClick)
    }
}
