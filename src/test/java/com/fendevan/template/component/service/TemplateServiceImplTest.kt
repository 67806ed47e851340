/*
 * Fetches a template from a link the way the app does it. The test installs a template graph whose
 * API answers only getTemplate, looks up the TemplateJumpApi service through DRouter and calls
 * jumpToTemplate with an id given as a string. The result is observed by subscribing, and the test
 * steps the main looper until the subscription fires or ten seconds pass. The graph must be
 * installed before the service is requested.
 */
package com.fendevan.template.component.service

import android.app.Activity
import android.os.Looper
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import template.TemplateJumpApi
import java.lang.reflect.Proxy
import java.time.Duration

/** The template preview's entry from a template link: the service that the command handler asks for fetches the linked template. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplateServiceImplTest {

    @Test
    fun aLinkedTemplateIdIsFetchedAndTheJumpCompletes() {
        val asked = mutableListOf<Any?>()
        // Any method other than getTemplate fails through check; each call's first argument is
        // recorded.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, args ->
            check(method.name == "getTemplate") { "unexpected call ${method.name}" }
            asked += args[0]
            Observable.just(ApiResponse<OnlineTemplate>().apply { code = 1; data = OnlineTemplate(id = 7, uuid = "t7") })
        } as TemplateApi
        TemplateGraphForTests.install(TemplateRepositoryFactory.newInstance(api), emptyMap())
        // A real created and resumed activity, for the jump to start from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        var done = false
        // The id is passed as the string "7", while the recorded argument is the number 7, so the
        // service converts the id before calling the API.
        DRouter.build(TemplateJumpApi::class.java).getService().jumpToTemplate(activity, "7", null).subscribe { done = true }
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeping alone would not run work posted to the main thread; idling the main looper each
        // round lets it run until the jump completes or the deadline passes.
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        // Exactly one template request is made, for id 7.
        assertEquals(listOf<Any?>(7), asked)
        assertTrue(done)
    }
}
