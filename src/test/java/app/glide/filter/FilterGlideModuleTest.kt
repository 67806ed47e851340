package app.glide.filter

import android.graphics.Bitmap
import app.common.TestApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.fendevan.data.bean.filter.Filter
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The filter screens load a FilterCacheKey through Glide: the manifest's FilterGlideModule gives Glide
 * its loader, which keys the load on the model and draws it with FilterImageDataFetcher (the drawing
 * itself needs EGL, which Robolectric has not).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FilterGlideModuleTest {

    @Test
    fun filterThumbnailLoadsThroughTheManifestModule() {
        val app = RuntimeEnvironment.getApplication()
        val filter = Filter("f1", false, true, 0L, 0L, 0L, 0, 0, 1f, "", null, groupUUID = "g", groupCategory = "Fog", name = "f")
        val key = FilterCacheKey(filter, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "md5")

        val loadData = Glide.get(app).registry.getModelLoaders(key).single().buildLoadData(key, 40, 30, Options())!!

        assertEquals(key, loadData.sourceKey)
        assertTrue(loadData.fetcher is FilterImageDataFetcher)
    }
}
