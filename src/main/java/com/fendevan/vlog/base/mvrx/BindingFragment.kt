/*
 * Wraps a view-binding dialog fragment around MvRx. onCreateView asks the subclass for a binding,
 * stores it and returns its root. onViewCreated then passes that binding to bindViews, and each
 * MvRx invalidate passes it to render. The binding exists only between onCreateView and
 * onDestroyView, so getBinding throws IllegalArgumentException outside that window.
 */
package com.fendevan.vlog.base.mvrx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<V : ViewBinding> : MvRxDialogFragment() {

    override fun getThemeRes(): Int {
        return 0
    }

    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): V

    protected abstract fun render(binding: V)

    private var binding: V? = null

    protected fun getBinding(): V = requireNotNull(binding)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater, container, savedInstanceState).also { binding = it }.root
    }

    // Renders the current state into the binding.
    final override fun invalidate() {
        render(getBinding())
    }

    abstract fun bindViews(binding: V, savedInstanceState: Bundle?)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(getBinding(), savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }
}
