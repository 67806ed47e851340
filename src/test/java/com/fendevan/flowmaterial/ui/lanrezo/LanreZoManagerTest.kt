/*
 * Builds a LanreZoManager from an in-memory Room database plus the app component's Retrofit and
 * account manager. It then stores one default style for the current user whose title and subtitle
 * fonts name PostScript fonts absent from the device. The test checks that font availability is
 * false for a null font and for a blank PostScript name, and that both default lookups return null
 * rather than that style. setUp gives each test a fresh database and tearDown closes it, so no
 * rows carry over between tests.
 */
package com.fendevan.flowmaterial.ui.lanrezo

import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The brand kit's default style (applying the brand style): a style whose fonts are not on the device is never offered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LanreZoManagerTest {

    /**
     * Replaced before every test by setUp and closed by tearDown.
     */
    private lateinit var db: LanreZoDatabase

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the DAO calls made inside runBlocking on the test thread run
        // instead of tripping Room's main-thread check.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LanreZoDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun defaultStyleWithFontsNotOnTheDeviceIsNotOffered() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val graph = CommonApplication.getAppComponent(app)
        val manager = LanreZoManager(
            NetworkMonitor(app), db.styleDao(), db.colorDao(),
            graph.getRetrofit().create(FlowLanreZoApi::class.java), graph.getAccountManager(), LanreZoUpdatePrefs(app)
        )
        // The style is stored under the same user id the manager's account manager returns, with
        // isDefaultStyle set, so it is the row the default lookups would be expected to match.
        val guest = graph.getAccountManager().getUserId().toLong()
        db.styleDao().insert(LanreZoStyle(localUniqueId = "d", name = "Brand",
            titleFont = LanreZoStyleFont(postScriptName = "NotDownloaded-Bold"),
            subtitleFont = LanreZoStyleFont(postScriptName = "NotDownloaded-Regular"),
            color = listOf("FF0000"), isDefaultStyle = true, userId = guest))
        // A null font and a name of a single space are both reported as unavailable.
        assertFalse(manager.isFontAvailable(null))
        assertFalse(manager.isFontAvailable(LanreZoStyleFont(postScriptName = " ")))
        // Both default getters return null although a default style row exists, because its fonts
        // are not on the device.
        assertNull(manager.getDefaultLanreZoBeanIfNullFirst())
        assertNull(manager.getDefaultLanreZoStyleIfNullFirst())
    }
}
