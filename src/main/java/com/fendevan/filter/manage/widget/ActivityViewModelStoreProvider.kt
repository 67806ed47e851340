/*
 * Supplies the activity's ViewModelStore on each invoke, so ViewModels share the activity's scope.
 */
package com.fendevan.filter.manage.widget

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: FragmentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
