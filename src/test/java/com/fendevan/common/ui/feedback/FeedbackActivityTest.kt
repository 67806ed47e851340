/*
 * Drives the feedback screen and its view model against an in-process HTTP server that is started
 * before each test on a free loopback port. The server records each request's path and body and
 * answers by path: upload links built from the MD5s in the request, an ETag header for the picture
 * upload, one similar question, and a bare success code for anything else. Setup then registers an
 * injector for FeedbackActivity and a view model factory whose repository's Retrofit API points at
 * that server. The screen or view model must therefore be built only after startServer has run.
 * Tests check the order and content of the recorded requests.
 */
package com.fendevan.common.ui.feedback

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.feedback.FeedbackRepository
import app.prefs.DevicePreferences
import com.fendevan.common.R
import com.fendevan.common.component.api.FeedbackApi
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.sun.net.httpserver.HttpServer
import dagger.android.AndroidInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider

/**
 * Feedback goes to the feedback service, here a local server that the test's graph points the
 * service's API at: the form checks its fields, asks for upload links, sends the collected
 * feedback and thanks the user; similar questions are looked up from two typed characters on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FeedbackActivityTest {

    /** path and body of each request the server got */
    private val requests = CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * Created for each test in startServer and stopped in stopServer; port 0 lets the system pick
     * a free port, which is read back through server.address.port.
     */
    private lateinit var server: HttpServer
    /**
     * Evaluated on every access, so it gives the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // One context at the root catches every path, so each request the app sends is
            // recorded, including ones a test does not look for.
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                // Recorded before the reply is built, because the file branch reads
                // requests.last() to get the body of this same request.
                requests.add(path to exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                val reply = when (path) {
                    "/feedback/api/v1/public/feedback/file" -> pictureLinks(requests.last().second)
                    "/upload/pic-1" -> {
                        // This header is the only reply to an upload; the collect request is later
                        // expected to list etag-1 for pic-1.
                        exchange.responseHeaders.add("ETag", "etag-1")
                        ""
                    }
                    "/feedback/api/v1/public/feedback/similar" -> """{"code":1,"data":["Export stops at 99%"]}"""
                    else -> """{"code":1}"""
                }.toByteArray()
                // Every reply is labelled JSON, including the empty upload reply.
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The exact length is sent; a length of 0, as for the empty upload reply, makes
                // HttpExchange use a chunked body, which closing the stream below ends.
                exchange.sendResponseHeaders(200, reply.size.toLong())
                // Closing the response body completes the exchange.
                exchange.responseBody.use { it.write(reply) }
            }
            // With no executor set, requests are handled on a thread created by start() rather
            // than on the test thread, which is why requests is a CopyOnWriteArrayList.
            start()
        }
        // what App's graph binds for this screen: its members injector and its view model factory
        val component = CommonApplication.getAppComponent(app)
        // Keyed by the activity class; each injection calls
        // FeedbackActivityInjector.injectActivity with the account manager from the app component.
        app.injectorFactories[FeedbackActivity::class.java] = Provider {
            AndroidInjector.Factory<FeedbackActivity> {
                AndroidInjector { FeedbackActivityInjector.injectActivity(it, component.getAccountManager()) }
            }
        }
        // Retrofit resolves the API's relative paths against this base URL, so the paths the
        // server records start with /feedback/.
        val repository = FeedbackRepository().apply {
            feedbackApi = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/feedback/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(FeedbackApi::class.java)
        }
        // Both screen tests and viewModel() get their FeedbackViewModel from this entry, so their
        // requests reach the local server.
        app.viewModelFactories[FeedbackViewModel::class.java] = FeedbackMavericksFactory(
            FeedbackViewModel_Factory.create({ app }, { repository }, { DevicePreferences(app) })
        )
    }

    /**
     * Stops without waiting (delay 0); the next test creates a new server on a newly chosen port.
     */
    @After
    fun stopServer() = server.stop(0)

    /** one upload link on this server for each picture the request names by its MD5 */
    private fun pictureLinks(request: String): String {
        // Each "md5":"<hex>" in the body becomes one picture entry. Every entry reuses unique_id
        // pic-1 and the same single-part endpoint on this server, so a request naming two pictures
        // gets two entries with the same id, and a request naming none gets an empty pictures
        // array.
        val pictures = Regex("\"md5\":\"([0-9a-f]+)\"").findAll(request).map {
            """{"unique_id":"pic-1","md5":"${it.groupValues[1]}","multipart_info":{"expire":0,"part_num":1,"upload_id":"up-1",""" +
                """"multipart_upload_endpoints":{"1":"http://127.0.0.1:${server.address.port}/upload/pic-1"}}}"""
        }.joinToString(",")
        // Wrapped in code 1, the same success code the other JSON replies use.
        return """{"code":1,"data":{"pictures":[$pictures]}}"""
    }

    /**
     * Alternates a 20 ms sleep, which gives the server thread and background work time, with
     * draining the main looper so that posted callbacks run. It gives up after 10 s without
     * failing, which leaves the assertions after it to report what is missing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun checksTheFormThenSendsTheFeedbackAndThanksTheUser() {
        // Mavericks reads the screen's argument from the mavericks:arg extra.
        val intent = Intent(app, FeedbackActivity::class.java)
            .putExtra("mavericks:arg", FeedbackArgument(FeedbackType.Suggestion))
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are ready for clicks.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val content = activity.findViewById<EditText>(R.id.etFeedbackContent)
        val email = activity.findViewById<EditText>(R.id.etContactEmail)
        val submit = activity.findViewById<View>(R.id.btnSubmit)
        // a suggestion is no core type: no log to send
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llUploadFile).visibility)

        // With the content still empty, the content error appears.
        submit.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvContentError).visibility)
        content.setText("Export stops at 99%")
        email.setText("not an address")
        // The content is now valid but the email is not, so this submit stops at the email check.
        submit.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmailError).visibility)
        // Neither rejected submit reached the server.
        assertTrue(requests.isEmpty())

        email.setText("user@example.com")
        submit.performClick()
        // Returns once the success dialog's tag is found, or after 10 s; the assertion below fails
        // in the second case.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("FeedbackSuccessDialog") != null }

        assertTrue(activity.supportFragmentManager.findFragmentByTag("FeedbackSuccessDialog") != null)
        // (the typed description may also start a similar-question search: not this job)
        val sent = requests.filter { !it.first.endsWith("/similar") }
        // The request for file links is sent before collect even when no screenshot is attached.
        assertEquals(listOf("/feedback/api/v1/public/feedback/file", "/feedback/api/v1/public/collect"), sent.map { it.first })
        val collected = sent[1].second
        // A suggestion is collected under the FLOWUSAGE group key, together with the email and
        // content typed above.
        assertTrue(collected.contains("FLOWUSAGE"))
        assertTrue(collected.contains("user@example.com"))
        assertTrue(collected.contains("Export stops at 99%"))
    }

    @Test
    fun fromSettingsTheTypeSheetOpensFirstAndThePickedTypeIsShown() {
        // the settings screen opens feedback this way
        val intent = Intent(app, FeedbackActivity::class.java)
            .putExtra("mavericks:arg", FeedbackArgument(FeedbackType.Bug, true))
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        // The sheet is added after setup returns, so the test waits for its view to exist.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("ChooseFeedbackTypeFragment")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("ChooseFeedbackTypeFragment")!!
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvList)
        // Measured and laid out by hand at 1080x1920 so that the RecyclerView binds its rows as
        // child views that can be found and clicked.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The row is found by its title text, not by its position.
        val suggestion = rows.first { (it.findViewById<TextView>(R.id.tvTitle)?.text ?: "") == "Suggestion" }
        // The screen started as Bug, so the Suggestion row has no selection mark.
        assertEquals(View.GONE, suggestion.findViewById<View>(R.id.ivSelected).visibility)

        suggestion.performClick()
        idleUntil { activity.findViewById<TextView>(R.id.tvType).text == "Suggestion" }

        assertEquals("Suggestion", activity.findViewById<TextView>(R.id.tvType).text.toString())
        // a suggestion sends no log
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llUploadFile).visibility)
        // Accepts a dismissal that is still in progress as well as one that has finished.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }

    /**
     * Builds a view model for a Bug argument straight from the factory registered in startServer,
     * without any screen.
     */
    private fun viewModel(): FeedbackViewModel =
        (app.viewModelFactories[FeedbackViewModel::class.java] as FeedbackMavericksFactory)
            .createViewModel(FeedbackViewState(FeedbackArgument(FeedbackType.Bug)))

    /** the state once every pending change is applied */
    private fun FeedbackViewModel.settled() = runBlocking { awaitState() }

    @Test
    fun aSubmitThatFailsReportsTheFailureOnly() {
        // a feedback service that can't be reached: the port was free a moment ago
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        // Binding port 0 and then closing the socket at once yields a port with nothing listening
        // on it, so the calls fail to connect.
        val unreachable = FeedbackRepository().apply {
            feedbackApi = Retrofit.Builder().baseUrl("http://127.0.0.1:$closedPort/feedback/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(FeedbackApi::class.java)
        }
        // Built with its own factory so that it uses the unreachable repository instead of the one
        // registered in startServer.
        val viewModel = FeedbackMavericksFactory(
            FeedbackViewModel_Factory.create({ app }, { unreachable }, { DevicePreferences(app) })
        ).createViewModel(FeedbackViewState(FeedbackArgument(FeedbackType.Bug)))

        viewModel.onSubmit("The export stops", "user@example.com", false)
        // settled() blocks on awaitState, so each check sees the state after all queued changes;
        // the loop waits until an effect is pending.
        idleUntil { viewModel.settled().pendingUiEffects.isNotEmpty() }
        // One more drain lets any further effect land before the exact list is compared.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one effect: a finish that failed.
        assertEquals(listOf(FeedbackRequestFinish(false)), viewModel.settled().pendingUiEffects)
    }

    @Test
    fun similarQuestionsNeedTwoCharactersAndStopOnceHidden() {
        val viewModel = viewModel()
        // A single character sends nothing, so only the two-character query reaches the server.
        viewModel.getSimilarFeedbackList("e")
        viewModel.getSimilarFeedbackList("ex")
        idleUntil { viewModel.settled().similarFeedbackList.isNotEmpty() }

        assertEquals(listOf("Export stops at 99%"), viewModel.settled().similarFeedbackList)
        // Exactly one request, and its body carries "ex".
        assertEquals(1, requests.size)
        assertTrue(requests[0].second.contains("\"ex\""))

        // After hiding, a new query leaves the list empty, and even after the looper drains no
        // second request has been sent.
        viewModel.hideSimilarSearch()
        viewModel.getSimilarFeedbackList("export")
        assertTrue(viewModel.settled().similarFeedbackList.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, requests.size)
    }

    @Test
    fun screenshotsGoToTheirUploadLinksAndTheFeedbackListsTheirETags() {
        // Four known bytes, so that the upload body can be compared exactly.
        val screenshot = File(app.cacheDir, "screenshot.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val viewModel = viewModel()
        viewModel.importPhoto(screenshot.path)
        viewModel.onSubmit("The export stops", "user@example.com", false)
        idleUntil { requests.any { it.first.endsWith("/collect") } }

        // First the links are requested, then the one picture is sent to the endpoint that reply
        // gave, then collect is sent.
        assertEquals(listOf("/feedback/api/v1/public/feedback/file", "/upload/pic-1", "/feedback/api/v1/public/collect"),
            requests.map { it.first })
        assertTrue(requests[0].second.contains("\"file_name\":\"screenshot.png\""))
        // The upload body is the raw file content, here read as the UTF-8 characters 1 to 4.
        assertEquals("\u0001\u0002\u0003\u0004", requests[1].second)
        // The ETag from the upload reply's header comes back in collect, together with the file id
        // and upload id from the links reply and part index 1.
        assertTrue(requests[2].second.contains(""""picture_etags":[{"file_id":"pic-1","upload_id":"up-1","etags":[{"etag":"etag-1","part_index":1}]}]"""))
    }

    @Test
    fun photoUploadIsOfferedOutsideTheInZoneOnly() {
        assertTrue(viewModel().settled().showUploadPhoto)
        // The zone is set before the second view model is built; the first view model, built with
        // the default zone, offers photo upload.
        DevicePreferences(app).launchappZone = "in"
        assertFalse(viewModel().settled().showUploadPhoto)
    }
}
