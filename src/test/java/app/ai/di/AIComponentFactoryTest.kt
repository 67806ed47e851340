package app.ai.di

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.common.TestApplication
import com.fendevan.ai.ui.photoedit.brush.CustomBrushActivity
import com.fendevan.ai.ui.photoedit.brush.CustomBrushArgument
import com.fendevan.ai.ui.photoedit.brush.CustomBrushViewModel
import com.fendevan.flow.ui.debug.InMemoryMMKV
import injection.CommonInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.CustomBrushActivityBinding
import java.io.File
import java.time.Duration

/**
 * The AI graph as the program builds it: with no holder handed in, `AIModelDatabaseProvider` builds
 * `AIComponentFactory` on the app's component, and a kit screen gets its members and view model from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIComponentFactoryTest {

    @Test
    fun theCustomBrushScreenGetsItsTipSettingsAndViewModelFromTheBuiltGraph() {
        // another test class of this JVM may have handed the provider a holder: start it afresh
        CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(AIModelDatabaseProvider, null)
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.set(AIModelDatabaseProvider, true)
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val activity = Robolectric.buildActivity(
            CustomBrushActivity::class.java,
            Intent(app, CustomBrushActivity::class.java).putExtra("mavericks:arg", CustomBrushArgument(photo.path, "", "mask"))
        ).setup().get()
        val binding = CustomBrushActivityBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val deadline = System.currentTimeMillis() + 10_000
        while (binding.ivPreviewBg.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        val graph = AIModelDatabaseProvider.obtainComponent(app)
        assertTrue(graph.javaClass.name, graph.javaClass.name.startsWith(AIComponentFactory::class.java.name))
        // the graph's custom brush injector set the screen's tip settings, and its view model (from
        // the graph's factory) read the photo, which the screen shows
        assertEquals(0, activity.commonTipPreferences.getRemoveBgOffsetSize())
        assertTrue(graph.viewModelFactories().containsKey(CustomBrushViewModel::class.java))
        assertEquals(View.VISIBLE, binding.ivPreviewBg.visibility)
    }
}
