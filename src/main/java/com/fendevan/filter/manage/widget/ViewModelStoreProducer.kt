/*
 * Returns the activity's ViewModelStore on each invoke, which scopes ViewModels to that activity.
 */
package com.fendevan.filter.manage.widget

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: FragmentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
