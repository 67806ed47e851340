/*
 * Builds a one-page draft whose every slice has a price and opens the fill-edit screen on it
 * directly, without going through the route. The template graph gets a throwing TemplateApi and no
 * view-model factories. The material graph gets a real material home view model backed by an
 * in-memory Room database and a network provider that reports no connection. The test waits for
 * the slice list, clicks Export, polls the fragment manager for the premium sheet by its tag and
 * then waits for the sheet's list. It checks that the list holds two rows and that no activity was
 * started.
 */
package com.fendevan.template.ui.filledit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import app.material.MaterialFetcher
import app.materials.di.MaterialGraphForTests
import app.media2.SliceHelper
import app.network.NetworkStatusProvider
import app.store.MaterialSearchHistory
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelFactory
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelProvider
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.template.R
import com.fendevan.template.TemplateFillEditArgument
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.export.material.PremiumMaterialBottomSheetFragment
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * Export on the fill screen, for a user without premium, of a template that uses a paid material: the
 * premium-materials sheet opens (ShowPremiumMaterialAction) listing that material, and nothing is exported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FillPremiumMaterialSheetTest {

    /**
     * Polls for up to 10 seconds, sleeping 20 ms for background threads and then running 50 ms of
     * main-looper time each round, and fails through assertTrue if the condition never holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(condition())
    }

    @Test
    fun exportWithAPaidMaterialOpensThePremiumMaterialsSheet() {
        val app = RuntimeEnvironment.getApplication()
        // The fixed file name means each run overwrites the same image.
        val image = File(app.filesDir, "tpl/paid.png").apply { parentFile?.mkdirs() }
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val brief = DraftBrief().apply { setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(1_000_000_001L)) }
        val page = DraftPage().apply { localID = UUID.randomUUID().toString() }
        val (meta, draft) = runBlocking {
            CreateMultiPageAlbumViewModel.createMetaAndDraft(
                brief.saveDirPath + File.separator + page.localID, SliceHelper.sliceFromPath(image.path)!!, 1080f, 1920f, "", "", null, false
            )
        }
        // Every slice of the draft gets a price, which is what makes the template use a paid
        // material; videoSlices!! fails the test if the draft has none.
        draft.videoSlices!!.forEach { it.price = 1.99 }
        DraftManager.getInstance().save(brief, page, arrayListOf(page), meta, draft)

        // The empty map installs no view-model factories for the template graph, and the fill-edit
        // activity's injector does nothing.
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(java.lang.reflect.Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, _, _ -> error("no template api in this job") } as TemplateApi),
            emptyMap(),
            mapOf(TemplateFillEditActivity::class.java to { _: Any -> })
        )
        // One MaterialsRepository is shared by the fetcher, the home factory and the material
        // graph.
        val materials = MaterialsRepository()
        val component = CommonApplication.getAppComponent(app)
        // allowMainThreadQueries lets DAO calls made on the main looper run instead of throwing.
        val lanreZoDb = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val lanreZoManager = LanreZoManager(
            NetworkMonitor(app), lanreZoDb.styleDao(), lanreZoDb.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(), LanreZoUpdatePrefs(app),
        )
        // Both checks return false, so the material fetcher sees the device as offline.
        val offline = object : NetworkStatusProvider {
            override fun isConnecting() = false
            override fun isWifiConnected() = false
        }
        // The lambdas are providers, called only when the home view model is created.
        val home = MaterialHomeViewModelFactory.create(
            { MaterialFetcher(materials, offline) }, { materials }, { component.getAnalytics() },
            { lanreZoManager }, { MaterialSearchHistory(app) },
        )
        MaterialGraphForTests.install(
            materials,
            viewModelFactories = mapOf(MaterialHomeViewModel::class.java to MaterialHomeViewModelProvider.create(home).get() as ViewModelFactory<*, *>),
        )

        // Building the activity straight from this intent skips the route, so the screen works on
        // the saved draft itself rather than on a copy.
        val intent = Intent(app, TemplateFillEditActivity::class.java)
            .putExtra("mavericks:arg", TemplateFillEditArgument(brief, page, meta, 1))
        val activity = Robolectric.buildActivity(TemplateFillEditActivity::class.java, intent).setup().get()
        // The clip list fills only after the draft has loaded, so Export is clicked only once it
        // has items.
        waitFor { (activity.findViewById<RecyclerView>(R.id.rvSlice).adapter?.itemCount ?: 0) > 0 }

        activity.findViewById<View>(R.id.ivExport).performClick()
        var sheet: PremiumMaterialBottomSheetFragment? = null
        // The sheet is looked up by its tag until its view has been created.
        waitFor {
            sheet = activity.supportFragmentManager.findFragmentByTag("PremiumMaterialBottomSheetFragment") as PremiumMaterialBottomSheetFragment?
            sheet?.view != null
        }
        val list = sheet!!.requireView().findViewById<RecyclerView>(R.id.rvList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount) // the pictures' section title and the paid picture
        // A null next activity shows that Export started no screen.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
