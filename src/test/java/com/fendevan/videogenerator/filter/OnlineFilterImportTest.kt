/*
 * Runs FilterManager's two import paths against a filter database that is emptied and seeded with
 * the used group. importDownloadOnlineFilter takes a downloaded OnlineFilter, and
 * importCustomFilterFromFolder takes a folder holding a custom filter JSON. Each import leaves a
 * CustomFilterBean JSON file at customFilterSavePath and a row in the used group. The tests read
 * both back through Gson and the filter DAO.
 */
package com.fendevan.videogenerator.filter

import app.common.TestApplication
import app.filter4.CryptoUtil
import com.fendevan.data.bean.CustomFilterBean
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterAuthor
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Applying a downloaded online filter: its parameters, encrypted under its creation time, are read
 * back and it is kept once as a local custom filter of the "Used" album, tied to its server id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class OnlineFilterImportTest {

    @Test
    fun aDownloadedOnlineFilterIsKeptOnceAsACustomFilterOfTheUsedAlbum() {
        val app = RuntimeEnvironment.getApplication()
        val db = databaseWithTheUsedAlbum()
        // The same creation time feeds generateKey here and is stored as createTimeUs.
        // decryptFilterParam must give back the plain JSON.
        val created = 1_700_000_000_000L
        // The bean's fourth argument, 0.6, resurfaces below as the kept filter's intensity.
        val params = Gson().toJson(CustomFilterBean("Mist", null, null, 0.6f, false, "author-device"))
        val online = OnlineFilter(
            uniqueId = "mist", title = "Mist", isProtected = true, createTimeUs = created,
            author = FilterAuthor(userId = 7),
            filterParam = CryptoUtil.encrypt(params, CryptoUtil.generateKey(created)),
        )
        assertEquals(params, online.decryptFilterParam)

        val images = Filter.FilterImageInfo(null, "a.webp", "a_thumb.webp", "b.webp", "b_thumb.webp")
        // Called inside runBlocking because the import suspends; the !! fails on a null result.
        val kept = runBlocking { FilterManager.instance.importDownloadOnlineFilter(app, online, images) }!!
        assertEquals(4000, kept.filterType.toInt())
        assertEquals("mist", kept.serverFilterId)
        assertEquals(0.6f, kept.intensity)
        assertTrue(kept.protect)
        assertEquals(7, kept.createUserId)
        // afterFilterThumbnailUrl is the last name given to FilterImageInfo, b_thumb.webp.
        assertEquals("b_thumb.webp", kept.afterFilterThumbnailUrl)
        val saved = Gson().fromJson(File(kept.customFilterSavePath!!).readText(), CustomFilterBean::class.java)
        assertEquals("Mist", saved.filterName)

        // a second download of the same online filter gives back the kept one
        val again = runBlocking { FilterManager.instance.importDownloadOnlineFilter(app, online, images) }!!
        assertEquals(kept.filterUUID, again.filterUUID)
        // The used group holds exactly the one kept row, so the second download added no row.
        assertEquals(listOf(kept.filterUUID), runBlocking(Dispatchers.IO) { db.filterDao.queryByGroupId("used").map { it.filterUUID } })
    }

    @Test
    fun aProjectsCustomFilterWithoutACubeKeepsItsOwnFixedFilter() {
        val app = RuntimeEnvironment.getApplication()
        val db = databaseWithTheUsedAlbum()
        val folder = File(app.cacheDir, "Filters/7").apply { mkdirs() }
        // A copy of the original filter with filterId 5 and filterType 2000 goes in as the bean's
        // third argument, which is read back below as immobilizationFilter.
        val fixed = FilterManager.instance.originalFilter.copy(filterId = 5, filterType = 2000)
        File(folder, "m.json").writeText(Gson().toJson(CustomFilterBean("Warm", null, fixed, 1f, false, "dev")))

        runBlocking(Dispatchers.IO) { FilterManager.instance.importCustomFilterFromFolder(app, folder.path) }

        // waitFor polls until the row appears instead of reading once. single then requires
        // exactly one row.
        waitFor("the imported filter") { runBlocking(Dispatchers.IO) { db.filterDao.queryByGroupId("used") }.isNotEmpty() }
        val kept = runBlocking(Dispatchers.IO) { db.filterDao.queryByGroupId("used") }.single()
        val saved = Gson().fromJson(File(kept.customFilterSavePath!!).readText(), CustomFilterBean::class.java)
        // The saved bean still carries filterId 5 as its immobilizationFilter.
        assertEquals(5, saved.immobilizationFilter?.filterId)
    }

    /** The filter tables emptied, with the "Used" album the imports go to. */
    private fun databaseWithTheUsedAlbum() = emptyFilterDatabase().also { db ->
        runBlocking(Dispatchers.IO) { db.filterGroupDao.insertAll(FilterGroup("used", true, false, 3000, 0L, "Used", "Used")) }
    }
}
