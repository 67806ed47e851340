package com.fendevan.template.ui

import androidx.room.Room
import app.core.MediaApplication
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import java.io.File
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

    /** Makes [folder] a template folder: its Data/ holds a parsed project of one page with [slots] (named as the folder). */
    fun templateFolder(folder: File, slots: List<VideoSlice> = emptyList()): File {
        val data = File(folder, "Data")
        val pageDir = File(data, "a")
        Draft().apply {
            setSaveDirPath(pageDir.path)
            videoSlices = ArrayList(slots)
            frameType = 4
        }.let { it.saveToFile(MediaApplication.getInstance2().gson.toJson(it).toByteArray()) }
        DraftMeta(name = "page", saveDirPath = pageDir.path).saveToFile()
        File(data, "BriefSteps").mkdirs()
        File(data, "BriefSteps/1.json")
            .writeText("{\"latestPageLocalID\":\"a\",\"pages\":[{\"localID\":\"a\",\"step\":\"a/${Draft.DATA_FILE_NAME}\"}]}")
        DraftBrief().apply {
            name = folder.name
            saveDirPath = data.path
            isFromLocalParseProject = true
            briefSteps = listOf("BriefSteps/1.json")
        }.saveToFile()
        return folder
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
