/*
 * Tests the FontDownloadService looked up through Router. A local HttpServer on a free port serves
 * a 4096-byte body at /fonts/Sans.ttf, and the test asks the service to download a Font whose URL
 * points there and whose MD5 matches that body. It then idles the main looper until the success or
 * failure callback fires, and checks the returned path and the file's bytes.
 */
package com.fendevan.flowmaterial.component.service

import android.os.Looper
import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontDownloadService
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest

/**
 * The font service the editor's font list asks DRouter for (FontClickHelper, FontManager): a tapped
 * server font is downloaded through the app's download manager into the font's file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FontServiceImplTest {

    /**
     * Byte values 0 to 250 repeating, a fixed body whose MD5 the test computes.
     */
    private val body = ByteArray(4096) { (it % 251).toByte() }
    private lateinit var server: HttpServer

    @Before
    fun serve() {
        // Port 0 picks a free port; the download URL reads it back from server.address.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/fonts/Sans.ttf") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            // The content length is sent first, then the body is written and the stream closed.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() {
        // Stops at once, with no delay for open exchanges.
        server.stop(0)
    }

    @Test
    fun aTappedFontIsDownloadedIntoItsFile() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "fonts/Sans.ttf")
        // Lowercase hex MD5 of the body, passed as fileMD5 so it matches what the server sends.
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        val font = Font(uniqueServerId = "sans-1", postScriptName = "Sans", fileMD5 = md5,
            downloadUrl = "http://localhost:${server.address.port}/fonts/Sans.ttf", filePath = file.path)
        val service = Router.service(FontDownloadService::class.java).get() 

        var done: String? = null
        var failure: Throwable? = null
        // The callbacks are progress (ignored), failure and success; downloadFont returns an id,
        // here expected to be the font's uniqueServerId.
        val id = service.downloadFont(font, { _, _, _ -> }, { _, e -> failure = e }, { _, path -> done = path })

        assertEquals("sans-1", id)
        // Up to 200 rounds of idling the main looper with a 50 ms sleep, about ten seconds; once a
        // callback has fired, the remaining rounds skip the sleep.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done != null || failure != null) return@repeat
            Thread.sleep(50)
        }
        // A failure is rethrown with the service's error as cause before the path and bytes are
        // checked.
        failure?.let { throw AssertionError("download failed", it) }
        assertEquals(file.path, done)
        assertArrayEquals(body, file.readBytes())
    }
}
