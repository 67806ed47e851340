/*
 * Runs a real download against a local HttpServer that serves a small fixed byte array.
 * ZipDownloader starts the progress screen, and the intent it starts with carries the savePath and
 * tempPath that the checks read back. The test registers itself on EventBus and counts the
 * CommandZipFileDownloadedEvent posts. setUp has to run first: it installs an injector for the
 * screen and a default Fetch configuration. In the second test the server holds its response on a
 * latch until after the screen is minimized. The download then finishes under the floating window
 * bound from FloatingWindowService.
 */
package com.fendevan.common.ui.download

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.common.CommonApplication
import app.common.TestApplication
import app.download.ZipDownloader
import com.fendevan.common.R
import com.fendevan.common.component.floatingwindow.FloatingWindowService
import com.fendevan.common.events.CommandZipFileDownloadedEvent
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.sun.net.httpserver.HttpServer
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import dagger.android.AndroidInjector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * A command's zip download: the progress screen follows the task that the download manager holds,
 * and when it ends the zip is moved from its temporary name to its own and announced; minimized, the
 * download goes on in the floating window, which announces it instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FileDownloadProgressActivityTest {

    /**
     * Filled by onZip. Each test expects exactly one announcement per download.
     */
    private val announced = ArrayList<CommandZipFileDownloadedEvent>()

    /**
     * Only receives events while the test instance is registered. Every test unregisters in
     * finally, so later tests do not see stale events.
     */
    @Subscribe
    fun onZip(event: CommandZipFileDownloadedEvent) {
        announced.add(event)
    }

    /**
     * 4 + 18 = 22 bytes. Its length is the Content-Length both servers send, and the downloaded
     * file is compared with it byte for byte.
     */
    private val zip = byteArrayOf(0x50, 0x4b, 0x05, 0x06) + ByteArray(18)

    /**
     * Installs an injector factory for FileDownloadProgressActivity that hands
     * DownloadActivityInjector the app component's timeline engine. It must run before the screen
     * is built.
     */
    private fun setUp(): TestApplication {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        app.injectorFactories[FileDownloadProgressActivity::class.java] = Provider {
            AndroidInjector.Factory<FileDownloadProgressActivity> {
                AndroidInjector { DownloadActivityInjector.injectActivity(it, component.getTimelineEngine()) }
            }
        }
        // Gives Fetch's default instance a configuration built from the test application before
        // ZipDownloader starts a task.
        Fetch.Impl.setDefaultInstanceConfiguration(FetchConfiguration.Builder(app).build())
        return app
    }

    /**
     * Unlike waitUntil elsewhere, this does not assert on timeout. Callers assert right after it.
     */
    private fun idle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theScreenFollowsTheDownloadThenMovesTheZipInPlaceAndAnnouncesIt() {
        val app = setUp()
        // Port 0 picks a free port, which the download URL reads back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/pack.zip") { exchange ->
                exchange.sendResponseHeaders(200, zip.size.toLong())
                exchange.responseBody.use { it.write(zip) }
            }
            start()
        }
        EventBus.getDefault().register(this)
        try {
            // subscribe() with no callbacks just starts the download. The activity it launches is
            // picked up from the application's shadow.
            ZipDownloader.createDownloadCompletable(app, "http://127.0.0.1:${server.address.port}/pack.zip", 3).subscribe()
            val started = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(FileDownloadProgressActivity::class.java, started).setup().get()

            val deadline = System.currentTimeMillis() + 10_000
            // The screen finishing marks the end of the download it follows.
            while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(activity.isFinishing)
            val saved = File(started.getStringExtra("savePath")!!)
            assertArrayEquals(zip, saved.readBytes())
            // The temporary file must be gone once the zip has been moved to its own name.
            assertFalse(File(started.getStringExtra("tempPath")!!).exists())
            assertEquals(1, announced.size)
        } finally {
            EventBus.getDefault().unregister(this)
            server.stop(0)
        }
    }

    @Test
    fun minimizeHandsTheDownloadToItsFloatingWindowWhichAnnouncesTheZip() {
        val app = setUp()
        // the server holds the body back until the screen is minimized
        val release = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/slow.zip") { exchange ->
                release.await(10, TimeUnit.SECONDS)
                exchange.sendResponseHeaders(200, zip.size.toLong())
                exchange.responseBody.use { it.write(zip) }
            }
            start()
        }
        // Binding to this component hands the activity the created service's own binder, so the
        // minimized download reaches this service instance.
        val service = Robolectric.buildService(FloatingWindowService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FloatingWindowService::class.java), service.onBind(null))
        // Overlay permission is granted so the service may add its floating window.
        ShadowSettings.setCanDrawOverlays(true)
        // The shadow window manager lists the views the service has added, which is how the window
        // is found and later seen to leave.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))
        EventBus.getDefault().register(this)
        try {
            ZipDownloader.createDownloadCompletable(app, "http://127.0.0.1:${server.address.port}/slow.zip", 3).subscribe()
            val started = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(FileDownloadProgressActivity::class.java, started).setup().get()

            activity.findViewById<View>(R.id.tvBtnMinimize).performClick()
            idle { activity.isFinishing }
            assertTrue(activity.isFinishing)
            // single() also asserts that exactly one floating progress window was added.
            val window = windows.views.filterIsInstance<FileDownloadProgressFloatingWindow>().single()
            assertTrue(window.isAttachedToWindow)

            // the window now follows the task: when it ends, the window announces the zip and goes
            release.countDown()
            // Waits until the zip has been announced and the window has been removed.
            idle { announced.isNotEmpty() && window !in windows.views }
            assertEquals(1, announced.size)
            // In this path the zip bytes are read from tempPath, unlike the first test, where the
            // file at tempPath must be gone.
            assertArrayEquals(zip, File(started.getStringExtra("tempPath")!!).readBytes())
            assertFalse(window in windows.views)
        } finally {
            // Also releases the server thread if the test failed before the countDown above. A
            // second countDown on a latch already at zero has no effect.
            release.countDown()
            EventBus.getDefault().unregister(this)
            server.stop(0)
        }
    }
}
