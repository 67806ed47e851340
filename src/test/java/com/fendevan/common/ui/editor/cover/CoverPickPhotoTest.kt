/*
 * Starts CoverActivity directly on a 1 s fake clip, on page 1 with a library image. It waits until
 * the view model's setup succeeds, then clicks the library icon and inspects what was launched.
 * The launched activity must be MatisseActivity, the library image must arrive as the imported
 * media, and the shared MediaSelectionConfig must allow one image only. tearDown then resets that
 * shared configuration.
 */
package com.fendevan.common.ui.editor.cover

import android.media.MediaFormat
import android.os.Looper
import android.view.View
import app.common.TestApplication
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.common.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.ui.MatisseActivity
import mediaselector.config.MediaSelectionConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** The cover screen's "pick a photo" opens the picker for one image, with the library image in use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CoverPickPhotoTest {

    /**
     * The click writes the MediaSelectionConfig singleton. Rebuilding it with defaults keeps the
     * image-only, one-item settings from reaching later tests.
     */
    @After
    fun tearDown() {
        MediaSelectionConfig.createWithDefaults()
    }

    @Test
    fun pickingAPhotoOpensThePickerForOneImage() {
        val app = RuntimeEnvironment.getApplication()
        val clip = File(app.cacheDir, "pick.mp4").apply { writeBytes(ByteArray(16)) }
        // KEY_DURATION is in microseconds: 1_000_000 µs is a 1 s clip.
        val format = MediaFormat.createVideoFormat("video/avc", 320, 180).apply { setLong(MediaFormat.KEY_DURATION, 1_000_000L) }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.path), format, ByteArray(16))
        // The arguments are, in order: clip path, save directory, start time 0, page 1, the
        // library image and no fixed ratio.
        val arguments = CoverArguments(clip.path, app.cacheDir.path, 0L, 1, "/covers/library.png", null)
        val activity = Robolectric.buildActivity(CoverActivity::class.java,
            android.content.Intent(app, CoverActivity::class.java).putExtra("mavericks:arg", arguments)).setup().get()

        // the screen sets itself up off the main thread, and a user taps its library icon once it is shown
        val viewModel = ReflectionHelpers.getField<Lazy<CoverViewModel>>(activity, "viewModel\$delegate").value
        // Advances the main looper's clock 50 ms at a time, rather than sleeping, until
        // setupRequest succeeds or 10 s of real time pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (withState(viewModel) { it.setupRequest } !is Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        activity.findViewById<View>(R.id.ivLibrary).performClick()

        // The picker must have been started for a result, so the activity can receive the chosen
        // image back.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MatisseActivity::class.java.name, started.component?.className)
        // The library image already in use is handed to the picker under "imported_medias".
        assertEquals(arrayListOf("/covers/library.png"), started.getStringArrayListExtra("imported_medias"))
        // The configuration is read from the singleton after the click, because the click is what
        // sets it.
        val config = MediaSelectionConfig.getSingleton()
        assertEquals(MimeType.ofImage(), config.mimeTypes)
        assertEquals(1, config.maxSelectable)
    }
}
