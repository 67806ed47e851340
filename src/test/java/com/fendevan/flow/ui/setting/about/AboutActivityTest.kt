package com.fendevan.flow.ui.setting.about

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.common.CommonApplication
import app.common.TestApplication
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import javax.inject.Provider

/**
 * The about screen shows the app's version, and rating it on a device without an app store tells
 * the user instead of failing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AboutActivityTest {

    @Test
    fun aboutShowsTheVersionAndRatingWithoutAStoreShowsAMessage() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        app.injectorFactories[AboutActivity::class.java] = Provider {
            AndroidInjector.Factory<AboutActivity> {
                AndroidInjector { AboutActivityMembersInjector.injectToaster(it, component.getTimelineEngine()) }
            }
        }
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("1.3.7 (1144)", activity.findViewById<TextView>(R.id.tv_app_info).text.toString())

        // no activity handles market:// here, so starting the store fails and the user is told
        shadowOf(app).checkActivities(true)
        activity.findViewById<View>(R.id.cell_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No app store could be opened", ShadowToast.getTextOfLatestToast())
    }
}
