/*
 * Creates a FragmentViewBindingDelegate for this fragment, which builds the binding from a view
 * with the given factory.
 */
package com.fendevan.vlog.base.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <T: ViewBinding> Fragment.viewBinding(noinline viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
