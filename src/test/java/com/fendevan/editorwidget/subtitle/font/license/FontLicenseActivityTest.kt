package com.fendevan.editorwidget.subtitle.font.license

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.didi.drouter.api.DRouter
import com.didi.drouter.store.IRegister
import com.didi.drouter.store.ServiceKey
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontAuthorInfo
import com.fendevan.videogenerator.font.FontDownloadService
import com.fendevan.videogenerator.font.FontLanguage
import com.fendevan.videogenerator.font.FontLicense
import com.fendevan.videogenerator.font.FontsResult
import com.fendevan.vlog.base.models.ApiResponse
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.coroutines.EmptyCoroutineContext

/** The font licence screen (job 84): it asks the font service for the font and shows its licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FontLicenseActivityTest {

    private var registration: IRegister? = null
    private val asked = mutableListOf<String>()

    /** The font service as the server answers it: one font, looked up by its unique id. */
    private inner class OneFontService(private val font: Font) : FontDownloadService {
        override fun getCurrentLanguage() = ""
        override fun getLastRefreshTime() = 0L
        override fun isLoaded() = true
        override fun setLanguage(language: String) {}
        override suspend fun getFont(uniqueId: String): ApiResponse<Font?> {
            asked += uniqueId
            return ApiResponse<Font?>().apply { code = 1; data = font.takeIf { it.uniqueServerId == uniqueId } }
        }
        override suspend fun getFontByPostscriptName(postscriptName: String) = ApiResponse<FontsResult?>()
        override suspend fun getFontLanguageList() = ApiResponse<List<FontLanguage>>()
        override suspend fun fetchFontsByVersion(version: Int) = ApiResponse<FontsResult?>()
        override fun downloadFont(font: Font, onProgress: (String, Int, Long) -> Unit,
            onError: (String, Throwable) -> Unit, onSuccess: (String, String) -> Unit) = ""
        override fun clearCache() {}
    }

    /** As app.common.CommonApplication starts Mavericks (TestApplication does not). */
    @Before
    fun startMavericks() {
        Mavericks.initialize(false, MavericksViewModelConfigFactory(false, storeContextOverride = EmptyCoroutineContext))
    }

    @After
    fun unregister() {
        registration?.unregister()
    }

    @Test
    fun showsTheLicenceOfTheFontNamedInTheIntent() {
        val font = Font(
            uniqueServerId = "font-7", postScriptName = "Lato-Regular", elegantName = "Lato",
            author = FontAuthorInfo(name = "Łukasz Dziedzic", description = ""),
            license = FontLicense(description = "<p>SIL Open Font License</p>")
        )
        registration = DRouter.register(ServiceKey.build(FontDownloadService::class.java).setPriority(1), OneFontService(font))
        val intent = Intent(RuntimeEnvironment.getApplication(), FontLicenseActivity::class.java)
            .putExtra("FONT_UNIQUE_ID", "font-7")
        val activity = Robolectric.buildActivity(FontLicenseActivity::class.java, intent).setup().get()

        val name = activity.findViewById<TextView>(R.id.tvFontName)
        val deadline = System.currentTimeMillis() + 10_000
        while (name.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("font-7"), asked)
        assertEquals("Lato", name.text.toString())
        assertEquals("Łukasz Dziedzic", activity.findViewById<TextView>(R.id.tvDesignerName).text.toString())
        // An empty designer description hides its view; the licence HTML is shown as text.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvDesignerDescription).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.tvLicenseDescription).text.contains("SIL Open Font License"))

        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
