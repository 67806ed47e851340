/*
 * Builds a ViewModelLazy from the given store and factory producers, such as the activity
 * providers in this package, so a View can reach its activity's ViewModels. Nothing is created
 * until value is first read.
 */
package com.fendevan.filter.manage.widget

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

fun <VM : ViewModel> View.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: Function0<ViewModelStore>,
    factoryProducer: Function0<ViewModelProvider.Factory>
): Lazy<VM> {
    return ViewModelLazy(
        viewModelClass,
        storeProducer = storeProducer,
        factoryProducer = factoryProducer
    )
}
