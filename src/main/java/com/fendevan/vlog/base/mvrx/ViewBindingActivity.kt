/*
 * Fragment base, through BaseMvRxActivity, that builds its view from a subclass view binding. The
 * binding exists from onCreateView until clearBinding runs in onDestroyView; onBindingCreated gets
 * it once the view is created, and each MvRx invalidate passes it to renderBinding.
 */
package com.fendevan.vlog.base.mvrx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Easy access to binding.
 */
abstract class ViewBindingActivity<V : ViewBinding> : BaseMvRxActivity() {

    private var _binding: V? = null
    /**
     * Returns null when there is no binding, unlike requireBinding, which throws
     * IllegalArgumentException.
     */
    fun getBinding(): V? = _binding
    protected fun requireBinding(): V = requireNotNull(_binding)

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): V
    protected abstract fun renderBinding(viewBinding: V)

    abstract fun onBindingCreated(binding: V, savedInstanceState: Bundle?)

    /**
     * Overrides need to keep the reset, or the binding outlives its view.
     */
    protected open fun clearBinding() {
        _binding = null
    }

    final override fun invalidate() {
        renderBinding(requireBinding())
    }

    /**
     * Not inflated here; onCreateView uses createBinding.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container, savedInstanceState)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearBinding()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated(requireBinding(), savedInstanceState)
    }

}
