/*
 * Dialog fragment base whose view comes from a subclass view binding. The binding lives from
 * onCreateView to onDestroyView, goes to onBindingCreated once the view is created, and goes to
 * renderBinding on each MvRx invalidate.
 */
package com.fendevan.vlog.base.mvrx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingDialogFragment<V : ViewBinding> : TransparentDialogFragment() {

    private var _binding: V? = null
    protected fun requireBinding(): V = requireNotNull(_binding)

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): V
    protected abstract fun renderBinding(viewBinding: V)

    abstract fun onBindingCreated(binding: V, savedInstanceState: Bundle?)

    /**
     * Throws IllegalArgumentException if reached while no binding exists.
     */
    final override fun invalidate() {
        renderBinding(requireBinding())
    }

    override fun getLayoutId(): Int = 0

    /**
     * Replaces the parent's onCreateView without calling it, so the window-background step there
     * does not run for this class.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container, savedInstanceState)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated(requireBinding(), savedInstanceState)
    }

}
