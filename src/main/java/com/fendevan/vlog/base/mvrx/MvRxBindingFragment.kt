/*
 * Gives MvRxFragment the same binding lifecycle as BindingFragment. createBinding supplies the
 * view in onCreateView, bindViews runs in onViewCreated, and render runs on each invalidate.
 * binding can be read publicly but only this class can set it. requireBinding throws between
 * onDestroyView and the next onCreateView.
 */
package com.fendevan.vlog.base.mvrx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class MvRxBindingFragment<V : ViewBinding> : MvRxFragment() {
    abstract protected fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): V

    protected abstract fun render(binding: V)

    var binding: V? = null
        private set

    protected fun requireBinding(): V = requireNotNull(binding)

    override fun getThemeRes(): Int = 0

    /** 0: the view comes from createBinding, never from a layout id. */
    override fun getLayoutId(): Int = 0

    /**
     * This method is open, but an override that skips super leaves binding null, so the final
     * onViewCreated would then throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater, container, savedInstanceState).also { binding = it }.root
    }

    // Renders the current state into the binding.
    final override fun invalidate() {
        render(requireBinding())
    }

    abstract fun bindViews(binding: V, savedInstanceState: Bundle?)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(requireBinding(), savedInstanceState)
    }

    /**
     * Overrides should call super, because binding's setter is private and only this body clears
     * it.
     */
    protected open fun clearBinding() {
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearBinding()
    }
}
