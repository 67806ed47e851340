/*
 * A nav host fragment that registers NoReplaceFragmentNavigator on its controller. Graph
 * destinations declared under the no_replace_fragment navigator name are therefore switched by
 * hide and show instead of replace.
 */
package navigation

import android.view.View
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.fendevan.common.R

open class NoReplaceNavHostFragment : NavHostFragment() {

    private fun getContainerId(): Int {
        // Uses this fragment's own id when it has a real one, and otherwise the fixed container
        // id.
        if (id != 0 && id != View.NO_ID) {
            return id
        }
        return R.id.nav_host_fragment_container
    }

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)
        // The navigator is given the child fragment manager, so the destination fragments it adds
        // live inside this host.
        navController.navigatorProvider.addNavigator(
            NoReplaceFragmentNavigator(
                requireContext(),
                childFragmentManager,
                containerId = getContainerId(),
            ),
        )
    }
}
