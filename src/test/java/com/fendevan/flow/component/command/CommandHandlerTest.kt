package com.fendevan.flow.component.command

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.fendevan.common.ui.qrcode.ScanQRCodeActivity
import com.fendevan.mediaselector.internal.entity.Item
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The hub's command handler: a post share link the user copied is read from the clipboard when the
 * hub comes to the front; the post is fetched through App's posts API and its screen plays it (job
 * 4). Text that is no post link, an id too long for a number and a post the server does not give
 * are not opened. A copied AI vendor key code (job 107) opens the key import screen with its data, and so does one
 * in a photo picked in the QR scan screen's album (read by the scan screen's presenter).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class CommandHandlerTest {

    private val device = AppForTests(mapOf(
        "/vlog/post/42" to """{"code":1,"data":{"id":42,"type":3,"title":"Split cuts","media_url":{"smooth":"https://video.invalid/42.mp4","has_transcoded":1}}}""",
        "/vlog/post/7" to """{"code":404,"msg":"gone"}""",
    ))
    private lateinit var feed: DiscoveryFeedForTests

    @After
    fun tearDown() {
        if (::feed.isInitialized) feed.db.close()
        device.stop()
    }

    private fun hub(app: App): MainActivity {
        feed = device.templatesTab(app)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
