package com.fendevan.flow.ui.splash

import android.content.Intent
import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.premium.PremiumManagerFactory
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import javax.inject.Provider

/**
 * The launcher: the MAIN/LAUNCHER entry opens SplashActivity, injected as App's graph binds it, whose
 * start checks the subscription (a signed-out user is not premium: the check stays in force). Once
 * the drafts have loaded (the draft module's start moves their folder) it goes on past the splash: a
 * fresh device with no drafts is routed to the first-time page (not in this build) and the splash closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SplashActivityTest {

    @Test
    fun launcherOpensSplashWhoseStartLeavesASignedOutUserUnpaid() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entry = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, entry.name)

        // what App's graph binds for this screen: its members injector and its view model factory
        val component = CommonApplication.getAppComponent(app)
        val premiumManager = PremiumManagerFactory.newInstance(
            component.getContext(), component.getPayRepository(), component.getAccountManager(),
            component.getActivityInjector(), component.getSessionRepository(), component.getMediaRepository(),
        )
        val devicePreferences = component.getEventTracker()
        app.injectorFactories[SplashActivity::class.java] = Provider {
            AndroidInjector.Factory<SplashActivity> {
                AndroidInjector { activity -> SplashActivity_MembersInjector.injectConfig(activity, devicePreferences) }
            }
        }
        app.viewModelFactories[SplashViewModel::class.java] = SplashMavericksFactory.create(
            SplashViewModel_Factory.create(
                { component.getLaunchApi() }, { component.getContext() }, { component.getAnalyticsTracker() },
                { component.getEventTracker() }, { component.getActivityInjector() }, { premiumManager },
                { component.getMediaRepository() },
            ),
        ).get() as ViewModelFactory<*, *>

        val activity = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher).setClassName(app, entry.name)).setup().get()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // injected through the binding App's graph makes, and the start's subscription check leaves a
        // signed-out user unpaid; the drafts load and the splash goes on
        assertSame(devicePreferences, activity.devicePreference)
        assertFalse(premiumManager.isPremium())
        assertTrue(activity.isFinishing)
    }
}
