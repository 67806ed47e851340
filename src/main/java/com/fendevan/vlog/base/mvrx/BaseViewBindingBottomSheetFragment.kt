/*
 * Bottom sheet base whose view comes from a view binding rather than a layout id. The binding
 * lives from onCreateView to onDestroyView; onBindingCreated gets it once the view exists, and
 * each MvRx invalidate passes it to renderBinding.
 */
package com.fendevan.vlog.base.mvrx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingBottomSheetFragment<V : ViewBinding> : BaseMvRxBottomSheetFragment() {

    private var _binding: V? = null
    /**
     * Throws NullPointerException when no binding exists, before onCreateView or after
     * onDestroyView.
     */
    fun getBinding(): V = _binding!!
    protected fun requireBinding(): V = getBinding()

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): V
    protected abstract fun renderBinding(viewBinding: V)

    abstract fun onBindingCreated(binding: V, savedInstanceState: Bundle?)

    final override fun invalidate() {
        renderBinding(requireBinding())
    }

    /**
     * Unused, because onCreateView below inflates through createBinding instead.
     */
    final override fun getLayoutId(): Int = 0

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container, savedInstanceState)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to the destroyed view.
        _binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated(requireBinding(), savedInstanceState)
    }

}
