package com.fendevan.flow.ui.main

// DRAFT (not compiled or run: MainActivity is in the App knot, see report13-mainapp.md). Move to
// src/test/java when App, DaggerAppComponent and MainActivity land, and make it pass.

import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import app.di.DaggerAppComponent
import com.fendevan.flow.App
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.ui.discovery.DiscoveryFeedForTests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/**
 * Job 1 and 3: the launcher's route for a returning user (`/app/main`) opens the main hub, injected
 * as App's graph binds it, with its five pages in navigator order (projects, templates, posts,
 * premium, personal center).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MainActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    private val feed = DiscoveryFeedForTests() // the templates tab's feed (DiscoveryFragment), as FirstTimeActivityTest

    @After
    fun tearDown() = feed.db.close()

    @Test
    fun theLaunchersMainRouteOpensTheHubWithItsFivePages() {
        feed.install()
        // App's own graph over the core component, as App.initialize builds it: its view-model
        // factories and its screen injectors (App.androidInjector, filled by graph.inject(App)).
        val graph = DaggerAppComponent.builder().coreComponent(CommonApplication.getAppComponent(app)).build()
        val holder = App().also { graph.inject(it) }
        app.viewModelFactories.putAll(graph.viewModelFactories())
        // TODO TestApplication: let a test hand it an AndroidInjector (holder.androidInjector) instead of
        // the per-class injectorFactories map, or copy the graph's bindings into injectorFactories.

        // the splash's route for a returning user with drafts
        Router.build("/app/main").start(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val pager = activity.requireBinding().pager
        assertEquals(5, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        // a tab tap moves the pager without animation (TODO: click the navigator's tab 1 and check)
    }
}
