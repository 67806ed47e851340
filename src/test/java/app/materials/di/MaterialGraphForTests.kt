package app.materials.di

import app.common.CommonApplication
import app.di3.DaggerMaterialComponent
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.flowmaterial.MaterialApplication
import com.fendevan.flowmaterial.MaterialApplicationMembersInjector
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.MaterialManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import injection.CommonInjector
import viewmodel.factory.ViewModelFactory
import javax.inject.Provider

/**
 * In place of the materials graph (app.di3.DaggerMaterialComponent), a screen test hands
 * app.materials.di.MaterialInjector what that graph would, namely the repository, the manager, the
 * view-model factories and each screen's members injection, as the graph's subcomponents do them.
 */
object MaterialGraphForTests {

    fun install(
        repository: MaterialsRepository,
        viewModelFactories: Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>> = emptyMap(),
        injectors: Map<Class<*>, (Any) -> Unit> = emptyMap(),
        manager: MaterialManager? = null,
    ) {
        val graph = object : MaterialComponent {
            override val materialsRepository get() = repository
            override val viewModelFactories get() = viewModelFactories
            override val materialManager get() = manager ?: error("no material manager given")
            override val materialDao get() = repository.materialDao
            override val materialApi get() = repository.materialsApi
            override val gson get() = repository.gson
            override val fontApi get() = error("not used by the material screens' tests")
            override val lanreZoCache get() = error("not used by the material screens' tests")
            override val lanreZoDao get() = error("not used by the material screens' tests")
            override val lanreZoManager get() = error("not used by the material screens' tests")
            override val lanreZoStyleManager get() = error("not used by the material screens' tests")
            override val networkClient get() = error("not used by the material screens' tests")
            override fun inject(instance: MaterialInjector?) = Unit
        }
        CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(MaterialInjector, graph)
        MaterialInjector.disableInjection()
        // Robolectric keeps this injector across test classes, so each later app start's module start
        // (MaterialApplication) is injected here too: with its LanreZoManager as the real graph gives it.
        val startInjector: (Any) -> Unit = { start ->
            val app = (start as MaterialApplication).context
            val graph = DaggerMaterialComponent.builder().appModule(CommonApplication.getAppComponent(app)).build()
            MaterialApplicationMembersInjector.injectLanreZoManager(start, graph.lanreZoManager)
        }
        val factories = (mapOf(MaterialApplication::class.java to startInjector) + injectors).mapValues { (_, inject) ->
            Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { AndroidInjector { inject(it) } } }
        }
        MaterialInjector.androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, emptyMap())
    }
}
