/*
 * Bottom-sheet base that builds its view from a ViewBinding instead of a layout id. onCreateView
 * stores the binding, onViewCreated hands it to onBindingCreated, each MvRx invalidate passes it
 * to renderBinding, and onDestroyView clears it. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.fendevan.vlog.base.mvrx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingBottomSheetFragment<V : ViewBinding> : MvRxBottomSheetFragment() {
    private var _binding: V? = null

    protected val binding: V
        get() = requireBinding()

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    fun requireBinding(): V = _binding!!

    /**
     * Fixed at 0 because this class inflates through inflateBinding, never getLayoutId.
     */
    final override fun getLayoutId(): Int = 0

    protected abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): V

    protected abstract fun renderBinding(binding: V)

    abstract fun onBindingCreated(binding: V, savedInstanceState: Bundle?)

    final override fun invalidate() {
        renderBinding(binding)
    }

    /**
     * Replaces the parent's getLayoutId inflation; super is deliberately not called.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflateBinding(inflater, container, savedInstanceState).also {
            // Stored before the root is returned, so onViewCreated and invalidate can read it.
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment does not keep the destroyed view tree while it lives
        // on.
        _binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated(binding, savedInstanceState)
    }
}
