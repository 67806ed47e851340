/*
 * Checks the reuse shortcut of ImageCaptureVideoPlayer. When reuseExisting is set and the target
 * file exists, startCapture reports that path to the listener before it returns.
 */
package com.fendevan.videoplayer

import android.content.Context
import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageCaptureVideoPlayerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A capture whose output file (save dir + name + ".png") is already there and may be reused is
     * reported at once with that path, before any frame is drawn.
     */
    @Test
    fun existingCaptureFileIsReportedWithoutWaitingForAFrame() {
        val context: Context = RuntimeEnvironment.getApplication()
        val dir = folder.newFolder("thumbs")
        // The file holds three arbitrary bytes; the test only needs it to exist and never reads it
        // back.
        val existing = File(dir, "thumb.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val player = ImageCaptureVideoPlayer(context, 1500L, 40, 30, 8, clearCacheInInit = false)
        val captured = mutableListOf<String>()
        player.listener = object : ImageCaptureVideoPlayer.CaptureListener {
            override fun onCaptured(outImagePath: String) {
                captured.add(outImagePath)
            }

            // Any failure callback fails the test at once.
            override fun onFailed() = fail("capture failed")
        }

        player.startCapture(Bitmap.CompressFormat.PNG, 100, false, "thumb", dir.path, reuseExisting = true)

        // Exactly one path arrives, and it arrives before startCapture returns, with no frame
        // drawn.
        assertEquals(listOf(existing.path), captured)
        player.setRenderEnabled(false)
    }
}
