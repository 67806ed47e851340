package com.fendevan.template.ui

import androidx.room.Room
import app.di3.ComponentFactory
import com.fendevan.template.component.database.LocalTemplateDatabase
import org.robolectric.RuntimeEnvironment
import app.template.TemplatePrefs
import app.template.di.TemplateModuleComponent
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.template.component.repository.TemplateRepository
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import injection.CommonInjector
import viewmodel.factory.ViewModelFactory
import javax.inject.Provider

/**
 * The template graph (app.template.di.TemplateComponent) is not in the build yet: a screen test hands
 * app.di3.ComponentFactory what that graph would, namely the repository, the view-model factories and
 * each screen's members injection, as the graph's subcomponents do them.
 */
object TemplateGraphForTests {

    /**
     * The local template store, one per test run as the graph's is one per process (the store's
     * singleton keeps the first one it is handed).
     */
    private val localTemplates by lazy {
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalTemplateDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    fun install(
        repository: TemplateRepository,
        viewModelFactories: Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>,
        injectors: Map<Class<*>, (Any) -> Unit> = emptyMap(),
        prefs: TemplatePrefs? = null,
    ) {
        val graph = object : TemplateModuleComponent {
            override fun getTemplateRepository() = repository
            override fun viewModelFactories() = viewModelFactories
            override fun getTemplateDomain() = localTemplates.dao()
            override fun getTemplateAssets() = prefs ?: error("not used by this screen")
            override fun getTemplateAnalytics() = error("not used by the template browsing screens")
            override fun inject(instance: CommonInjector<TemplateModuleComponent>?) = Unit
        }
        CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(ComponentFactory, graph)
        ComponentFactory.disableInjection()
        val factories = injectors.mapValues { (_, inject) ->
            Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { AndroidInjector { inject(it) } } }
        }
        ComponentFactory.androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, emptyMap())
    }
}
