/*
 * Checks that ScanMediaReceiver hands the file named by the intent's "path" extra to the media
 * scanner. An intent without that extra, or a null intent, must scan nothing. Robolectric's
 * ShadowMediaScannerConnection records each path passed to it.
 */
package com.fendevan.common.component.media

import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(RobolectricTestRunner::class)
class ScanMediaReceiverTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun scansThePathExtraAndIgnoresABroadcastWithoutOne() {
        val receiver = ScanMediaReceiver()
        receiver.onReceive(context, Intent())
        receiver.onReceive(context, null)
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty())

        receiver.onReceive(context, Intent().putExtra("path", "/sdcard/DCIM/out.mp4"))
        // A set of exactly one path also shows that the two earlier calls added none.
        assertEquals(setOf("/sdcard/DCIM/out.mp4"), ShadowMediaScannerConnection.getSavedPaths())
    }
}
