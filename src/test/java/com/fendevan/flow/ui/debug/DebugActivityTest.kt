/*
 * Opens the debug screen through its router path and checks what its rows write. The main looper
 * is idled before the started intent is read back from the shadow application, so that anything
 * the start posts has run. That intent then builds the activity, and its rows are found by title.
 * A zone fed to the zone row must be stored and shown as the row's summary. The font row must set
 * a flag in the version store. Turning the PRO switch on must leave both premium flags in the
 * debug store false.
 */
package com.fendevan.flow.ui.debug

import android.os.Looper
import app.common.TestApplication
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.debugsettings.DebugPreferenceFragment
import app.debugsettings.DraftFieldInjector
import app.lanrezo.MaterialDebugPrefs
import app.prefs.DebugPreferences
import app.settings.VideoEditorPrefs
import com.didi.drouter.api.DRouter
import dagger.android.AndroidInjector
import local.version.LocalVersionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The hidden debug screen: its route opens it, and its rows write the debug store, while the PRO
 * switch leaves the purchase check in force.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DebugActivityTest.InjectingApp::class,
    shadows = [InMemoryMMKV::class],
    instrumentedPackages = ["com.tencent.mmkv"]
)
class DebugActivityTest {

    /**
     * The shared test application (the app's own start), standing in for the app component only in injecting the
     * debug fragment with its generated injector.
     */
    class InjectingApp : TestApplication() {
        /**
         * Core and deferred start-up do nothing here, so only what the tests build runs.
         */
        override fun initCore() {}
        override fun initDeferred() {}

        /**
         * Each injection target is cast to DebugPreferenceFragment, so injecting any other type
         * fails with a cast error. The three fields each get a new store object built on this
         * application.
         */
        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            fragment as DebugPreferenceFragment
            DraftFieldInjector.injectTaskManager(fragment, DebugPreferences(this))
            DraftFieldInjector.injectFolderManager(fragment, VideoEditorPrefs(this))
            DraftFieldInjector.injectLogger(fragment, MaterialDebugPrefs(this))
        }
    }

    @Test
    fun debugRouteOpensTheScreenAndItsRowsWriteTheStores() {
        val app = RuntimeEnvironment.getApplication() as InjectingApp
        DRouter.build("/app/debug").start(app)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(DebugActivity::class.java, intent).setup().get()
        val screen = (activity.supportFragmentManager.fragments.single() as DebugPreferenceFragment).preferenceScreen
        val rows = (0 until screen.preferenceCount).map { screen.getPreference(it) }
        // single fails the test when no row, or more than one row, has the title.
        fun row(title: String): Preference = rows.single { it.title == title }

        assertEquals("RELEASE", row("Current Api Domain").summary)
        row("Current Zone").callChangeListener("JP")
        assertEquals("JP", DebugPreferences(app).getCurrentZone())
        assertEquals("JP", row("Current Zone").summary)

        row("always request server fonts").callChangeListener(true)
        assertTrue(LocalVersionStore.instance.isAlwaysRequestServerFont())

        // The cast fails the test if the PRO row is not a switch.
        val pro = row("Flow PRO") as SwitchPreference
        pro.callChangeListener(true)
        assertFalse(DebugPreferences(app).isForcePremium())
        assertFalse(DebugPreferences(app).isPremiumDebugEnabled())
    }
}
