/*
 * Robolectric tests for the materials module's start-up and its old-sticker move. The first test
 * resets MaterialInjector's cached graph through reflection and loads the manifest's module
 * configs. It runs the single MaterialApplication's installModules and each returned delegate's
 * lifecycle, then checks that lanreZoManager is the graph's own instance. The second test seeds
 * the old editor database with two stickers, sets the stored init version to 0 and calls
 * MaterialManager.init. It then polls the materials database, since the moved row may appear only
 * after init returns.
 */
package com.fendevan.flowmaterial

import android.graphics.Bitmap
import app.common.TestApplication
import app.materials.di.MaterialInjector
import app.module.ApplicationDelegate
import app.module.ModuleConfigLoader
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.database.old.EditorDatabase
import com.fendevan.flowmaterial.database.old.Sticker
import injection.CommonInjector
import kotlinx.coroutines.runBlocking
import local.version.LocalVersionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The materials module is named in the manifest, so the start runs it: it injects itself through
 * the materials graph (DaggerMaterialComponent, built by MaterialInjector), takes the graph's
 * brand-kit manager, and its MaterialManager.init moves the old sticker database into the materials.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialModuleStartTest {

    @Test
    fun manifestModuleIsInjectedByTheMaterialsGraph() {
        // Forget any graph an earlier test handed the injector: the start builds the real one.
        CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(MaterialInjector, null)
        // Sets injectionPending back to true along with the cleared component, returning the
        // shared injector object to its unbuilt state.
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.set(MaterialInjector, true)
        val app = RuntimeEnvironment.getApplication()
        // single() fails the test unless exactly one MaterialApplication is among the loaded
        // module configs.
        val start = ModuleConfigLoader(app).loadModuleConfigs().filterIsInstance<MaterialApplication>().single()
        val lives = mutableListOf<ApplicationDelegate>()
        // installModules fills lives with the delegates to run. Each one is given the application
        // first and then onCreate, in that order.
        start.installModules(app, lives)
        lives.forEach { it.setApplication(app); it.onCreate(app) }

        // assertSame checks identity: the manager the start holds must be the graph's own
        // instance, not an equal copy.
        assertSame(MaterialInjector.obtainComponent(app).lanreZoManager, start.lanreZoManager)
    }

    @Test
    fun initMovesKeptOldStickersIntoTheImportCategory() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Writes an 8x6 PNG, so both stickers point at a real image file.
        val png = File(app.filesDir, "old.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val stickers = EditorDatabase.getDatabase(app).stickerDao()
        // The kept sticker has frame durations 40 and 60 and a last-used time; the unused one has
        // neither.
        stickers.insert(Sticker(png.path, "kept", null, listOf(40, 60), -1000, lastUsedTime = 5L, itemId = "old-kept"))
        stickers.insert(Sticker(png.path, "unused", null, null, 0, itemId = "old-unused"))
        // Puts material_init_version at 0 before init, so init runs from the lowest stored
        // version.
        LocalVersionStore.instance.putInt("material_init_version", 0)

        MaterialManager.getInstance().init()

        val materials = MaterialDatabase.getDatabase(app).materialDao()
        var kept = materials.findById("old-kept")
        // Polls up to 100 times at 50 ms, about five seconds, for the moved row.
        for (i in 0 until 100) { if (kept != null) break; Thread.sleep(50); kept = materials.findById("old-kept") }
        // The moved sticker must land in the category with this fixed id and keep its frame
        // durations.
        assertEquals("516c504b-7260-4a71-a55b-a3d9b0212c21", kept!!.categoryId)
        assertEquals(listOf(40, 60), kept.framesDurations)
        // The unused sticker is not carried into the materials.
        assertNull(materials.findById("old-unused"))
    }
}
