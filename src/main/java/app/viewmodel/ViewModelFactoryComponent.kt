/*
 * Dagger component that injects FilterComponentProvider and exposes the view-model factories
 * together with the filter repository and the DAOs that the filter features use.
 */
package app.viewmodel

import component.DaggerComponent
import app.filter.inject.FilterComponentProvider
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.OnlineFilterCategoryDao
import com.fendevan.filter.manage.api.FilterRepository
import viewmodel.factory.ViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import dagger.android.AndroidInjector

interface ViewModelFactoryComponent : AndroidInjector<FilterComponentProvider>, DaggerComponent {

    /**
     * Factories are keyed by Mavericks view-model class, so a lookup for a class with no bound
     * factory returns null from the map.
     */
    fun viewModelFactories(): Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>

    /** The online filter repository that the filter screens and the filter service share. */
    val filterRepository: FilterRepository

    val filterDao: FilterDao

    val onlineFilterCategoryDao: OnlineFilterCategoryDao
}
