/*
 * Checks two AI rows of the debug screen under Robolectric. A kit file is written under the AI
 * vendor folder, and the debug activity is built. Its single preference fragment's rows are then
 * found by title. Switching the background row on must set the AI generate manager's flag, and
 * clicking the delete row must remove the file. The flag is turned back off at the end.
 */
package com.fendevan.flow.ui.debug

import app.ai.di.AIModelDatabaseProvider
import app.debugsettings.DebugPreferenceFragment
import com.fendevan.core.util.StoragePathUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The debug screen's AI rows: the background switch drives the AI generate manager, the delete row empties the kits. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DebugActivityTest.InjectingApp::class,
    shadows = [InMemoryMMKV::class],
    instrumentedPackages = ["com.tencent.mmkv"]
)
class DebugAIRowsTest {

    @Test
    fun backgroundSwitchSetsTheManagerAndDeleteRowRemovesTheKits() {
        val app = RuntimeEnvironment.getApplication()
        // The file sits one folder down, so its parent folders are made before the write.
        val kit = File(StoragePathUtils.getAiVendorDir(app), "kit/model.json").apply { parentFile!!.mkdirs(); writeText("{}") }
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val screen = (activity.supportFragmentManager.fragments.single() as DebugPreferenceFragment).preferenceScreen
        val rows = (0 until screen.preferenceCount).map { screen.getPreference(it) }
        val manager = AIModelDatabaseProvider.obtainComponent(app).getAIGenerateManager()

        // callChangeListener runs the row's listener as a user toggle would, without changing the
        // row's own checked state.
        rows.single { it.title == "Enable AI Background Generation" }.callChangeListener(true)
        assertTrue(manager.isBackgroundGenerationEnabled)
        rows.single { it.title == "Delete All AI Vendor File" }.performClick()
        assertFalse(kit.exists())
        manager.setBackgroundGenerationEnabled(false)
    }
}
