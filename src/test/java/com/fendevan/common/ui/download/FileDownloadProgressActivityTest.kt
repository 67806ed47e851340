package com.fendevan.common.ui.download

import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import app.download.ZipDownloader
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
import java.io.File
import java.net.InetSocketAddress
import javax.inject.Provider

/**
 * A command's zip download: the progress screen follows the task that the download manager holds,
 * and when it ends the zip is moved from its temporary name to its own and announced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FileDownloadProgressActivityTest {

    private val announced = ArrayList<CommandZipFileDownloadedEvent>()

    @Subscribe
    fun onZip(event: CommandZipFileDownloadedEvent) {
        announced.add(event)
    }

    @Test
    fun theScreenFollowsTheDownloadThenMovesTheZipInPlaceAndAnnouncesIt() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        app.injectorFactories[FileDownloadProgressActivity::class.java] = Provider {
            AndroidInjector.Factory<FileDownloadProgressActivity> {
                AndroidInjector { DownloadActivityInjector.injectActivity(it, component.getTimelineEngine()) }
            }
        }
        Fetch.Impl.setDefaultInstanceConfiguration(FetchConfiguration.Builder(app).build())
        val zip = byteArrayOf(0x50, 0x4b, 0x05, 0x06) + ByteArray(18)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/pack.zip") { exchange ->
                exchange.sendResponseHeaders(200, zip.size.toLong())
                exchange.responseBody.use { it.write(zip) }
            }
            start()
        }
        EventBus.getDefault().register(this)
        try {
            ZipDownloader.createDownloadCompletable(app, "http://127.0.0.1:${server.address.port}/pack.zip", 3).subscribe()
            val started = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(FileDownloadProgressActivity::class.java, started).setup().get()

            val deadline = System.currentTimeMillis() + 10_000
            while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(activity.isFinishing)
            val saved = File(started.getStringExtra("savePath")!!)
            assertArrayEquals(zip, saved.readBytes())
            assertFalse(File(started.getStringExtra("tempPath")!!).exists())
            assertEquals(1, announced.size)
        } finally {
            EventBus.getDefault().unregister(this)
            server.stop(0)
        }
    }
}
