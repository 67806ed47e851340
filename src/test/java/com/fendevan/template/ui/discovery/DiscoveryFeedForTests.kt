/*
 * A fixture shared by the discovery tests. It owns an in-memory Room database and a TemplateApi
 * proxy that answers the discovery calls with fixed data. install builds the template repository
 * on that proxy and database, then hands it, DiscoveryViewModel's factory and any caller entries
 * to TemplateGraphForTests. Tests call install before they create a screen, call idleUntil to pump
 * the main looper until a condition holds, and read categoryPages or loadedCategories to see what
 * was fetched. The caller closes db.
 */
package com.fendevan.template.ui.discovery

import android.os.Looper
import androidx.room.Room
import app.common.CommonApplication
import app.splash.SplashAdvertisementStore
import app.template.TemplatePrefs
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.template.component.database.OnlineTemplateDatabase
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.PageInfo
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.template.component.repository.model.TemplateCategoryChildrenResult
import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.Gson
import dagger.internal.Provider
import io.reactivex.Observable
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.factory.ViewModelFactory
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The discovery feed as the template graph hands it to a screen: the repository on a server that
 * answers 12 recommended categories (two templates each), one collection and one latest template,
 * and DiscoveryViewModel's factory (plus any other view-model factories and members injections).
 */
class DiscoveryFeedForTests {

    /**
     * The cast fails if the test's application is not a CommonApplication.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CommonApplication
    /**
     * Built once per fixture. allowMainThreadQueries lets DAO calls that run on the looper-driven
     * main thread go through instead of throwing.
     */
    val db: OnlineTemplateDatabase = Room.inMemoryDatabaseBuilder(app, OnlineTemplateDatabase::class.java).allowMainThreadQueries().build()

    /** "category:page/size" of each category's templates asked. */
    val categoryPages = mutableListOf<String>()

    /**
     * Twelve categories with ids c1 to c12, each claiming 30 templates.
     */
    val categories = (1..12).map { TemplateCategoryChild(unique_id = "c$it", name = "Category $it", count = 30) }

    fun install(
        viewModelFactories: Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>> = emptyMap(),
        injectors: Map<Class<*>, (Any) -> Unit> = emptyMap(),
    ) {
        // The method name selects a canned response, and any name not listed throws, failing the
        // caller.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, args ->
            when (method.name) {
                "getTemplateCollection" -> ApiResponse<List<TemplateCollection>>().apply {
                    code = 1
                    data = listOf(TemplateCollection(name = "Summer", uniqueId = "summer"))
                }
                "getRecommendTemplateCategories" -> ApiResponse<TemplateCategoryChildrenResult>().apply {
                    code = 1
                    data = TemplateCategoryChildrenResult(categories)
                }
                "getTemplatesByCategoryV2" -> ApiResponse<TemplateListResult>().apply {
                    // Records args[3], args[0] and args[1]. Every page holds the same two
                    // templates, with uuids prefixed by args[3], so templates differ from one
                    // category to the next.
                    categoryPages += "${args[3]}:${args[0]}/${args[1]}"
                    code = 1
                    data = TemplateListResult(listOf(OnlineTemplate(id = 1, uuid = "${args[3]}-a"), OnlineTemplate(id = 2, uuid = "${args[3]}-b")), PageInfo(count = 30))
                }
                "getRecentlyLatestTemplateList" -> ApiResponse<TemplateListResult>().apply {
                    code = 1
                    // A single latest template on a page marked last.
                    data = TemplateListResult(listOf(OnlineTemplate(id = 5, uuid = "new")), PageInfo(count = 1, isLastPage = true))
                }
                "getLikeTemplatesId" -> Observable.just(ApiResponse<LikeTemplatesId>().apply { code = 500 })
                else -> error("unexpected call ${method.name}")
            }
        } as TemplateApi
        // The DAOs and preferences are set on the repository before it is installed, so the view
        // model sees them from its first use.
        val repository = TemplateRepositoryFactory.newInstance(api).apply {
            onlineTemplateDao = db.onlineTemplateDao()
            likeTemplateDao = db.likeTemplateDao()
            templateCategoryChildDao = db.templateCategoryChildDao()
            templatePreference = TemplatePrefs(app)
        }
        val component = CommonApplication.getAppComponent(app)
        val factory = DiscoveryViewModelFactory.create(
            Provider { app }, Provider { SplashAdvertisementStore(Gson(), app) }, Provider { component.getAccountManager() }
        )
        // Map + adds the Discovery entry last, so it replaces any caller entry with the same key.
        TemplateGraphForTests.install(
            repository,
            viewModelFactories + (DiscoveryViewModel::class.java to DiscoveryViewModelInitializer.create(factory).get() as ViewModelFactory<*, *>),
            injectors,
        )
        LocalTemplateManager.init(null)
    }

    /** The categories that have their templates in the controller's state. */
    fun DiscoveryController.loadedCategories(): Int = state?.templateCategoryChildren?.values?.count { it.size == 2 } ?: 0

    /**
     * Each round sleeps 20 ms and advances the looper 50 ms, for up to 10 s. It does not assert,
     * so the caller must check the condition itself.
     */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
