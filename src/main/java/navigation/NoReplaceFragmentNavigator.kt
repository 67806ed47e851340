/*
 * A fragment navigator that keeps each visited destination's fragment alive: it hides the current
 * primary fragment and shows or adds the target one in a single transaction. Fragments are looked
 * up by a tag built from the destination id, so each destination has at most one instance in this
 * manager. Back-stack handling covers first navigation, single-top and state restore. The
 * navigator state is pushed only after commit, and NoReplaceNavHostFragment registers this
 * navigator under the name no_replace_fragment.
 */
package navigation

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * 不对Fragment做replace，只通过show/hide切换当前显示的Fragment。
 */
@Navigator.Name("no_replace_fragment")
class NoReplaceFragmentNavigator constructor(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, fragmentManager, containerId) {

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // Once the FragmentManager has saved its state a commit would throw, so the whole batch of
        // entries is dropped silently.
        if (fragmentManager.isStateSaved) {
            return
        }
        for (entry in entries) {
            navigateEntry(entry, navOptions, navigatorExtras)
        }
    }

    private fun navigateEntry(
        entry: NavBackStackEntry,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        val backStack = state.backStack.value
        val initialNavigation = backStack.isEmpty()
        val savedIds = getSavedIds()
        // Restore applies only when the options request it, this is not the first navigation, and
        // the entry id was among the saved ids. The remove call both tests for the id and takes it
        // out of the copy.
        val restoreState = (navOptions != null && !initialNavigation &&
                navOptions.shouldRestoreState()
                && savedIds.remove(entry.id))
        if (restoreState) {
            // Restore back stack does all the work to restore the entry
            onRestoreState(
                bundleOf(
                    KEY_SAVED_IDS to ArrayList(
                        savedIds
                    )
                )
            )
            fragmentManager.restoreBackStack(entry.id)
            state.push(entry)
            return
        }
        val destination = entry.destination as Destination
        val args: Bundle? = entry.arguments
        var className = destination.className
        // A class name starting with a dot is relative to the app package, so ".ui.Home" becomes
        // packageName plus ".ui.Home".
        if (className[0] == '.') {
            className = context.packageName + className
        }

        // 不做replace，只做show/hide
        fragmentManager.beginTransaction().apply {

            // -1 marks an unset option. When any option is set, the unset ones become 0; for
            // example, enter set to a with the rest unset gives (a, 0, 0, 0).
            val enterAnim = navOptions?.enterAnim ?: -1
            val exitAnim = navOptions?.exitAnim ?: -1
            val popEnterAnim = navOptions?.popEnterAnim ?: -1
            val popExitAnim = navOptions?.popExitAnim ?: -1
            if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1
                || popExitAnim != -1
            ) {
                setCustomAnimations(
                    if (enterAnim != -1) enterAnim else 0,
                    if (exitAnim != -1) exitAnim else 0,
                    if (popEnterAnim != -1) popEnterAnim else 0,
                    if (popExitAnim != -1) popExitAnim else 0
                )
            }

            // 隐藏currFragment
            val currFragment = fragmentManager.primaryNavigationFragment
            if (currFragment != null) {
                hide(currFragment)
            }

            // A later visit to the same destination finds the same fragment by this tag. An
            // existing fragment is shown with the arguments it already has; new args only reach a
            // newly created one.
            val tagFragmentName = destination.id.toString()
            // 找到对应nav的Fragment
            var frag: Fragment? = fragmentManager.findFragmentByTag(tagFragmentName)
            if (frag != null) {
                show(frag)
            } else {
                // 不存在则创建，并add到Fragment管理器中
                val fragment = fragmentManager.fragmentFactory
                    .instantiate(context.classLoader, className)
                fragment.arguments = args
                add(containerId, fragment, tagFragmentName)
                frag = fragment
            }
            // 设置为当前显示的Fragment
            setPrimaryNavigationFragment(frag)

            // 执行回退栈逻辑
            val isAdded: Boolean
            val destId: Int = destination.id
            // Single-top applies only when the destination on top of the stack is the target.
            val launchSingleTop = (navOptions != null) && !initialNavigation &&
                    navOptions.shouldLaunchSingleTop() && (backStack.last().destination.id == destId)

            // The first navigation adds no FragmentManager back-stack record but still pushes the
            // entry.
            if (initialNavigation) {
                isAdded = true
            } else if (launchSingleTop) {
                // Single Top means we only want one instance on the
                // back stack
                if (backStack.size > 1) {
                    // If the Fragment to be replaced is on the FragmentManager's
                    // back stack, a simple replace() isn't enough so we
                    // remove it from the back stack and put our replacement
                    // on the back stack in its place
                    fragmentManager.popBackStack(
                        entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    addToBackStack(entry.id)
                }
                // Single-top reuses the top entry, so nothing new is pushed to the navigator
                // state.
                isAdded = false
            } else {
                addToBackStack(entry.id)
                isAdded = true
            }
            if (navigatorExtras is FragmentNavigator.Extras) {
                for ((key, value) in navigatorExtras.sharedElements) {
                    addSharedElement(key, value)
                }
            }
            setReorderingAllowed(true)
            commit()
            // The commit succeeded, update our view of the world
            if (isAdded) {
                state.push(entry)
            }
        }
    }

    /**
     * Parse the ids from our savedState
     */
    private fun getSavedIds(): MutableSet<String> {
        // Returns a fresh mutable set, empty when there is no saved state or no list under the
        // key, so the caller can remove from it freely.
        val ids = mutableSetOf<String>()
        onSaveState()?.apply {
            getStringArrayList(KEY_SAVED_IDS)?.apply {
                ids += this
            }
        }
        return ids
    }

    private companion object {
        /**
         * The key under which saved ids are read from the navigator's saved-state bundle and
         * written back to it.
         */
        const val KEY_SAVED_IDS = "androidx-nav-fragment:navigator:savedIds"
    }
}
