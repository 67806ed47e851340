/*
 * Navigates between fragment destinations by hiding the current primary fragment and showing or
 * adding the target, so earlier fragments stay added with their views. Each entry gets its own
 * transaction, using the entry id as tag and back stack name. Navigator state is pushed on first
 * navigation or when a back stack record is newly added.
 */
package ui.nav

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

@Navigator.Name("no_replace_fragment")
class NoReplaceFragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, fragmentManager, containerId) {

    private companion object

    /**
     * Reads the saved back stack ids from the parent's onSaveState bundle under
     * FragmentNavigator's key; a missing bundle or list gives an empty set.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getSavedIds(): MutableSet<String> {
        // Use a set to maintain ordering
        val savedIds = LinkedHashSet<String>()
        onSaveState()?.let { savedState ->
            val savedStates =
                savedState.getStringArrayList("androidx-nav-fragment:navigator:savedIds")
            savedStates?.let {
                savedIds.addAll(savedStates)
            }
        }
        return savedIds
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        options: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // Committing after state is saved would throw, so the whole request is dropped and nothing
        // is pushed.
        if (fragmentManager.isStateSaved) {
            return
        }
        entries.forEach {
            navigateToFragment(it, options, navigatorExtras)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun navigateToFragment(
        entry: NavBackStackEntry,
        options: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        val backStack = state.backStack.value
        val initialNavigation = backStack.isEmpty()

        val savedIds = getSavedIds()
        // Restores only when asked, not on first navigation, and only if the entry id was saved;
        // remove both tests for the id and drops it.
        val restoreState = options != null && !initialNavigation && options.shouldRestoreState()
                && savedIds.remove(entry.id)
        if (restoreState) {
            // The shortened id list is written back so the id no longer counts as saved before its
            // back stack is restored.
            onRestoreState(bundleOf("androidx-nav-fragment:navigator:savedIds" to ArrayList(savedIds)))
            fragmentManager.restoreBackStack(entry.id)
            state.push(entry)
            return
        }

        val destination: Destination = entry.destination as Destination

        val args = entry.arguments
        var className = destination.className
        // A leading dot is relative to the app package: .Home becomes the package name followed by
        // .Home.
        if (className[0] == '.') {
            className = context.packageName + className
        }

        val ft = fragmentManager.beginTransaction()

        var enterAnim = options?.enterAnim ?: -1
        var exitAnim = options?.exitAnim ?: -1
        var popEnterAnim = options?.popEnterAnim ?: -1
        var popExitAnim = options?.popExitAnim ?: -1
        // Animations are set only if any is given; -1 marks unset, and unset ones become 0,
        // meaning none.
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = if (enterAnim != -1) enterAnim else 0
            exitAnim = if (exitAnim != -1) exitAnim else 0
            popEnterAnim = if (popEnterAnim != -1) popEnterAnim else 0
            popExitAnim = if (popExitAnim != -1) popExitAnim else 0
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }

        // hide the current fragment instead of replacing it
        val primaryNavigationFragment = fragmentManager.primaryNavigationFragment
        if (primaryNavigationFragment != null) {
            ft.hide(primaryNavigationFragment)
        }

        // just change, don't recreate
        // The entry's id as tag, as FragmentNavigator tags its fragments: its back stack listener
        // knows a fragment by it, and throws for a fragment whose tag names no entry.
        val tag = entry.id
        // A fragment already under this tag is shown again with its existing state instead of a
        // new instance.
        var frag = fragmentManager.findFragmentByTag(tag)
        if (frag != null) {
            ft.show(frag)
        } else {
            frag = fragmentManager.fragmentFactory.instantiate(context.classLoader, className)
            frag.arguments = args
            ft.add(containerId, frag, tag)
        }

        ft.setPrimaryNavigationFragment(frag)

        val destId = destination.id
        val initialNavigate = options == null || initialNavigation
                || !options.shouldLaunchSingleTop()
                || backStack.last().destination.id != destId
        var isAdded = false;
        // The first entry gets no FragmentManager back stack record but is still pushed into the
        // navigator state.
        if (initialNavigation) {
            isAdded = true
        } else if (initialNavigate) {
            isAdded = true
            ft.addToBackStack(entry.id)
        } else if (backStack.size > 1) {
            // Remove any existing entry for this destinationId on
            // the back stack and then add the new one
            fragmentManager.popBackStack(
                entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            // Single-top onto the same destination: records are popped through entry.id and one is
            // re-added, but isAdded stays false so state is not pushed.
            ft.addToBackStack(entry.id)
        }
        if (navigatorExtras is FragmentNavigator.Extras) {
            navigatorExtras.sharedElements.forEach { (sharedElement, name) ->
                ft.addSharedElement(
                    sharedElement, name
                )
            }
        }
        ft.setReorderingAllowed(true)
        ft.commit()
        // The commit succeeded, update our view of the world
        if (isAdded) {
            // commit is asynchronous, so the entry is pushed before the transaction actually
            // executes.
            state.push(entry)
        }
    }
}
