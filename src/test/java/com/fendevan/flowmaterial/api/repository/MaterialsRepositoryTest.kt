/*
 * Tests MaterialsRepository over an in-memory Room MaterialDatabase and a Retrofit
 * FlowMaterialsApi. The API's OkHttp interceptor records each URL and always answers 200 with
 * serverJson. setUp builds fresh ones per test and wires the API and DAOs into the repository's
 * fields, and tearDown closes the database. The tests check the first page (cache first, then the
 * server list, with dropped rows marked), a later page served from the cache alone, and that
 * storing a fetched material keeps an existing row's local status.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import androidx.room.Room
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.database.MaterialDatabase
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The material list pages: local cache first, server refresh of the first page, local rows kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])  // the int-list converter reads the app's Gson
class MaterialsRepositoryTest {

    private lateinit var db: MaterialDatabase
    private lateinit var repository: MaterialsRepository
    /**
     * URLs of every request in order; an empty list shows that no server call was made.
     */
    private val requests = mutableListOf<String>()
    /**
     * The default body is a success with an empty list; a test overrides it before calling the
     * repository.
     */
    private var serverJson = """{"code":1,"data":{"list":[]}}"""

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the runBlocking tests query the DAOs on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MaterialDatabase::class.java)
            .allowMainThreadQueries().build()
        // The server answers through Retrofit and its Gson converter, as the material API does.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(serverJson.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // The localhost base URL is never connected to, because the interceptor answers without
        // calling proceed.
        val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(FlowMaterialsApi::class.java)
        // The fields are set by hand in place of injection, and all four DAOs come from the same
        // in-memory database.
        repository = MaterialsRepository().apply {
            materialsApi = api
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
            materialFavoriteDao = db.favoriteDao()
            materialRecentUseDao = db.recentUseDao()
        }
    }

    @After
    fun tearDown() = db.close()

    /**
     * Cached rows start in category c1 with localStatus 1, ordered by sortIndex.
     */
    private fun material(id: String, sort: Int) =
        Material(categoryId = "c1", uniqueId = id, name = "m$id", sortIndex = sort, localStatus = 1)

    @Test
    fun firstPageShowsTheCacheThenTheServerListAndHidesWhatTheServerDropped() = runBlocking {
        db.categoryChildrenDao().insert(MaterialCategoryChildren(uniqueId = "c1", count = 3))
        db.materialDao().insertAll(listOf(material("a", 0), material("b", 1)))
        serverJson = """{"code":1,"data":{"list":[
            {"unique_id":"a","category_id":"c1","name":"ma","order":0},
            {"unique_id":"x","category_id":"c1","name":"mx","order":1}]}}"""

        // Page 1 of size 50. The flow emits once from the cache and once after the fetch, so
        // toList collects two lists.
        val pages = repository.getMaterialsByCategoryId("c1", 1, 50).toList()

        assertEquals(listOf(listOf("a", "b"), listOf("a", "x")), pages.map { page -> page.map { it.uniqueId } })
        assertEquals(1, requests.size)
        assertTrue(requests[0].contains("category_id=c1"))
        // b is cached but missing from the server list, so it ends with localStatus 2; x, new from
        // the server, is stored with 1.
        assertEquals(2, db.materialDao().findById("b")!!.localStatus)
        assertEquals(1, db.materialDao().findById("x")!!.localStatus)
        // Querying local status 1 now returns a and x, so b is hidden from the list though its row
        // remains.
        assertEquals(listOf("a", "x"), db.materialDao().getLocalMaterialsPage("c1", 50, 0, 1)!!.map { it!!.uniqueId })
    }

    @Test
    fun aLaterCachedPageIsServedWithoutAskingTheServer() = runBlocking {
        // The category claims 10 materials, but only a, b and c are cached.
        db.categoryChildrenDao().insert(MaterialCategoryChildren(uniqueId = "c1", count = 10))
        db.materialDao().insertAll(listOf(material("a", 0), material("b", 1), material("c", 2)))

        // Page 2 of size 2 starts at offset 2, which holds only c. The flow emits that single list
        // and no request is recorded.
        val pages = repository.getMaterialsByCategoryId("c1", 2, 2).toList()

        assertEquals(listOf(listOf("c")), pages.map { page -> page.map { it.uniqueId } })
        assertTrue(requests.isEmpty())
    }

    @Test
    fun storingAFetchedMaterialKeepsItsLocalStatus() = runBlocking {
        db.materialDao().insert(material("a", 0))

        // a already exists with localStatus 1: the renamed copy replaces its name but keeps that
        // status. n is new and is stored with localStatus 2.
        repository.insertMaterialIfExistKeepLocalData(Material(categoryId = "c1", uniqueId = "a", name = "renamed"))
        repository.insertMaterialIfExistKeepLocalData(Material(categoryId = "c1", uniqueId = "n", name = "new"))

        val kept = db.materialDao().findById("a")!!
        assertEquals("renamed", kept.name)
        assertEquals(1, kept.localStatus)
        assertEquals(2, db.materialDao().findById("n")!!.localStatus)
    }
}
