package app.glide

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.common.TestApplication
import com.bumptech.glide.Glide
import com.fendevan.data.bean.DraftBrief
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import draftname.DraftNameCacheKey
import draftname.DraftNameDataFetcher
import draftname.DraftNameDrawable
import com.fendevan.flow.ui.debug.InMemoryMMKV

/** The manifest's draft-name module lets Glide turn an unnamed draft into its shown name (the draft list's titles). */
@RunWith(RobolectricTestRunner::class)
// native graphics, as on a device: the title's bytes are no image, so Glide's bitmap decoders pass them on
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ByteBufferGlideModuleTest {

    @Test
    fun anUnnamedDraftWithoutSubtitlesIsNamedByItsCreationDate() {
        val brief = DraftBrief().apply { setCreateTimeMs(1_700_000_000_000L) }
        val future = Glide.with(RuntimeEnvironment.getApplication()).load(DraftNameCacheKey(brief)).submit()
        val deadline = System.currentTimeMillis() + 10_000
        while (!future.isDone && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val drawable = future.get() as DraftNameDrawable
        assertEquals(DraftNameDataFetcher.formatCreateDate(brief), drawable.draftName)
    }
}
