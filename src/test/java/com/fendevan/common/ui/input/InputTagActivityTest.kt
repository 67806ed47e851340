/*
 * Opens the tag screen with a presenter wired by hand. The launch repository gets a LaunchApi
 * whose calls fail and a stored launch configuration that suggests travel, food and music, so the
 * labels come from that stored copy. open() passes the already chosen tags in the intent and waits
 * until labels are drawn. Tests then tap labels, chips and buttons and read the result the
 * activity sets through TagsResultContract.
 */
package com.fendevan.common.ui.input

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.common.CommonApplication
import app.common.TestApplication
import app.launch.SplashAdRepository
import app.prefs.DevicePreferences
import app.splash.tags.InputTagModule
import app.splash.tags.InputTagModuleProvideFactory
import app.splash.tags.InputTagPresenterFactory
import com.fendevan.common.component.api.LaunchApi
import com.fendevan.common.model.SplashAdvertisement
import com.fendevan.common.model.SplashTags
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.vlog.base.models.ApiResponse
import dagger.android.AndroidInjector
import dagger.internal.InstanceFactory
import io.reactivex.Observable
import mvp.MvpActivityMembersInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import javax.inject.Provider

/**
 * The tag screen: the launch configuration's suggested tags as labels (those already chosen
 * preselected), labels and typed text becoming tags, at most ten, and the list handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class InputTagActivityTest {

    /**
     * JUnit creates a new instance for each test inside the Robolectric environment, so this field
     * holds the application of the current test.
     */
    private val app = RuntimeEnvironment.getApplication() as TestApplication

    @Before
    fun injector() {
        val component = CommonApplication.getAppComponent(app)
        // The same Gson writes the stored configuration and is handed to the repository and the
        // presenter.
        val gson = component.getGson()
        // the launch configuration kept from an earlier start; this start's fetch fails (offline)
        app.getSharedPreferences("launch_app", 0).edit().putString("KEY_ADVERTISEMENT",
            gson.toJson(SplashAdvertisement(tags = SplashTags(listOf("travel", "food", "music"), null)))).commit()
        // Both the default and the CN endpoint fail, so the outcome does not depend on which one
        // the repository calls.
        val offline = object : LaunchApi {
            override fun getSplashAd(): Observable<ApiResponse<SplashAdvertisement>> = Observable.error(IOException("offline"))
            override fun getSplashAdCN(): Observable<ApiResponse<SplashAdvertisement>> = Observable.error(IOException("offline"))
        }
        // The repository gets the failing API, the component's media repository and device
        // preferences.
        val launch = SplashAdRepository(gson, app, offline, component.getMediaRepository(), DevicePreferences(app))
        // what App's graph binds for the screen (InputTagModule: the screen is its own view)
        app.injectorFactories[InputTagActivity::class.java] = Provider {
            AndroidInjector.Factory<InputTagActivity> {
                // Each screen instance gets a presenter built for it, with the screen itself
                // passed in as the view.
                AndroidInjector { screen ->
                    MvpActivityMembersInjector.injectPresenter(screen, InputTagPresenterFactory.create(
                        InputTagModuleProvideFactory.create(InputTagModule(), InstanceFactory.create(screen)),
                        InstanceFactory.create(DevicePreferences(app)), InstanceFactory.create(gson),
                        InstanceFactory.create(launch), InstanceFactory.create(app)).get())
                }
            }
        }
    }

    private fun open(vararg tags: String): InputTagActivity {
        // The chosen tags go in as an ArrayList extra; calling open() with no tags gives an empty
        // list.
        val intent = Intent(app, InputTagActivity::class.java).putExtra(InputTagActivity.EXTRA_TAGS, arrayListOf(*tags))
        val screen = Robolectric.buildActivity(InputTagActivity::class.java, intent).setup().get()
        val until = System.currentTimeMillis() + 10_000
        // Labels appear after setup, so the loop waits until at least one is shown or 10 s have
        // passed, without failing on timeout.
        while (screen.binding.labels.childCount == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return screen
    }

    /**
     * The remaining-count text, for example "9 more tags can be added" when one of the ten places
     * is taken.
     */
    private fun InputTagActivity.remain() = binding.tvRemain.text.toString()

    @Test
    fun suggestedLabelsAndTypedTextBecomeTheReturnedTags() {
        val screen = open("food")
        val labels = screen.binding.labels
        // The labels keep the stored order, so the food label passed in sits at index 1 and is
        // preselected.
        assertEquals(listOf("travel", "food", "music"), labels.labels)
        assertTrue(labels.getChildAt(1).isSelected)
        assertEquals("9 more tags can be added", screen.remain())

        labels.getChildAt(0).performClick()
        // The tapped label's tag travel is added after the preset food.
        assertEquals(listOf("food", "travel"), screen.binding.etContent.tagList)
        assertEquals("8 more tags can be added", screen.remain())

        // a tap on a tag's chip removes it, and its label is no longer selected
        (screen.binding.etContent.getChildAt(0) as TextView).performClick()
        // Removing chip 0, which is food, deselects the food label at index 1.
        assertFalse(labels.getChildAt(1).isSelected)
        (screen.binding.etContent.getChildAt(1) as EditText).setText(" vlog ")
        // The typed " vlog " is returned trimmed, after travel.
        screen.binding.tvComplete.performClick()

        assertTrue(screen.isFinishing)
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf("travel", "vlog"),
            InputTagActivity.TagsResultContract().parseResult(result.resultCode, result.resultIntent))
    }

    @Test
    fun aFullListRefusesALabelAndCancelReturnsNothing() {
        // Ten preset tags fill the list, so the count reaches 0.
        val screen = open(*Array(10) { "tag$it" })
        assertEquals("0 more tags can be added", screen.remain())
        val travel = screen.binding.labels.getChildAt(0)
        travel.performClick()
        // At the limit the tapped label stays unselected and no tag is added.
        assertFalse(travel.isSelected)
        assertEquals(10, screen.binding.etContent.tagList.size)

        screen.binding.tvCancel.performClick()
        assertTrue(screen.isFinishing)
        // Cancel finishes with a result that the contract parses as null.
        assertNull(InputTagActivity.TagsResultContract().parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent))
    }
}
