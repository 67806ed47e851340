/*
 * Builds the cache on the Robolectric application and requests one thumbnail with an empty
 * VideoSlice and a fresh ImageView. It then reads the cache's private generating field.
 */
package app.editor.thumbnail

import android.widget.ImageView
import app.common.TestApplication
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EditorComponentThumbnailCacheTest {

    /** A request made before any draft is set starts no capture, so it leaves later requests free to start one. */
    @Test
    fun aRequestBeforeAnyDraftLeavesNoCaptureInProgress() {
        val context = RuntimeEnvironment.getApplication()
        val cache = EditorComponentThumbnailCache(context)

        cache.loadThumbnail(VideoSlice(), ImageView(context))

        // generating is private, so it is read by reflection; false means no capture is marked as
        // running.
        val generating = EditorComponentThumbnailCache::class.java.getDeclaredField("generating").apply { isAccessible = true }
        assertEquals(false, generating.get(cache))
    }
}
