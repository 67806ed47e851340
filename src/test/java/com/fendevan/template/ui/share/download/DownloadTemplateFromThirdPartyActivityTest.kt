/*
 * Robolectric tests for the screen that opens a shared third-party link in a web view and handles
 * the page's download. Each test starts a loopback HTTP server whose only working path serves a
 * fixed byte array. It installs the test graph with a template API that throws on any call and
 * registers itself on the default event bus to collect success events. `open` builds the screen
 * with the link and a return-mode flag. `pageStartsDownload` checks the page was loaded and then
 * fires the web view's download listener the way a page would. Tests check the handed-back result,
 * the fetched file and its event, or the failure toast.
 */
package com.fendevan.template.ui.share.download

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.common.TestApplication
import com.fendevan.flow.component.command.FlowCommandActivity
import dagger.android.AndroidInjector
import javax.inject.Provider
import app.template.TemplatePrefs
import com.fendevan.common.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.sun.net.httpserver.HttpServer
import download.thirdparty.DownloadThirdPartyTemplateSuccess
import download.thirdparty.ThirdPartyDownloadContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The third-party download screen: a shared link opens in its browser; the page's download is either handed back to the
 * caller or fetched here (from a loopback server) and announced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DownloadTemplateFromThirdPartyActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * Port 0 lets the system choose a free port; `url` reads the chosen port back from the
     * server's address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val downloaded = mutableListOf<DownloadThirdPartyTemplateSuccess>()
    /**
     * The bytes the server sends and that the downloaded file must equal.
     */
    private val templateBytes = "PK template".toByteArray()

    @Subscribe
    fun onDownloaded(event: DownloadThirdPartyTemplateSuccess) {
        downloaded += event
    }

    @Before
    fun setUp() {
        // The root context catches any path without a longer matching context and answers 404 with
        // no body, which is how the missing-file test fails.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        // Serves exactly `templateBytes` with a matching content length.
        server.createContext("/file/trip.vnt") { exchange ->
            exchange.sendResponseHeaders(200, templateBytes.size.toLong())
            exchange.responseBody.use { it.write(templateBytes) }
        }
        server.start()
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as TemplateApi
        // The template API fails on any call, so these flows must not call it.
        TemplateGraphForTests.install(TemplateRepositoryFactory.newInstance(api), emptyMap(), prefs = TemplatePrefs(app))
        // Registered after the graph is in place; `tearDown` unregisters before stopping the
        // server.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun open(returnTask: Boolean): ActivityController<DownloadTemplateFromThirdPartyActivity> {
        val intent = Intent(app, DownloadTemplateFromThirdPartyActivity::class.java)
            .putExtra("THIRD_PARTY_DOWNLOAD_LINK", url("/share/abc"))
            .putExtra("RETURN_DOWNLOAD_TASK", returnTask)
        return Robolectric.buildActivity(DownloadTemplateFromThirdPartyActivity::class.java, intent).setup()
    }

    /**
     * First checks that the web view's last loaded URL is the shared link. Then it calls the
     * download listener with the file URL, a user agent, a content disposition, a MIME type and
     * the byte count.
     */
    private fun pageStartsDownload(activity: Activity, path: String) {
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(url("/share/abc"), shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).downloadListener.onDownloadStart(url(path), "Test agent", "attachment; filename=\"trip.vnt\"", "application/zip", templateBytes.size.toLong())
    }

    /**
     * Unlike the share-code test's helper, this one gives up silently after 10 seconds and leaves
     * the following assertions to report. Each round sleeps 20 ms and advances the main looper by
     * 50 ms.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aShareCodesThirdPartyLinkOpensTheDownloadScreenInPlaceOfTheCommandScreen() {
        // the command screen (a push tap, a scanned or copied share code) hands its command to the command handler
        app.injectorFactories[FlowCommandActivity::class.java] = Provider { AndroidInjector.Factory<Any> { AndroidInjector { } } }
        // A command whose link parameter is the loopback share URL.
        val command = Intent(app, FlowCommandActivity::class.java).putExtra("command", "FLOW://template?link=" + url("/share/abc"))
        val caller = Robolectric.buildActivity(FlowCommandActivity::class.java, command).setup().get()

        val started = shadowOf(caller).nextStartedActivity
        assertEquals(DownloadTemplateFromThirdPartyActivity::class.java.name, started.component!!.className)
        assertEquals(url("/share/abc"), started.getStringExtra("THIRD_PARTY_DOWNLOAD_LINK"))
        // The command screen finishes itself once it has handed the link on.
        assertTrue(caller.isFinishing)
        val activity = Robolectric.buildActivity(DownloadTemplateFromThirdPartyActivity::class.java, started).setup().get()
        assertEquals(url("/share/abc"), shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun thePagesDownloadIsHandedBackInReturnMode() {
        val activity = open(returnTask = true).get()
        pageStartsDownload(activity, "/file/trip.vnt")

        val shadow = shadowOf(activity)
        assertTrue(activity.isFinishing)
        // `parseResult` turns the result code and intent back into a `DownloadRequestInfo`, which
        // must equal the arguments given to the download listener.
        val info = ThirdPartyDownloadContract().parseResult(shadow.resultCode, shadow.resultIntent)
        assertEquals(DownloadRequestInfo(url("/file/trip.vnt"), "Test agent", "attachment; filename=\"trip.vnt\"", "application/zip", templateBytes.size.toLong()), info)
    }

    @Test
    fun thePagesDownloadIsFetchedAndAnnounced() {
        val activity = open(returnTask = false).get()
        pageStartsDownload(activity, "/file/trip.vnt")
        // The test waits for the success event. The event must carry the original share link, not
        // the file URL, and its file must hold the served bytes.
        waitFor { downloaded.isNotEmpty() }

        val event = downloaded.single()
        assertEquals(url("/share/abc"), event.externalLink)
        assertArrayEquals(templateBytes, File(event.filePath).readBytes())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedDownloadIsToldAndNothingIsAnnounced() {
        val activity = open(returnTask = false).get()
        pageStartsDownload(activity, "/file/missing.vnt")
        // The test waits for a toast, which must be the download-failure string. No event may be
        // posted, and no "DownloadTemplateDialog" fragment may remain added unless it is being
        // removed.
        waitFor { ShadowToast.getLatestToast() != null }

        assertEquals(app.getString(com.fendevan.template.R.string.frv_download_Fail), ShadowToast.getTextOfLatestToast())
        assertTrue(downloaded.isEmpty())
        assertNull(activity.supportFragmentManager.findFragmentByTag("DownloadTemplateDialog")?.takeIf { it.isAdded && !it.isRemoving })
    }
}
