package ui.nav

import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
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

    // Registered under the no_replace_fragment name, so graph destinations with that tag
    // navigate through it. It stands in for the default FragmentNavigator rather than beside it:
    // each one's back stack listener on the child FragmentManager would reject the fragments of
    // the other's navigation as unknown and throw.
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> =
        NoReplaceFragmentNavigator(requireContext(), childFragmentManager, getContainerId())

}
