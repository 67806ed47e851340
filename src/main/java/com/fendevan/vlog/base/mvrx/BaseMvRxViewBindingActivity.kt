/*
 * Activity base that inflates a subclass-chosen view binding in onCreate, sets its root as
 * content, and hands that binding to renderBinding on every MvRx invalidate.
 */
package com.fendevan.vlog.base.mvrx

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseMvRxViewBindingActivity<V : ViewBinding> : BaseMvRxDialogFragment() {

    private var _binding: V? = null
    /**
     * Throws IllegalArgumentException until onCreate stores the binding, which is never reset
     * afterwards.
     */
    protected val binding: V get() = requireNotNull(_binding)
    protected fun requireBinding(): V = binding

    protected abstract fun inflateBinding(inflater: LayoutInflater): V
    protected abstract fun renderBinding(binding: V)

    final override fun invalidate() {
        renderBinding(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = inflateBinding(layoutInflater)
        _binding = binding
        setContentView(binding.root)
    }

}
