package app.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment property delegate that builds a view binding lazily on the first read after the view
 * exists and caches it. The init block watches viewLifecycleOwnerLiveData and attaches a
 * ClearBindingObserver to each new view lifecycle, so ON_DESTROY drops the cache. A recreated view
 * then gets a fresh binding instead of one pointing at destroyed views. Reads are only valid while
 * the fragment has a view.
 */
class ViewBindingProperty<T : ViewBinding>(private val fragment: Fragment, private val viewBindingFactory: (View) -> T) : ReadOnlyProperty<Fragment, T> {
    /**
     * Null before the first read and again after each view destruction.
     */
    private var binding: T? = null

    init {
        // Observed with the fragment as owner, so observation stops when the fragment itself is
        // destroyed.
        fragment.viewLifecycleOwnerLiveData.observe(fragment, { viewLifecycleOwner: LifecycleOwner -> observeViewLifecycle(viewLifecycleOwner) })
    }

    private fun observeViewLifecycle(viewLifecycleOwner: LifecycleOwner) {
        val observer: LifecycleObserver = ClearBindingObserver()
        viewLifecycleOwner.lifecycle.addObserver(observer)
    }

    private inner class ClearBindingObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Dropping the reference lets the destroyed view hierarchy be garbage-collected.
            binding = null
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val b = binding
        return b ?: run {

            // Every state except DESTROYED is at least INITIALIZED, so this only rejects a
            // destroyed view lifecycle.
            if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
            }

            // Binds to the current root view; requireView throws if there is none.
            viewBindingFactory(thisRef.requireView()).also { this.binding = it }
        }
    }
}
