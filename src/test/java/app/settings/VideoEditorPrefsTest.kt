/*
 * Checks which shared-preferences file VideoEditorPrefs reads each value from, and that its values
 * persist across instances.
 */
package app.settings

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The editor's preference file ("videoeditor") and the app-wide values it reads from the default file. */
@RunWith(RobolectricTestRunner::class)
class VideoEditorPrefsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun previewSizeAndFrameRateLiveInTheDefaultFileNotTheEditorFile() {
        val prefs = VideoEditorPrefs(context)
        // With nothing stored, the preview size falls back to the default passed in and the frame
        // rate falls back to 90.
        assertEquals(1080, prefs.getPreviewVideoSize(1080))
        assertEquals(90, prefs.previewVideoFrameRate)

        context.getSharedPreferences("videoeditor", Context.MODE_PRIVATE).edit()
            .putInt("preview_video_size", 540).putInt("preview_video_frame_rate", 30).commit()
        // Values written to the editor's own file leave the preview size unchanged.
        assertEquals(1080, prefs.getPreviewVideoSize(1080))

        // packageName + "_preferences" is the file that Android's default shared preferences use.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putInt("preview_video_size", 720).putInt("preview_video_frame_rate", 60).commit()
        assertEquals(720, prefs.getPreviewVideoSize(1080))
        assertEquals(60, prefs.previewVideoFrameRate)
    }

    @Test
    fun editorValuesSurviveANewInstanceAndKeepNeverSetApartFromZero() {
        // A draft count that was never written reads -1, so a stored 0 can be told apart from no
        // value.
        assertEquals(-1, VideoEditorPrefs(context).draftCount)
        VideoEditorPrefs(context).draftCount = 0
        assertEquals(0, VideoEditorPrefs(context).draftCount)

        VideoEditorPrefs(context).markDraftDirCopySuccess()
        val file = context.getSharedPreferences("videoeditor", Context.MODE_PRIVATE)
        assertEquals(true, VideoEditorPrefs(context).isDraftDirCopySuccess)
        // Marking the copy also records a positive timestamp in the editor file.
        assertEquals(true, file.getLong("draft_dir_copy_success_time_ms", 0) > 0)
    }
}
