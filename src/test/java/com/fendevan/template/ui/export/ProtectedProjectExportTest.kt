/*
 * Runs the image-text export screen under Robolectric against a local HTTP server and checks which
 * share-server calls the export makes. The server records each request's method and path and
 * answers every request with the same JSON share config for this test's shareId. The test saves a
 * one-page draft tagged with that share id and installs the template graph with a throwing
 * TemplateApi and a real export view-model factory. It then opens the screen, points the "vnflow"
 * domain at the server, clicks Export and drives the GL player by hand so that a frame is
 * captured. It expects one GET of the config, then one PUT to its export path, and one shared Uri.
 */
package com.fendevan.template.ui.export

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.common.CommonApplication
import app.common.TestApplication
import app.media2.SliceHelper
import app.tip.TipPromptCheckerFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.TemplateInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.TemplateExportArgument
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.filledit.TemplateFillEditActivity
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videoplayer.GLVideoPlayer
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import com.sun.net.httpserver.HttpServer
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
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
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The image-text export of a protected shared project: its share config comes from the share server,
 * and the finished export is reported there, counting against the project's export limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProtectedProjectExportTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The random suffix gives each run its own share id, so the expected request paths below are
     * unique to this run.
     */
    private val shareId = "protected-" + UUID.randomUUID()
    /**
     * The server's handler threads append to this list while the test thread reads and compares
     * it, so a copy-on-write list is used.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, and the test reads it back from server.address.port
     * when it sets the domain.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked.add(exchange.requestMethod + " " + exchange.requestURI.path)
            // The same body answers every path and method, so both the config GET and the export
            // PUT get this reply.
            val body = """{"code":1,"data":{"unique_id":"$shareId","export_limit":5,"remaining_export_num":4,"valid_duration_of_second":600,"left_duration_of_second":300}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            // Closing the response body completes the exchange for the client.
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Stop(0) closes the server at once, without waiting for exchanges still in progress.
     */
    @After
    fun stop() = server.stop(0)

    /**
     * Polls for up to 10 seconds. Each round sleeps 20 ms of real time for background threads,
     * then advances the paused main looper by 50 ms so posted UI work runs. Example: a condition
     * that turns true in round 3 returns after about 60 ms of sleep and 150 ms of looper time. If
     * the condition never holds, the final assertTrue fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(condition())
    }

    /** A saved one-page image-text draft, shared to this user as a protected project. */
    private fun protectedDraft(): DraftBrief {
        // A random file name keeps images from separate calls apart.
        val image = File(app.filesDir, "tpl/${UUID.randomUUID()}.png").apply { parentFile?.mkdirs() }
        // An 8x8 red PNG is enough for SliceHelper to build a slice from it.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val brief = DraftBrief().apply { setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(System.nanoTime())) }
        val page = DraftPage().apply { localID = UUID.randomUUID().toString(); templateInfo = TemplateInfo(creationType = 4) }
        // createMetaAndDraft is a suspend function, so runBlocking runs it on the test thread; the
        // page's directory is the brief's directory plus the page's localID.
        val (meta, draft) = runBlocking {
            CreateMultiPageAlbumViewModel.createMetaAndDraft(
                brief.saveDirPath + File.separator + page.localID, SliceHelper.sliceFromPath(image.path)!!, 1080f, 1920f, "", "", null, false
            )
        }
        DraftManager.getInstance().save(brief, page, arrayListOf(page), meta, draft)
        // The share config is set on the brief after it is saved, and it reaches the screen
        // through the export argument; its last value is the id the server's paths are expected to
        // carry.
        return brief.apply { projectShareConfigInfo = ProjectShareConfigInfo(null, null, true, shareId) }
    }

    @Test
    fun theFinishedExportOfAProtectedProjectIsReportedToTheShareServer() {
        // The Gallery provider is registered under the MediaStore authority "media", so the
        // export's media-store calls reach it.
        Robolectric.setupContentProvider(ImageTextTemplateExportActivityTest.Gallery::class.java, "media")
        val component = CommonApplication.getAppComponent(app)
        val context = Provider { component.getContext() }
        val prefs = Provider { component.getAnalyticsTracker() }
        val debug = Provider { component.getSessionRepository() }
        // The export view-model factory is built from providers that read the app component on
        // demand.
        val factory = ImageTextTemplateExportViewModelFactory.create(
            context, Provider { component.getSplashAdRepository() }, prefs, Provider { component.getAnalytics() }, debug,
            TipPromptCheckerFactory.create(context, prefs, debug)
        )
        // The proxied TemplateApi throws on any call, so the test fails if the export touches the
        // template API; the fill-edit activity gets a no-op injector.
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(java.lang.reflect.Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, _, _ -> error("no template api in this job") } as TemplateApi),
            mapOf(ImageTextTemplateExportViewModel::class.java to ImageTextTemplateExportViewModelAssistedFactory.create(factory).get() as ViewModelFactory<*, *>),
            mapOf(TemplateFillEditActivity::class.java to { _: Any -> })
        )
        val intent = Intent(app, ImageTextTemplateExportActivity::class.java)
            .putExtra("mavericks:arg", TemplateExportArgument(protectedDraft(), "Template", "NewUXExportPhoto"))
        // setup() takes the activity through create, start, resume and visible before the test
        // reads it.
        val activity = Robolectric.buildActivity(ImageTextTemplateExportActivity::class.java, intent).setup().get()
        // The view model is read from the Kotlin lazy delegate field, so the test sees the same
        // instance the screen uses.
        val viewModel = ImageTextTemplateExportActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            .get(activity).let { (it as Lazy<*>).value as ImageTextTemplateExportViewModel }
        // Export needs the draft loaded, so the test waits for allDrafts to hold it.
        waitFor { withState(viewModel) { it.allDrafts.size == 1 } }
        // The view model's launch-config store resets the API domains when it is made, so the share server is set after.
        RetrofitUrlManager.getInstance().putDomain("vnflow", "http://127.0.0.1:${server.address.port}/")

        activity.findViewById<View>(R.id.tvExport).performClick()
        var player: ImageCaptureVideoPlayer? = null
        // The image-capture player is only made once export starts, so the test polls the private
        // field until it is set.
        waitFor {
            player = ImageTextTemplateExportViewModel::class.java.getDeclaredField("imageCapturePlayer").apply { isAccessible = true }.get(viewModel) as ImageCaptureVideoPlayer?
            player != null
        }
        val gl = ImageCaptureVideoPlayer::class.java.getDeclaredField("glVideoPlayer").apply { isAccessible = true }.get(player) as GLVideoPlayer
        // Robolectric has no GL surface, so the renderer's callbacks are called by hand: created,
        // sized 1080x1920 like the draft, made ready, and one frame drawn.
        gl.onSurfaceCreated(null, null)
        gl.onSurfaceChanged(null, 1080, 1920)
        gl.setReadyToStart(true)
        gl.onDrawFrame(null)

        // generateRequest becomes Success once the export has finished.
        waitFor { withState(viewModel) { it.generateRequest is Success } }
        // Comparing the whole list checks both the order, config before report, and that no other
        // request was made.
        assertEquals(
            listOf("GET /vnflow/api/v1/public/project/share/$shareId", "PUT /vnflow/api/v1/public/project/share/$shareId/export"),
            asked
        )
        assertEquals(1, withState(viewModel) { it.shareUris.size })
    }
}
