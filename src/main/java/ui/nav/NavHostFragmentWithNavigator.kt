package ui.nav

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.fendevan.common.R

open class NavHostFragmentWithNavigator : NavHostFragment() {

    private fun getContainerId(): Int {
        return id.let {
            // A fragment without a view id reports 0 or -1; the fallback container is used then.
            if (it == 0 || it == -1) {
                R.id.nav_host_fragment_container
            } else {
                it
            }
        }
    }

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)
        val navigator = NoReplaceFragmentNavigator(
            requireContext(), childFragmentManager, getContainerId()
        )
        // Registered under the no_replace_fragment name, so graph destinations with that tag
        // navigate through it.
        navHostController.navigatorProvider.addNavigator(navigator)
    }

}
