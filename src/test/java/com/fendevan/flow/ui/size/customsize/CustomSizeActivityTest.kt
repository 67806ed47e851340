package com.fendevan.flow.ui.size.customsize

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.CommonApplication
import app.common.TestApplication
import app.template.TemplatePrefs
import com.didi.drouter.api.DRouter
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.draft.DraftManager
import creation.TemplateCreatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import java.io.File
import viewmodel.factory.ViewModelFactory

/**
 * The custom canvas size screen, its view model bound as App's graph binds it: a side above
 * 4096 px is refused with the allowed range, and a size in range saves a new one-page draft.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CustomSizeActivityTest {

    private var created = 0

    @Subscribe
    fun onCreated(event: TemplateCreatedEvent) {
        created++
    }

    /** The view model's state changes reach the screen from Mavericks' background store. */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun aSideAboveTheMaximumIsRefusedAndASizeInRangeSavesANewDraft() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        app.viewModelFactories[CustomSizeViewModel::class.java] = CustomSizeMavericksFactory.create(
            CustomSizeViewModel_Factory.create({ app }, { TemplatePrefs(app) }, { component.getNetworkMonitor() })
        ).get() as ViewModelFactory<*, *>
        // The drafts root outlives a test class in one JVM, and a new draft's folder is named after the
        // current second: empty it so an earlier test's draft of this second is not taken for this one.
        File(DraftManager.getInstance().getDefaultBriefSavePath(0L)).parentFile!!.listFiles()?.forEach { it.deleteRecursively() }

        DRouter.build("/flow/custom_size").start(app)
        val activity = Robolectric.buildActivity(CustomSizeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val width = activity.findViewById<EditText>(R.id.etWidth)!!
        val height = activity.findViewById<EditText>(R.id.etHeight)!!
        val create = activity.findViewById<View>(R.id.btnCreate)!!

        width.setText("5000")
        height.setText("800")
        width.onFocusChangeListener.onFocusChange(width, false)
        waitFor { activity.findViewById<View>(R.id.tvSizeError)!!.visibility == View.VISIBLE }
        assertFalse(create.isEnabled)
        assertEquals("40.0px - 4096.0px", activity.findViewById<TextView>(R.id.tvSizeError)!!.text.toString())

        width.setText("1200")
        width.onFocusChangeListener.onFocusChange(width, false)
        waitFor { create.isEnabled }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvSizeError)!!.visibility)

        EventBus.getDefault().register(this)
        try {
            create.performClick()
            waitFor { activity.isFinishing }
            assertEquals(1, created)
            assertEquals(1, DraftManager.getInstance().loadDraftSync().size)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
