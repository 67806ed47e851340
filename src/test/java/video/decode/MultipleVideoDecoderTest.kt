package video.decode

import android.graphics.Bitmap
import app.common.TestApplication
import app.timeline.preview.BitmapCache
import com.fendevan.data.bean.VideoInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** The trim strip's frame lookup: a frame not decoded yet is stood in for by the nearest cached one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MultipleVideoDecoderTest {

    @Test
    fun aMissingFrameIsServedByTheNearestCachedFrameOnlyWhenAsked() {
        val app = RuntimeEnvironment.getApplication()
        val info = VideoInfo("/nowhere/clip.mp4", 2000, 320, 240).apply { frameRate = 30f }
        val decoder = MultipleVideoDecoder(app, CopyOnWriteArrayList(listOf(info)))
        val id = info.getVideoId()
        val cache = BitmapCache(app, 1_000_000, 100_000, 100_000)
        decoder.setCache(cache)
        val near = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565)
        val far = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565)
        cache.putFrame(decoder.buildFrameKey(id, 12, false), near)
        cache.putFrame(decoder.buildFrameKey(id, 5, false), far)

        // 333,333 µs at 30 fps is frame 10, which is not cached
        assertNull(decoder.getFrame(id, 333_333, false, false))
        assertSame(near, decoder.getFrame(id, 333_333, true, false))
        assertSame(far, decoder.getFrame(id, 133_333, true, false))
        // reversed frames are kept apart, and an unknown video has none
        assertNull(decoder.getFrame(id, 333_333, true, true))
        assertNull(decoder.getFrame(id + 1, 333_333, true, false))
        decoder.release()
    }
}
