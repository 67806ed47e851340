package com.fendevan.flow.component.command

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.fendevan.common.component.command.CommandDownloadDialog
import com.fendevan.common.ui.download.FileDownloadProgressActivity
import com.fendevan.common.ui.qrcode.ScanQRCodeActivity
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsManagerActivity
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.mediaselector.internal.entity.Item
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import android.widget.TextView
import com.fendevan.ai.ui.market.importcode.ImportAIMarketActivity
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.main.MainActivity
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivity
import com.fendevan.template.ui.discovery.DiscoveryFeedForTests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The hub's command handler: a post share link the user copied is read from the clipboard when the
 * hub comes to the front; the post is fetched through App's posts API and its screen plays it.
 * Text that is no post link, an id too long for a number and a post the server does not give
 * are not opened. A copied AI vendor key code opens the key import screen with its data, and so does one
 * in a photo picked in the QR scan screen's album (read by the scan screen's presenter). A copied resource code
 * downloads its pack on the progress screen, and the hub imports the zip as a handed one: fonts to the
 * font manager, a LUT to the filter manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class CommandHandlerTest {

    private val api = Files.createTempDirectory("api").toFile()
    private val device = AppForTests(mapOf(
        "/vlog/post/42" to """{"code":1,"data":{"id":42,"type":3,"title":"Split cuts","media_url":{"smooth":"https://video.invalid/42.mp4","has_transcoded":1}}}""",
        "/vlog/post/7" to """{"code":404,"msg":"gone"}""",
    ), api)
    private lateinit var feed: DiscoveryFeedForTests

    @After
    fun tearDown() {
        if (::feed.isInitialized) feed.db.close()
        device.stop()
    }

    private fun hub(app: App): MainActivity {
        feed = device.templatesTab(app)
        return device.hub().get()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aCopiedPostLinkOpensThePostScreen() {
        val app = device.start()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", "look: https://share.vlognow.me/s/42 !"))
        val hub = hub(app)

        var opened: android.content.Intent? = null
        idleUntil {
            opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == PostsDetailActivity::class.java.name }
            opened != null
        }
        assertEquals(listOf("/vlog/post/42"), device.asked.filter { it.startsWith("/vlog/post") })
        // the handled link is taken off the clipboard
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val post = Robolectric.buildActivity(PostsDetailActivity::class.java, opened!!).setup().get()
        idleUntil { post.findViewById<TextView>(R.id.detail_title)!!.text.isNotEmpty() }
        assertEquals("Split cuts", post.findViewById<TextView>(R.id.detail_title)!!.text.toString())
        assertFalse(post.isFinishing)
        hub.finish()
    }

    @Test
    fun aCopiedResourceCodeDownloadsItsPackWhichTheHubImports() {
        val app = device.start()
        // a pack of two fonts (trailing bytes make each a font file of its own) and one of a LUT, where their codes point
        fun pack(name: String, entries: Map<String, ByteArray>) =
            ZipOutputStream(File(api, "packs/$name").apply { parentFile!!.mkdirs() }.outputStream()).use { zip ->
                entries.forEach { (entry, bytes) -> zip.putNextEntry(ZipEntry(entry)); zip.write(bytes) }
            }
        pack("fonts.zip", listOf("Sans.ttf", "Sans2.ttf").associateWith { app.assets.open("folder_iconfont.ttf").readBytes() + it.toByteArray() })
        pack("lut.zip", mapOf("warm.cube" to ("LUT_3D_SIZE 2\n" + "0.5 0.4 0.3\n".repeat(8)).toByteArray()))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", "flow://O/https://api2.videoapp.example/packs/fonts.zip"))
        feed = device.templatesTab(app)
        val hub = device.hub()

        // the code's dialog downloads the pack on its progress screen, and the hub imports what it holds
        fun downloadedOpens(screen: Class<*>): android.content.Intent {
            var dialog: CommandDownloadDialog? = null
            idleUntil { dialog = (ShadowDialog.getLatestDialog() as? CommandDownloadDialog)?.takeIf { it.isShowing }; dialog != null }
            dialog!!.findViewById<View>(R.id.tvBtnDownload).performClick()
            val progress = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == FileDownloadProgressActivity::class.java.name }
            Robolectric.buildActivity(FileDownloadProgressActivity::class.java, progress).setup()
            var opened: android.content.Intent? = null
            idleUntil {
                opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
                opened != null
            }
            return checkNotNull(opened) { "${screen.simpleName} did not open" }
        }
        assertTrue(downloadedOpens(SubtitleFontsManagerActivity::class.java).getBooleanExtra("IS_FROM_THIRD_IMPORT", false))
        assertEquals(app.getString(R.string.message_import_font_success_kth_new, 2), ShadowToast.getTextOfLatestToast())

        clipboard.setPrimaryClip(ClipData.newPlainText("chat", "flow://L/https://api2.videoapp.example/packs/lut.zip"))
        hub.pause().resume()
        val lut = downloadedOpens(FilterManageActivity::class.java).getStringArrayListExtra("Filter_EXTRA_IMPORT_FILE_PATH_LIST")!!
        assertEquals(listOf("warm.cube"), lut.map { File(it).name })
        hub.get().finish()
    }

    @Test
    fun onlyAPostLinkWithANumericIdThatTheServerGivesOpensAPost() {
        val app = device.start()
        val handler = CommandHandler.create(hub(app), 2, null, null, null)

        assertFalse(handler.handleCommand("no link here"))
        assertFalse(handler.handleCommand("https://share.vlognow.me/s/99999999999"))
        assertTrue(handler.handleCommand("https://vshare.fendevan.com.cn/s/7"))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.common_jump_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("/vlog/post/7"), device.asked.filter { it.startsWith("/vlog/post") })
    }

    @Test
    fun aCopiedVendorKeyCodeOpensTheKeyImportScreenWithItsData() {
        val app = device.start()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", "VN://ai/sk?data=q1+Zx/9w=="))
        val hub = hub(app)

        var opened: android.content.Intent? = null
        idleUntil {
            opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ImportAIMarketActivity::class.java.name }
            opened != null
        }
        assertEquals("q1+Zx/9w==", opened!!.getStringExtra("QRCODE_DATA"))
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
        hub.finish()
    }

    @Test
    fun aVendorKeyCodeInAnAlbumPhotoOpensTheKeyImportScreen() {
        val app = device.start()
        // a photo of the share code, as the QR scan screen's album lists it
        val size = 300
        val bits = QRCodeWriter().encode("VN://ai/sk?data=q1+Zx/9w==", BarcodeFormat.QR_CODE, size, size)
        val photo = File(app.cacheDir, "code.png")
        photo.outputStream().use {
            Bitmap.createBitmap(IntArray(size * size) { i -> if (bits[i % size, i / size]) Color.BLACK else Color.WHITE }, size, size, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val columns = arrayOf("_id", "mime_type", "title", "_size", "_data", "date_modified", "duration", "orientation")
        val row = MatrixCursor(columns).apply { addRow(arrayOf<Any>(1L, "image/png", "code", photo.length(), photo.path, 0L, 0L, 0)) }
        val item = row.run { moveToFirst(); Item.fromCursor(this) }

        val scan = Robolectric.buildActivity(ScanQRCodeActivity::class.java).setup().get()
        // the album tab, and the photo picked in it
        scan.requireViewById<View>(R.id.ivCurrentPage).performClick()
        scan.onItemPicked(item)

        var opened: android.content.Intent? = null
        idleUntil {
            opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ImportAIMarketActivity::class.java.name }
            opened != null
        }
        assertEquals("q1+Zx/9w==", opened!!.getStringExtra("QRCODE_DATA"))
    }
}
