package app.common

import android.provider.Settings
import app.db.entity.DownloadProjectRecord
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The application's start: initialize() builds the app-wide graph and injects the application from
 * it, and the device gets its client id once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CommonApplicationTest {

    @Test
    fun startInjectsTheGraphsObjectsAndGivesTheDeviceOneClientId() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        assertSame(component, app.appComponent)
        assertSame(component.getSessionRepository(), app.debugPreference)
        assertSame(component.getGson(), app.gson)

        // Robolectric's device has no Android id, so the start stored a random one
        val firstId = app.devicePreference.clientUniqueId
        assertTrue(firstId.isNotEmpty())
        assertEquals(firstId, component.getEventTracker().clientUniqueId)

        // a stored id is kept on the next start, even when an Android id is there by then
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        app.initialize()
        assertEquals(firstId, app.devicePreference.clientUniqueId)

        // "unknown" counts as none: the next start replaces it with the Android id
        app.devicePreference.setClientUniqueId("unknown")
        app.initialize()
        assertEquals("a1b2c3", app.devicePreference.clientUniqueId)
    }

    @Test
    fun theGraphsCloudTaskDatabaseKeepsTheDownloadedProjects() = runBlocking {
        val records = CommonApplication.getAppComponent(RuntimeEnvironment.getApplication()).getWsSession()
        records.insert(DownloadProjectRecord("p1", downloadFinish = true, saveDirPath = "/cloud/p1", userId = 7))
        records.insert(DownloadProjectRecord("p2", userId = 8))

        assertEquals("/cloud/p1", records.findByProjectId("p1")?.saveDirPath)
        assertEquals(listOf("p1"), records.findByUserId(7).map { it.projectId })
    }
}
