/*
 * Hands ViewModelLazy the activity's default ViewModel factory, read again at each invoke.
 */
package com.fendevan.filter.manage.widget

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: FragmentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
