/*
 * Checks that the material service returned by the router saves a local image as a material row
 * with a category-child link, answers id lookups, and reuses download tasks. The test first
 * empties the material database on a worker thread. It then installs a repository wired to that
 * database's DAOs into the test graph. Only after that does it ask the router for the service.
 */
package com.fendevan.flowmaterial.component.service

import android.graphics.Bitmap
import android.graphics.Color
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.fendevan.common.component.cloud.CloudDownloader
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.database.MaterialDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router2
import java.io.File

/**
 * The material service the editor reaches through DRouter (CloudDownloader): a background-removal
 * cut-out is saved as a material of the cut-out folder, its id then resolves to the file's MD5 (what
 * the cloud backup records), and a material download task is shared while it is cached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialServiceImplTest {

    @Test
    fun aCutOutIsSavedAsAMaterialAndItsIdResolvesToTheFileHash() {
        val app = RuntimeEnvironment.getApplication()
        // The assertions read the service's writes back through this handle, so the test expects
        // it to be the same database the service writes to. Rows left by earlier tests are cleared
        // below.
        val db = MaterialDatabase.getDatabase(app)
        // Room refuses to clear on the main thread.
        Thread { db.clearAllTables() }.apply { start(); join() }
        // Four DAOs of this one database are set on a fresh repository. That way the repository's
        // reads and writes land in the tables the assertions query.
        MaterialGraphForTests.install(
            MaterialsRepository().apply {
                materialDao = db.materialDao()
                materialCategoryChildDao = db.categoryChildrenDao()
                materialFavoriteDao = db.favoriteDao()
                materialRecentUseDao = db.recentUseDao()
            },
            manager = MaterialManager.getInstance(),
        )
        // A real, decodable 40x30 PNG is written to disk as the cut-out. Its bytes decide the
        // fileMd5 that the lookup below must return.
        val cutOut = File(app.filesDir, "cutout.png")
        cutOut.outputStream().use { out ->
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        val service = Router2.getService(CloudDownloader::class.java).get()
        assertTrue(service is MaterialServiceImpl)
        // The suspend call is run to completion before any query. Its second argument becomes the
        // id the saved row is found under.
        runBlocking { service.downloadImage(cutOut.path, "cut1") }

        val saved = runBlocking { db.materialDao().findById("cut1") }
        assertNotNull(saved)
        // The row must carry this fixed category id, and exactly one category-child row must point
        // at it. Clearing the tables first is what makes that count 1 rather than a running total.
        assertEquals("573c508b-7266-4a71-a66b-a3d9b0212c98", saved!!.categoryId)
        assertTrue(File(saved.getFilePath()).exists())
        assertEquals(1, runBlocking { db.categoryChildrenDao().getCount("573c508b-7266-4a71-a66b-a3d9b0212c98") })
        // A known id resolves to the row's fileMd5, not to a path. An unknown id resolves to null.
        assertEquals(saved.fileMd5, runBlocking { service.resolveLocalPath("cut1") })
        assertEquals(null, runBlocking { service.resolveLocalPath("nothing") })
        // assertSame checks reference identity: two requests with the same id and path must yield
        // the very same task object.
        assertSame(service.createDownloadExcept("m1", "/a"), service.createDownloadExcept("m1", "/a"))
    }
}
