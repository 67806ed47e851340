/*
 * Drives the settings screen under Robolectric from a click on its contact row through the contact
 * sheet's two rows, checking the intent each row starts. Before the activity is built, the test
 * registers on the TestApplication an injector factory and a view model factory for the screen,
 * because building SettingActivity needs both. Started activities are read from the activity
 * shadow's queue, which hands them out in launch order and removes each one it returns. A log file
 * is written before the feedback row is clicked, and the mail intent is then awaited by polling.
 */
package com.fendevan.flow.ui.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import app.common.CommonApplication
import app.common.TestApplication
import app.contact.ContactDialog
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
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

/**
 * Contact support from the settings screen: the contact sheet's community row opens its
 * link, and its feedback row mails the zipped logs to the support address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ContactSupportTest {

    @Test
    fun theContactSheetOpensTheCommunityLinkAndMailsSupport() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        // The factory is keyed by activity class and is used when SettingActivity is built below,
        // so it must be registered first; each inject call hands the activity one object taken
        // from the app component.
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
        // Registered before buildActivity so that the screen finds a factory for SettingViewModel;
        // the lambda gives the factory the application.
        app.viewModelFactories[SettingViewModel::class.java] =
            SettingViewModelProvider(SettingViewModelFactory.create { app })
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.rlContactUs).performClick()
        // The sheet is shown through the main looper, so the looper is idled first; otherwise the
        // latest dialog could be missing or not yet showing.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as ContactDialog
        assertTrue(sheet.isShowing)

        sheet.findViewById<View>(R.id.rlDiscord)!!.performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://discord.gg/example", link.dataString)

        // nextStartedActivity removes what it returns, so null here proves the community row
        // started exactly one activity and leaves the queue empty for the mail check.
        assertNull(shadowOf(activity).nextStartedActivity) // the link opens once
        // Creates the log directory if needed and writes one file into it, so the feedback row has
        // a log to zip.
        java.io.File(media.FileUtils.getLogDir(activity)).apply { mkdirs() }.resolve("app.log").writeText("a log line")
        sheet.findViewById<View>(R.id.rlCallback)!!.performClick()
        var mail: Intent? = null
        // The mail intent arrives later: each round sleeps 20 ms, idles the main looper and checks
        // the queue. After 10 seconds the loop gives up, mail stays null and the !! below throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (mail == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            mail = shadowOf(activity).nextStartedActivity
        }
        // the app's own logs, zipped, go to the support address
        assertEquals(Intent.ACTION_SEND, mail!!.action)
        assertEquals("application/zip", mail.type)
        // EXTRA_EMAIL is a string array; compared as a list, it must hold the one address from
        // resources and nothing more.
        assertEquals(listOf(activity.getString(R.string.frv_customer_service_mail)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
