/*
 * Gives activities a view binding that is created in onCreate and set as the content view.
 */
package com.fendevan.vlog.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<V : ViewBinding> : BaseActivity() {

    private var _binding: V? = null

    /**
     * Throws IllegalArgumentException if read before onCreate has created the binding.
     */
    protected val binding get() = requireNotNull(_binding)

    protected abstract fun createBinding(inflater: LayoutInflater): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = createBinding(layoutInflater)
        setContentView(binding.root)
    }
}
