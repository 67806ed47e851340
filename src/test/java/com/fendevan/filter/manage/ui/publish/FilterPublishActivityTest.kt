package com.fendevan.filter.manage.ui.publish

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import app.common.CommonApplication
import app.common.TestApplication
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.account.ui.login.LoginActivity
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.data.bean.CustomFilterBean
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.database.FilterDatabase
import com.fendevan.data.database.OnlineFilterDatabase
import com.fendevan.filter.R
import com.fendevan.filter.manage.api.FilterApi
import com.fendevan.filter.manage.api.FilterRepositoryFactory
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBitmapFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Publishing my custom filter. The screen (route /filter/publish, view model from the filter
 * graph) shows the filter's name and sends a signed-out user to sign in; signed in, the upload asks
 * a loopback server for upload links, puts the four images, reports them with the name and protect
 * mode, and keeps the server's id on the local filter and the published filter in the online table.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterPublishActivityTest {

    private var server: HttpServer? = null
    private val requests = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        server?.stop(0)
    }

    /** A custom filter with its saved parameters and its four images on disk. */
    private fun customFilter(): Filter {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "publish").apply { mkdirs() }
        fun image(name: String) = File(dir, "$name.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        val saved = File(dir, "custom.json").apply { writeText(Gson().toJson(CustomFilterBean(filterName = "Dusk"))) }
        return Filter("mine-1", false, true, 0L, 0L, 0L, 0, 0, 1f, "", null,
            groupUUID = "custom", groupCategory = "Custom", name = "Dusk", customFilterSavePath = saved.path,
            imageUrl = image("cover"), imageThumbnailUrl = image("cover_t"),
            imageAfterFilterUrl = image("after"), afterFilterThumbnailUrl = image("after_t"))
    }

    /** On a phone's screen: the page doesn't scroll, and Robolectric's 470dp default ends above Publish. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theScreenShowsTheFilterAndSendsASignedOutUserToSignIn() {
        val app = RuntimeEnvironment.getApplication()
        emptyFilterDatabase()
        val intent = Intent(app, FilterPublishActivity::class.java)
            .putExtra(Mavericks.KEY_ARG, Argument(customFilter()))
        val activity = Robolectric.buildActivity(FilterPublishActivity::class.java, intent).setup().get()

        assertEquals("Dusk", activity.findViewById<EditText>(R.id.etFilterName)!!.text.toString())
        activity.findViewById<View>(R.id.tvPublish)!!.tapAtItsCentre()
        val started = ArrayList<String?>()
        waitFor("the sign-in screen") {
            started += generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }
            LoginActivity::class.java.name in started
        }
    }

    /** Answers the upload on a loopback server: links for the four images and the LUT, an ETag for each PUT, srv-9 for the report. */
    private fun answerUploads(): String {
        val loopback = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server = loopback
        val base = "http://127.0.0.1:${loopback.address.port}"
        loopback.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add("${exchange.requestMethod} $path")
            val sent = exchange.requestBody.readBytes().decodeToString()
            fun link(name: String) = """{"file_key":"k-$name","multipart_info":{"upload_id":"u-$name","part_num":1,""" +
                """"multipart_upload_endpoints":{"1":"$base/put/$name"}}}"""
            val body = when {
                path.startsWith("/put/") -> {
                    exchange.responseHeaders.add("ETag", "e-" + path.removePrefix("/put/"))
                    ""
                }
                path.endsWith("/filters/file") -> """{"code":1,"data":{"image":${link("cover")},"image_thumbnail":${link("cover_t")},""" +
                    """"image_after_filter":${link("after")},"image_after_filter_thumbnail":${link("after_t")},"filter":${link("lut")}}}"""
                else -> {
                    bodies.add(sent)
                    """{"code":1,"data":{"unique_id":"srv-9","title":"Dusk Light"}}"""
                }
            }.toByteArray()
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        loopback.start()
        return base
    }

    /** [filter] kept in an emptied local table, and the screen's view model over it, its repository asking [base]. */
    private fun publishViewModel(filter: Filter, base: String): FilterPublishViewModel {
        val app = RuntimeEnvironment.getApplication()
        val filterDb = emptyFilterDatabase()
        val onlineDb = OnlineFilterDatabase.getInstance(app)
        runBlocking(Dispatchers.IO) {
            onlineDb.clearAllTables()
            filterDb.filterDao.insertAll(filter)
        }
        val component = CommonApplication.getAppComponent(app)
        val accounts = component.getAccountManager()
        val api = Retrofit.Builder().baseUrl("$base/").addConverterFactory(GsonConverterFactory.create()).build()
            .create(FilterApi::class.java)
        val repository = FilterRepositoryFactory.create(
            Provider { api }, Provider { accounts }, Provider { onlineDb.onlineFilterCategoryDao },
            Provider { onlineDb.onlineFilterDao }, Provider { filterDb.filterDao }, Provider { onlineDb.filterFavoriteDao },
        ).get()
        return FilterPublishViewModelFactory.create(
            Provider { accounts }, Provider { filterDb.filterDao }, Provider { onlineDb.onlineFilterDao },
            Provider { repository }, Provider { component.getAnalytics() },
        ).get(FilterPublishViewState(Argument(filter)))
    }

    /** Publishes under [title] signed in as Ann, and waits until the published filter is kept. */
    private fun publishSignedIn(viewModel: FilterPublishViewModel, title: String) {
        val accounts = CommonApplication.getAppComponent(RuntimeEnvironment.getApplication()).getAccountManager()
        accounts.updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("a.png").build())
                .build(),
            false,
        )
        viewModel.uploadFilter(title)
        try {
            waitFor("the published filter to be kept") { withState(viewModel) { it.updateFilterRequest } is Success }
        } finally {
            // the filter graph is built once per process, over the account manager of the app that built it
            accounts.logout()
        }
    }

    @Test
    fun aSignedInUploadPutsTheImagesAndKeepsTheServersId() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = publishViewModel(customFilter(), answerUploads())

        viewModel.setChecked(false)
        publishSignedIn(viewModel, "Dusk Light")

        assertEquals("POST /api/v1/user/filters/file", requests.first())
        assertEquals(setOf("PUT /put/cover", "PUT /put/cover_t", "PUT /put/after", "PUT /put/after_t"),
            requests.filter { it.startsWith("PUT") }.toSet())
        assertEquals("POST /api/v1/user/filters", requests.last())
        val report = bodies.single()
        assertTrue(report, report.contains("\"title\":\"Dusk Light\"") && report.contains("\"is_protected\":false"))
        assertTrue(report, report.contains("\"etag\":\"e-after_t\""))
        runBlocking(Dispatchers.IO) {
            val kept = FilterDatabase.getInstance(app).filterDao.queryByUUID("mine-1")!!
            assertEquals("srv-9", kept.serverFilterId)
            val online = OnlineFilterDatabase.getInstance(app).onlineFilterDao.getOnlineFilterByUniqueId("srv-9")!!
            assertEquals(7, online.author?.userId)
        }
    }

    /** GPUImage draws through EGL, which Robolectric has not: this one hands the picture back unfiltered. */
    @Implements(GPUImage::class)
    class UnfilteredGPUImage {
        private var picture: Bitmap? = null

        @Suppress("UNUSED_PARAMETER")
        @Implementation
        fun __constructor__(context: Context) {
        }

        @Suppress("UNUSED_PARAMETER")
        @Implementation
        fun setFilter(filter: GPUImageFilter) {
        }

        @Implementation
        fun setImage(bitmap: Bitmap) {
            picture = bitmap
        }

        @Implementation
        fun getBitmapWithFilterApplied(): Bitmap = picture!!.copy(Bitmap.Config.ARGB_8888, false)
    }

    @Test
    @Config(shadows = [UnfilteredGPUImage::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
    fun publishingAfterTheCoverIsReplacedKeepsTheFiltersImage() {
        val filter = customFilter()
        val viewModel = publishViewModel(filter, answerUploads())
        viewModel.onUpdateCover(filter.imageUrl)
        waitFor("the new cover") { withState(viewModel) { it.updateCoverRequest } is Success }

        publishSignedIn(viewModel, "Dusk Light")

        // the new cover is moved into the filter's own image path, not deleted with the old one
        assertTrue(File(filter.imageUrl).exists())
    }

    @Test
    fun choosingACoverThatIsNoPictureFailsTheCoverRequest() {
        val notes = File(RuntimeEnvironment.getApplication().filesDir, "notes.txt").apply { writeText("not a picture") }
        val viewModel = publishViewModel(customFilter(), answerUploads())
        // as on a phone, a file that isn't a picture decodes to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false)

        viewModel.onUpdateCover(notes.path)

        waitFor("the cover request to fail") { withState(viewModel) { it.updateCoverRequest } is Fail }
    }
}
