package com.fendevan.template.ui.selecttemplate

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import app.prefs.DevicePreferences
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.ui.discovery.AbstractTemplatesControllerMembersInjector
import com.fendevan.template.ui.discovery.DiscoveryControllerFactory
import com.fendevan.template.ui.discovery.DiscoveryFeedForTests
import com.fendevan.template.ui.list.TemplateListActivity
import dagger.internal.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory

/**
 * Job 69: picking a template for an existing draft: the screen shows the discovery feed, and a
 * category's "see more" opens that category's list for the feed's creation type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SelectTemplateActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    private val feed = DiscoveryFeedForTests()

    @After
    fun tearDown() = feed.db.close()

    @Test
    fun theFeedLoadsAndSeeMoreOpensTheCategoryList() = with(feed) {
        install(
            mapOf(CreateMultiPageAlbumViewModel::class.java to CreateMultiPageAlbumAssistedFactory.create(CreateMultiPageAlbumViewModel_Factory.create(Provider { app })).get() as ViewModelFactory<*, *>),
            mapOf(SelectTemplateActivity::class.java to { activity: Any ->
                val controller = DiscoveryControllerFactory.newInstance(app)
                AbstractTemplatesControllerMembersInjector.injectDevicePreference(controller, DevicePreferences(app))
                SelectTemplateActivity_MembersInjector.injectDiscoveryController(activity as SelectTemplateActivity, controller)
            }),
        )
        // the hand-off and the size screen start it from their own activity
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SelectTemplateActivity.start(caller, false, Bundle())
        val started = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(SelectTemplateActivity::class.java, started).setup().get()
        idleUntil { activity.controller.loadedCategories() == 10 }
        assertEquals(categories.take(10), activity.controller.state!!.templateCategoryChildren.keys.toList())

        activity.controller.callback!!.onSeeMoreClicked(categories[2])
        val list = shadowOf(app).nextStartedActivity
        assertEquals(TemplateListActivity::class.java.name, list.component!!.className)
        assertEquals("c3", list.getStringExtra("EXTRA_CATEGORY_ID"))
        assertEquals(4, list.getIntExtra("EXTRA_CREATION_TYPE", 0))
    }
}
