/*
 * Dagger component interface that hands injected classes the filter repository, the two filter
 * DAOs and a map from ViewModel class to its factory.
 */
package app.filter.inject

import component.DaggerComponent
import app.inject.AndroidInjectorBase
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.OnlineFilterCategoryDao
import com.fendevan.filter.manage.api.FilterRepository
import dagger.android.AndroidInjector
import viewmodel.factory.ViewModelFactory

interface FilterComponent : AndroidInjector<AndroidInjectorBase<FilterComponent>>, DaggerComponent {
    val filterRepository: FilterRepository


    // ViewModel 类 → 对应的工厂
    fun viewModelProviders(): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>

    fun onlineFilterCategoryDao(): OnlineFilterCategoryDao

    fun filterDao(): FilterDao
}
