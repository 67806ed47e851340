package app.core

import android.graphics.BitmapFactory
import android.os.Looper
import android.text.TextPaint
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.factory2.NetworkMonitor
import app.gradient.GradientColorLoader
import app.lanrezo.LanreZoUpdatePrefs
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.magnifier.MagnifierTypeController
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.component.manager.LanreZoStyleManager
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.flowmaterial.ui.search.filter.SearchFilterColorController
import com.fendevan.flowmaterial.ui.style.StyleType
import com.fendevan.flowmaterial.ui.style.list.StyleListState
import com.fendevan.flowmaterial.ui.style.list.StyleListViewModel
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.subtitle.text.span.BulletListItemSpan
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** What a fresh install reads from the app's bundled assets at its start and in the editor's material sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BundledAssetsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The start copies the transition clip (the default video the editor describes) where the editor reads it. */
    @Test
    fun theStartCopiesTheTransitionClip() {
        val clip = File(MediaApplication.getInstance2().transitionPath)
        assertArrayEquals(app.assets.open("transitions/small_transition.mp4").readBytes(), clip.readBytes())
    }

    /** The product fonts are listed once loaded, and the built-in styles (pairs of them, with their colours) are built over them for the style list. */
    @Test
    fun theBundledFontsAreListedAndTheStyleListShowsTheBuiltInStyles() {
        val fonts = FontManager.getInstance()
        waitFor("the bundled fonts") { fonts.getImportedFonts().mapNotNull { it.postScriptName }.containsAll(listOf("DejaVuSansMono", "DejaVuSansMono-Bold")) }

        val component = CommonApplication.getAppComponent(app)
        val db = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val lanreZo = LanreZoManager(NetworkMonitor(app), db.styleDao(), db.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(), LanreZoUpdatePrefs(app))
        waitFor("the built-in styles") { runBlocking { LanreZoStyleManager.getInstance().loadLocalAIColorPalette().first() }.size == 2 }
        val list = StyleListViewModel(StyleListState(StyleType.ALl), app, Gson(), component.getAccountManager(), lanreZo)
        list.loadData()
        waitFor("the style list") { withState(list) { it.materialStyles.size } == 2 }
        val styles = withState(list) { it.materialStyles }.associateBy { it.headFontName to it.subheadFontName }
        assertEquals(setOf("DejaVuSansMono-Bold" to "DejaVuSansMono", "DejaVuSansMono" to "DejaVuSansMono-Bold"), styles.keys)
        assertEquals(listOf("#1B1B1F", "#FFFFFF", "#E53935", "#FDD835", "#43A047", "#1E88E5"),
            styles.getValue("DejaVuSansMono-Bold" to "DejaVuSansMono").hexColors)
        db.close()
    }

    /** The material sheet's Background tab lists the bundled gradients; its search filter offers the bundled colours. */
    @Test
    fun theMaterialSheetReadsItsGradientsAndSearchColours() {
        val gradients = GradientColorLoader().apply { loadColors(app) }.getColors()
        assertEquals(listOf(listOf("FF5F6D", "FFC371"), listOf("2193B0", "6DD5ED")), gradients.map { g -> g.stops.map { it.hexColor } })
        assertTrue(gradients.all { it.generateGradient(100, 100) != null })

        assertEquals(8, SearchFilterColorController(app).colors.size)
    }

    /** The editor's magnifier item lists the bundled presets, a bulleted text measures its bullet in the bundled icon font, and an unpaid export's watermark decodes. */
    @Test
    fun theMagnifierPresetsBulletFontAndWatermarkAreBundled() {
        val presets = MagnifierTypeController(app)
        assertEquals("magnifier-square", presets.defaultMagnifier.uuid)
        val hexagon = presets.getMagnifierUIConfig("magnifier-hexagon")
        assertEquals("Hexagon", app.getString(app.resources.getIdentifier(hexagon.nameRes, "string", app.packageName)))
        assertTrue(BulletListItemSpan(TextPaint().apply { textSize = 40f }).getLeadingMargin(true) > 0)
        assertEquals(32, app.assets.open("water_mark/water_mask.png").use { BitmapFactory.decodeStream(it) }.width)
    }
}
