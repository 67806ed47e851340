/*
 * Inflates a binding with the activity's layout inflater and makes its root the activity's content
 * view; each invoke inflates and sets a new binding.
 */
package com.fendevan.vlog.base.extensions

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

internal class ViewBindingInvoker<T : ViewBinding>(
    private val bindingInflater: (layoutInflater: LayoutInflater) -> T,
    private val activity: AppCompatActivity
) : () -> T {
    override fun invoke(): T = bindingInflater(activity.layoutInflater).also { binding ->
        activity.setContentView(binding.root)
    }
}
