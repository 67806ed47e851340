/*
 * Checks the material detail sheet against the shared app database and a stubbed materials API. It
 * clears and seeds the database with one folder and one material in it, wires a repository to that
 * database's DAOs, and registers the report view model and injector. It then opens the sheet for
 * the material and clicks its licence, report and favourite views in turn. Each click is checked
 * through its effect: a started activity intent, a fragment tag on the host's manager, and a
 * favourite row read back from the database.
 */
package com.fendevan.flowmaterial.ui.detail

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.ui.report.option.ReportOptionDialogFragment
import com.fendevan.flowmaterial.ui.report.option.ReportOptionFragmentInjector
import com.fendevan.flowmaterial.ui.report.option.ReportOptionController
import com.fendevan.flowmaterial.ui.report.option.ReportOptionMavericksFactory
import com.fendevan.flowmaterial.ui.report.option.ReportOptionViewModel
import com.fendevan.flowmaterial.ui.report.option.ReportOptionViewModelFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import viewmodel.factory.ViewModelFactory

/**
 * The detail sheet of an imported material: it shows the material's folder, opens the licence
 * screen and the report sheet, and its favourite action stores the favourite.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialDetailDialogTest {

    /**
     * Polls for up to about 10 seconds, idling the main looper every 20 ms, then asserts the
     * condition so a timeout fails here.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun theSheetOpensTheLicenceAndTheReportAndStoresTheFavourite() {
        val app = RuntimeEnvironment.getApplication()
        // The material manager works on the app's material database, so the repository does too.
        val db = MaterialDatabase.getDatabase(app)
        // Room rejects clearAllTables on the main thread, so it runs on a new thread that is
        // joined, leaving the shared database empty before seeding.
        Thread { db.clearAllTables() }.apply { start(); join() }
        // categoryId f1 matches the uniqueId of the folder inserted below, which is how the sheet
        // can show the folder name Trips.
        val material = Material(categoryId = "f1", uniqueId = "m1", name = "sun.png", resourceLibraryType = 2002, localStatus = 1)
        // The inserts complete inside runBlocking, so both rows exist before the sheet opens.
        runBlocking {
            db.categoryChildrenDao().insert(MaterialCategoryChildren(uniqueId = "f1", name = "Trips", type = "local_import", count = 1))
            db.materialDao().insertAll(listOf(material))
        }
        // The interceptor never calls proceed, so every API request is answered locally with 200
        // and an empty list and nothing reaches the network.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"code":1,"data":{"list":[]}}""".toResponseBody("application/json".toMediaType())).build()
        }.build()
        val repository = MaterialsRepository().apply {
            // The RxJava 2 call adapter lets Retrofit create API methods that return RxJava 2
            // types.
            materialsApi = Retrofit.Builder().baseUrl("http://localhost/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(FlowMaterialsApi::class.java)
            // All four DAOs come from the same database, so a favourite written through the
            // repository is visible to the assertions' favoriteDao.
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
            materialFavoriteDao = db.favoriteDao()
            materialRecentUseDao = db.recentUseDao()
        }
        // The report sheet's fragment resolves its view model and controller through these entries
        // when it is shown.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                ReportOptionViewModel::class.java to
                    ReportOptionMavericksFactory.create(ReportOptionViewModelFactory.create { repository }).get() as ViewModelFactory<*, *>,
            ),
            injectors = mapOf(ReportOptionDialogFragment::class.java to { fragment: Any ->
                ReportOptionFragmentInjector.inject(fragment as ReportOptionDialogFragment, ReportOptionController())
            }),
        )
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The sheet shows fragments on the activity's supportFragmentManager, where the report
        // fragment is looked up later; keyword clicks are not exercised.
        val sheet = MaterialDetailDialog(host, host.supportFragmentManager, object : MaterialDetailDialog.OnKeywordClickListener {
            override fun onKeywordClick(keyword: String) {}
        })

        // The second argument comes back as the favourite's topCategory at the end.
        sheet.showMaterial(material, "stickers")
        waitFor { sheet.isShowing }
        // The name view shows the folder's name, not the material's file name.
        assertEquals("Trips", sheet.findViewById<TextView>(R.id.tvName)!!.text.toString())

        sheet.findViewById<View>(R.id.ivPaymentType)!!.performClick()
        // nextStartedActivity pops the recorded intent and is null when nothing was started, so
        // the !! also fails if the click started no activity.
        assertEquals(MaterialLicenseActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        sheet.findViewById<View>(R.id.llReport)!!.performClick()
        // Lets the report fragment's transaction run before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.supportFragmentManager.findFragmentByTag("ReportOptionDialogFragment") is ReportOptionDialogFragment)

        sheet.findViewById<View>(R.id.llFavorite)!!.performClick()
        // The favourite is written asynchronously, so the row is polled for until it exists.
        waitFor { runBlocking { db.favoriteDao().findFavorite("m1") } != null }
        assertEquals("stickers", runBlocking { db.favoriteDao().findFavorite("m1") }!!.topCategory)
    }
}
