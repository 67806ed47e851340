package com.fendevan.template.ui

import androidx.room.Room
import app.common.CommonApplication
import app.di3.ComponentFactory
import app.template.TemplateApplication_MembersInjector
import com.fendevan.template.TemplateApplication
import com.fendevan.template.component.database.LocalTemplateDatabase
import org.robolectric.RuntimeEnvironment
import app.template.TemplatePrefs
import app.template.di.TemplateComponent
import app.template.di.TemplateModuleComponent
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.template.component.repository.TemplateRepository
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import injection.CommonInjector
import viewmodel.factory.ViewModelFactory
import javax.inject.Provider

/**
 * A screen test hands app.di3.ComponentFactory what the template graph (app.template.di.TemplateComponent)
 * would, namely the repository, the view-model factories and each screen's members injection, as the
 * graph's subcomponents do them. Robolectric keeps one ComponentFactory per sandbox, so the module start
 * (TemplateApplication) of the next test's app is injected from here too, as the graph injects it.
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
        // the next app's module start, as the graph injects it (with the graph's own repository: a test's may lack the like store it clears)
        val start = TemplateApplication::class.java to { it: Any ->
            val appComponent = CommonApplication.getAppComponent(RuntimeEnvironment.getApplication())
            val graphRepository = TemplateComponent.builder().appComponent(appComponent).build().getTemplateRepository()
            TemplateApplication_MembersInjector.injectRepository(it as TemplateApplication, graphRepository)
            TemplateApplication_MembersInjector.injectMUserSession(it, appComponent.getAccountManager())
            TemplateApplication_MembersInjector.injectMTrackManager(it, appComponent.getDraftStore())
        }
        val factories = (injectors + start).mapValues { (_, inject) ->
            Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { AndroidInjector { inject(it) } } }
        }
        ComponentFactory.androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, emptyMap())
    }
}
