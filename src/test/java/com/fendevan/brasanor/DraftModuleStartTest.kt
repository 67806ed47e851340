/*
 * Starts the module lifecycle by hand and checks its effect on drafts saved on disk. brief creates
 * and saves a draft in its own default folder, optionally marked deleted a given number of days
 * ago. The test saves one kept draft, one deleted 2 days ago and one deleted 31 days ago, then
 * runs the dispatcher's attach and register. Because the purge runs off the test thread, the test
 * polls up to 10 s for the old draft's folder to disappear.
 */
package com.fendevan.brasanor

import app.common.TestApplication
import app.init.LifecycleDispatcher
import app.module.ModuleConfigLoader
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.draft.DraftManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The draft module is named in the manifest, so the start (BaseApplication2 -> LifecycleDispatcher)
 * runs it: it purges drafts that have sat in the recycle bin for 30 days, and the draft load, which
 * waits for its move of the drafts folder, goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftModuleStartTest {

    private fun brief(time: Long, deletedDaysAgo: Int?) = DraftBrief().apply {
        setName("d$time")
        setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(time))
        // The folder must exist before saveToFile writes the brief into it.
        File(saveDirPath).mkdirs()
        if (deletedDaysAgo != null) {
            setDelete(true)
            // The deletion time is now minus the given days: 31 gives 31 × 86,400,000 ms ago, past
            // the 30-day limit, while 2 stays inside it.
            setDeleteTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(deletedDaysAgo.toLong()))
        }
        saveToFile()
    }

    @Test
    fun manifestModulePurgesOldDeletedDraftsAndLetsTheDraftLoadGoOn() {
        val app = RuntimeEnvironment.getApplication()
        // Precondition: the module configs loaded from the manifest include a DraftApplication.
        assertTrue(ModuleConfigLoader(app).loadModuleConfigs().any { it is DraftApplication })

        val kept = brief(1_000_000_000L, null)
        val recent = brief(2_000_000_000L, 2)
        val old = brief(3_000_000_000L, 31)
        LifecycleDispatcher(app).apply {
            // attachBaseContext runs before onRegister, the order an application start uses.
            attachBaseContext(app)
            onRegister(app)
        }
        val deadline = System.currentTimeMillis() + 10_000
        // Only the old draft's folder is polled; the recent one is checked once afterwards.
        while (File(old.saveDirPath).exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertFalse(File(old.saveDirPath).exists())
        assertTrue(File(recent.saveDirPath).exists())
        // loadDraftSync runs on a separate thread with a 10 s limit, so a load that keeps waiting
        // fails the get with a timeout instead of hanging the test.
        val drafts = Executors.newSingleThreadExecutor().submit<List<DraftBrief>> { DraftManager.getInstance().loadDraftSync() }
            .get(10, TimeUnit.SECONDS)
        assertTrue(drafts.any { it.name == kept.name })
    }
}
