package app.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Used as a property delegate; the factory receives the fragment's root view on first read.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) = ViewBindingProperty(this, viewBindingFactory)
