/*
 * Returns the activity's default ViewModel factory each time it is invoked.
 */
package com.fendevan.filter.manage.widget

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: FragmentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
