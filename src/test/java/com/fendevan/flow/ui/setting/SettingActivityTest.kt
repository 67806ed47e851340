package com.fendevan.flow.ui.setting

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.common.CommonApplication
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.DebugActivity
import com.fendevan.flow.ui.debug.InMemoryMMKV
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import javax.inject.Provider
import prefs.orientation.OrientationPreferences

/**
 * The settings screen: its route opens it, it shows the stored editor modes,
 * a chosen fill mode is shown and stored, and the debug screen opens only after ten quick taps on
 * the version line. On a tablet its orientation row shows and stores the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SettingActivityTest {

    private val app = RuntimeEnvironment.getApplication() as TestApplication
    private val component = CommonApplication.getAppComponent(app)

    private fun settings(): SettingActivity {
        // what App's graph binds for this screen: its members injector and its view model factory
        app.injectorFactories[SettingActivity::class.java] = Provider {
            AndroidInjector.Factory<SettingActivity> {
                AndroidInjector { activity ->
                    SettingActivityMembersInjector.injectAccount(activity, component.getAccountManager())
                    SettingActivityMembersInjector.injectToaster(activity, component.getTimelineEngine())
                    SettingActivityMembersInjector.injectPreferences(activity, component.getAnalyticsTracker())
                    SettingActivityMembersInjector.injectNavigator(activity, component.getActivityInjector())
                }
            }
        }
        app.viewModelFactories[SettingViewModel::class.java] =
            SettingViewModelProvider(SettingViewModelFactory.create { app })

        DRouter.build("/app/setting").start(app)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
    }

    @Test
    fun settingsShowAndStoreTheEditorModesAndUnlockDebugAfterTenTaps() {
        val activity = settings()

        // the stored modes (none yet: 0) and a signed-out user, who gets no logout/delete rows
        assertEquals("Auto", activity.findViewById<TextView>(R.id.tvImageFillMode).text.toString())
        assertEquals("Classic", activity.findViewById<TextView>(R.id.tvPanelMode).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.groupLoginShow).visibility)

        // choosing "fill" in the sheet shows it and stores mode 1
        activity.findViewById<View>(R.id.rlImageFillMode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnFill).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Fill", activity.findViewById<TextView>(R.id.tvImageFillMode).text.toString())
        assertEquals(1, component.getAnalyticsTracker().imageTemplateFillMode)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // a long press alone opens nothing; ten quick taps unlock one long press
        val version = activity.findViewById<View>(R.id.tvVersion)
        version.performLongClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        repeat(10) { version.performClick() }
        version.performLongClick()
        assertEquals(DebugActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        version.performLongClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** On a tablet-sized screen the orientation row shows, and a chosen orientation is shown and stored. */
    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletTheOrientationRowShowsAndStoresTheChoice() {
        val activity = settings()
        activity.findViewById<View>(R.id.rlPadOrientation).apply { assertTrue(isShown) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvLandscape).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Landscape", activity.findViewById<TextView>(R.id.tvPadOrientation).text.toString())
        assertFalse(OrientationPreferences(app).getPadOrientationPortrait(true))
    }
}
