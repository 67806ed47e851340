/*
 * Runs TemplateRepository against a proxy TemplateApi and an in-memory Room database. Each server
 * answer is a mutable field that a test sets before calling, and the proxy records the arguments
 * it receives so the tests can check how the repository calls the API. setUp swaps the
 * repository's DAOs and prefs for in-memory ones, so what it stores can be read back through the
 * same database. Any API method without a case in the proxy fails the test.
 */
package com.fendevan.template.component.repository

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import androidx.room.Room
import com.fendevan.template.component.database.OnlineTemplateDatabase
import com.fendevan.template.component.repository.model.LikeTemplate
import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.PageInfo
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.template.component.repository.model.TemplateSpecificationResult
import app.template.TemplatePrefs
import kotlinx.coroutines.flow.single
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import com.ui.rxcache.stategy.RxCacheStrategy
import io.reactivex.Observable
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Browsing a template category through the repository the list screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplateRepositoryTest {

    /**
     * Rebuilt in setUp and closed in tearDown, so each test starts with empty tables.
     */
    private lateinit var db: OnlineTemplateDatabase
    /**
     * The answer to the next category page request; a test sets it before loading.
     */
    private var categoryPage: ApiResponse<TemplateListResult> = ApiResponse()
    /**
     * One entry per category request: its arguments without the last one.
     */
    private val requestedPages = mutableListOf<List<Any?>>()

    /** The server: answers the category page request, any other call fails the test. */
    private var likedIds: ApiResponse<LikeTemplatesId> = ApiResponse()
    /**
     * The answer for the latest templates list; set to a refusal midway in one test.
     */
    private var latestPage: ApiResponse<TemplateListResult> = ApiResponse()
    /**
     * The ids the repository asked for by id, split from the comma-joined argument.
     */
    private val requestedIds = mutableListOf<String>()
    private var searchPage: ApiResponse<TemplateListResult> = ApiResponse()
    /**
     * The full argument lists of the search requests.
     */
    private val requestedSearches = mutableListOf<List<Any?>>()
    /**
     * The answer for the template sizes request.
     */
    private var specifications: ApiResponse<TemplateSpecificationResult> = ApiResponse()

    /** The server: answers the category page, liked ids and templates-by-ids requests, any other call fails the test. */
    private val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, args ->
        when (method.name) {
            "getTemplatesByCategoryV2" -> categoryPage.also { requestedPages += args.dropLast(1) }
            "getLikeTemplatesId" -> Observable.just(likedIds)
            "getRecentlyLatestTemplateList" -> latestPage
            "searchTemplates" -> Observable.just(searchPage).also { requestedSearches += args.toList() }
            "getTemplateSpecifications" -> specifications
            "getTemplatesByIds" -> Observable.just(ApiResponse<List<OnlineTemplate>>().apply {
                // The by-ids answer is built from the request itself: "3,5" yields templates with
                // ids 3 and 5 and uuids "t3" and "t5".
                code = 1
                data = (args[0] as String).split(",").also { requestedIds += it }.map { template("t$it").copy(id = it.toInt()) }
            })
            else -> error("unexpected call ${method.name}")
        }
    } as TemplateApi

    private lateinit var repository: TemplateRepository

    @Before
    fun setUp() {
        // Main thread queries are allowed because the tests call the DAOs directly from the test
        // thread inside runBlocking.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OnlineTemplateDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        // The factory's repository gets its DAOs and prefs replaced, so its storage is this test's
        // database.
        repository = TemplateRepositoryFactory.newInstance(api).apply {
            onlineTemplateDao = db.onlineTemplateDao()
            likeTemplateDao = db.likeTemplateDao()
            templateCategoryChildDao = db.templateCategoryChildDao()
            templatePreference = TemplatePrefs(RuntimeEnvironment.getApplication())
        }
    }

    @After
    fun tearDown() = db.close()

    /**
     * The id is derived from the uuid's hashCode, and every template sits in category "c1".
     */
    private fun template(uuid: String) = OnlineTemplate(id = uuid.hashCode(), uuid = uuid, categoryId = "c1")

    @Test
    fun aCategoryPageIsEmittedAndKeptLocally() = runBlocking {
        categoryPage = ApiResponse<TemplateListResult>().apply {
            code = 1
            data = TemplateListResult(listOf(template("a"), template("b")), PageInfo(count = 2))
        }

        // Called with ("c1", 4, 2, 20). The proxy records the arguments as 2, 20, 4, "c1", which
        // is the order the repository passes them to the API.
        val pages = repository.loadOnlineTemplatesByCategory("c1", 4, 2, 20).toList()

        assertEquals(listOf(listOf("a", "b")), pages.map { page -> page.map { it.uuid } })
        assertEquals(listOf(2, 20, 4, "c1"), requestedPages.single().take(4))
        // Sorted, because only the stored set is checked, not the order in which the DAO returns
        // it.
        assertEquals(listOf("a", "b"), db.onlineTemplateDao().getPageByCategoryId("c1", 10, 0).map { it.uuid }.sorted())
    }

    @Test
    fun aRefusedPageEmitsNothingAndStoresNothing() = runBlocking {
        // A refusal is code 500 with a message. The flow completes without emitting, and nothing
        // is written to the database.
        categoryPage = ApiResponse<TemplateListResult>().apply { code = 500; msg = "busy" }

        assertEquals(emptyList<List<OnlineTemplate>>(), repository.loadOnlineTemplatesByCategory("c1", 4, 1, 20).toList())
        assertEquals(emptyList<OnlineTemplate>(), db.onlineTemplateDao().getPageByCategoryId("c1", 10, 0))
    }

    @Test
    fun theCountOfACategoryIsTheOneStoredWithIt() = runBlocking {
        // The count is read from the stored category child, not from the server; an unknown
        // category gives 0.
        db.templateCategoryChildDao().insertAll(listOf(TemplateCategoryChild(unique_id = "c1", count = 37)))

        assertEquals(listOf(37), repository.loadOnlineTemplatesCountByCategory("c1").toList())
        assertEquals(listOf(0), repository.loadOnlineTemplatesCountByCategory("unknown").toList())
    }

    @Test
    fun aLikeIsKeptUntilItIsUndone() = runBlocking {
        // Liking stores a row for id 7 with its creation type 4; unliking deletes the row.
        repository.updateFavorite(7, true, 4)
        assertNotNull(db.likeTemplateDao().getById(7))
        assertEquals(4, db.likeTemplateDao().getById(7)!!.creationType)

        repository.updateFavorite(7, false, 4)
        assertNull(db.likeTemplateDao().getById(7))
    }

    @Test
    fun theServersLikedIdsReplaceTheStoredOnesOfTheirCreationType() = runBlocking {
        // Stored before the sync: id 1 with type 4 and id 2 with type 2.
        db.likeTemplateDao().insertAll(listOf(LikeTemplate(1, 4), LikeTemplate(2, 2)))
        likedIds = ApiResponse<LikeTemplatesId>().apply {
            code = 1
            data = LikeTemplatesId(PageInfo(count = 2), listOf(LikeTemplate(3, 4), LikeTemplate(5, 4)))
        }

        // FirstRemote asks the server first. The pair holds the server's count and the templates
        // fetched by their liked ids.
        val firstPage = repository.getLikeTemplates(RxCacheStrategy.FirstRemote, 4).blockingFirst()

        assertEquals(2, firstPage.first)
        assertEquals(listOf(3, 5), firstPage.second.map { it.id })
        // The liked ids are sent as one comma-joined request, "3,5".
        assertEquals(listOf("3", "5"), requestedIds)
        // Type 4's old like is gone, type 2's stays.
        assertNull(db.likeTemplateDao().getById(1))
        assertNotNull(db.likeTemplateDao().getById(2))
        assertNotNull(db.likeTemplateDao().getById(5))
    }

    @Test
    fun theLatestFirstPageIsKeptAndShownFirstWhileTheServerRefuses() = runBlocking {
        // This first page is marked as the last page, with a count of 2.
        latestPage = ApiResponse<TemplateListResult>().apply {
            code = 1
            data = TemplateListResult(listOf(template("a"), template("b")), PageInfo(count = 2, isLastPage = true))
        }
        // Each emission is a triple of templates, the last-page flag and the count.
        val fresh = repository.getRecentlyLatestTemplateList(arrayOf(9), 1, 20, true).toList()
        assertEquals(listOf(Triple(listOf("a", "b"), true, 2)), fresh.map { Triple(it.first.map { t -> t.uuid }, it.second, it.third) })

        latestPage = ApiResponse<TemplateListResult>().apply { code = 500; msg = "busy" }
        val offline = repository.getRecentlyLatestTemplateList(arrayOf(9), 1, 20, true).toList()
        // The kept copy is not known to be the last page; the refusal ends the list quietly.
        assertEquals(listOf(Triple(listOf("a", "b"), false, 2)), offline.map { Triple(it.first.map { t -> t.uuid }, it.second, it.third) })
    }

    @Test
    fun aSearchAsksForItsKeywordWithThePublicFiltersAndAnAnswerWithoutDataIsAnEmptyPage() {
        searchPage = ApiResponse<TemplateListResult>().apply {
            code = 1
            data = TemplateListResult(listOf(template("a"), template("b")), PageInfo(count = 2))
        }
        // The caller's four arguments go through in order, and the repository appends two more
        // after them.
        assertEquals(listOf("a", "b"), repository.searchTemplates(1, 100, "cat", 4).blockingFirst().map { it.uuid })
        assertEquals(listOf(1, 100, "cat", 4, "1,2,3", 124), requestedSearches.single().take(6))

        // Code 1 with no data is not a failure: the search emits an empty list.
        searchPage = ApiResponse<TemplateListResult>().apply { code = 1 }
        assertEquals(emptyList<OnlineTemplate>(), repository.searchTemplates(1, 100, "cat", 4).blockingFirst())
    }

    @Test
    fun theSizesComeFromTheServerAndOnlyTheThreeLatestUsedAreKept() = runBlocking {
        specifications = ApiResponse<TemplateSpecificationResult>().apply {
            code = 1
            data = TemplateSpecificationResult(listOf(TemplateSpecification(uniqueId = "story"), TemplateSpecification(uniqueId = "post")), 3)
        }
        assertEquals(listOf("story", "post"), repository.getTemplateSpecifications().single().map { it.uniqueId })

        // Given five ids, only the first three are kept, in the order they were given.
        repository.saveTemplateSpecificationsUsed(listOf("e", "d", "c", "b", "a"))
        assertEquals(listOf("e", "d", "c"), repository.getTemplateSpecificationsUsed())

        specifications = ApiResponse<TemplateSpecificationResult>().apply { code = 500; msg = "busy" }
        // A refusal makes the flow throw a RetrofitResponseException that carries the server's
        // message.
        val refused = runCatching { repository.getTemplateSpecifications().single() }.exceptionOrNull()
        assertEquals("busy", (refused as RetrofitResponseException).msg)
    }
}
