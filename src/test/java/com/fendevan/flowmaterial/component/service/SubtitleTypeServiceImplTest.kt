/*
 * Drives the subtitle repository obtained from DRouter through one style download, against a local
 * JDK HTTP server that serves a single image. Before the call, the test clears the material
 * database and inserts a material whose meta lists that image, with a cloudPath on the server's
 * port. It then installs a repository over that DAO. The style points at the row through
 * serverUniqueId. The download finishes asynchronously, so the test polls the main looper until
 * the completion callback fires. Then it checks the status, the listener and the files written
 * under parentFolder/md5.
 */
package com.fendevan.flowmaterial.component.service

import android.os.Looper
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.didi.drouter.api.DRouter
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.videogenerator.subtitle.SubtitleCallback
import com.fendevan.videogenerator.subtitle.SubtitleRepository
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress

/**
 * The text-style service the editor's style tab asks DRouter for (SubtitleTypeController): a tapped
 * server style is downloaded (its meta and the images the meta names) into the text-template folder,
 * and the tab is told its state turned to downloaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SubtitleTypeServiceImplTest {

    /**
     * 2048 bytes in a repeating 0 to 252 pattern, so a truncated or shifted copy fails
     * assertArrayEquals.
     */
    private val image = ByteArray(2048) { (it % 253).toByte() }
    private lateinit var server: HttpServer

    @Before
    fun serve() {
        // Port 0 lets the OS pick a free port. The meta below reads the actual port back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Only this path is served, and the body length is declared up front as the array size.
        server.createContext("/styles/bubble.png") { exchange ->
            exchange.sendResponseHeaders(200, image.size.toLong())
            exchange.responseBody.use { it.write(image) }
        }
        server.start()
    }

    @After
    fun stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun aTappedServerStyleIsDownloadedWithItsImages() {
        val app = RuntimeEnvironment.getApplication()
        val db = MaterialDatabase.getDatabase(app)
        Thread { db.clearAllTables() }.apply { start(); join() }
        // The meta is built after the server starts because its cloudPath embeds the bound port.
        // The image's path field is the file name expected on disk.
        val meta = """{"images":[{"id":1,"effectId":0,"path":"bubble.png","loop":false,"resizeMode":0,"totalDuration":0,
            "cloudPath":"http://localhost:${server.address.port}/styles/bubble.png"}],"titles":[],"scale":1,"name":"Bubble","version":1}"""
        // The row's uniqueId matches the style's serverUniqueId, which is how the tapped style
        // finds this meta.
        runBlocking { db.materialDao().insertAll(listOf(Material(categoryId = "c1", uniqueId = "style-1", name = "Bubble", meta = meta))) }
        MaterialGraphForTests.install(MaterialsRepository().apply { materialDao = db.materialDao() })
        // The style's md5 becomes the name of the folder the files are read from at the end.
        val style = SubtitleType(type = 1, resourceType = 3, name = "Bubble", md5 = "b0bb1e", serverUniqueId = "style-1")

        val service = DRouter.build(SubtitleRepository::class.java).getService()
        var changes = 0
        service.addListener(object : SubtitleCallback {
            override fun onChanged() { changes++ }
        })
        var completed = false
        // The call returns the server id at once. The lambda only runs when the download
        // completes, hence the polling loop.
        val id = service.getSubtitleFilePath(style) { completed = true }

        assertEquals("style-1", id)
        // Up to 200 rounds of 50 ms, about 10 s in all. Each round first drains tasks posted to
        // the main looper. return@repeat only skips the sleep; it does not leave the loop.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (completed) return@repeat
            Thread.sleep(50)
        }
        assertTrue(completed)
        // After completion the status must equal 3. changes only has to be positive, since the
        // number of notifications is not pinned.
        assertEquals(3, service.getDownloadStatus(style).getState())
        assertTrue(changes > 0)
        // The image must arrive byte for byte under its meta path name, next to a meta.json that
        // still names it.
        val dir = File(style.parentFolder, style.md5)
        assertArrayEquals(image, File(dir, "bubble.png").readBytes())
        assertTrue(File(dir, "meta.json").readText().contains("bubble.png"))
    }
}
