/*
 * Opens the collection detail screen through its route twice, once light and once dark. It runs
 * against a TemplateApi proxy that answers only getTemplateCollectionDetail, returning two
 * templates and a collection named Summer, and records the first three arguments of each call.
 * Each pass builds the routed activity from the recorded intent and polls until the list adapter
 * holds both templates. It then checks the request arguments, the header texts and their
 * legibility, and that back finishes the activity.
 */
package com.fendevan.template.ui.collection

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.PageInfo
import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.template.component.repository.model.TemplateCollectionDetail
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.vlog.base.models.ApiResponse
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

/** A collection link opens the collection's screen, which shows its title and its first page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CollectionDetailActivityTest {

    @Test
    fun theCollectionOpensWithItsTitleAndFirstPage() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        // Collects the first three arguments of every call. The list is shared by both passes, so
        // asked.first() always checks the first request of the light pass.
        val asked = mutableListOf<List<Any?>>()
        // Any method other than getTemplateCollectionDetail fails the check, and with it the test.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, args ->
            check(method.name == "getTemplateCollectionDetail") { "unexpected call ${method.name}" }
            asked += args.take(3)
            // Every call gets the same response, so both passes render identical data. PageInfo's
            // count of 2 matches the two templates returned.
            ApiResponse<TemplateCollectionDetail>().apply {
                code = 1
                data = TemplateCollectionDetail(
                    listOf(OnlineTemplate(id = 1, uuid = "a"), OnlineTemplate(id = 2, uuid = "b")),
                    PageInfo(count = 2),
                    TemplateCollection(name = "Summer", description = "Warm days", uniqueId = "c9")
                )
            }
        } as TemplateApi
        // The repository is real and sits on the proxy. The fragment injector hands each new
        // CollectionDetailFragment a fresh CollectionDetailController, so the two passes share no
        // controller.
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(api),
            mapOf(CollectionDetailViewModel::class.java to CollectionDetailViewModelProvider.create(CollectionDetailViewModelFactory.create(Provider { app })).get() as viewmodel.factory.ViewModelFactory<*, *>),
            mapOf(CollectionDetailFragment::class.java to { it: Any -> CollectionDetailFragmentInjector.injectController(it as CollectionDetailFragment, CollectionDetailController()) })
        )

        // on the light page and the dark one (EXTRA_APPLY_DARK_THEME), its title, description and back read on its bar, and back closes it
        listOf(false, true).forEach { dark ->
            DRouter.build("/template/collection/detail").putExtra("EXTRA_COLLECTION_ID", "c9").putExtra("EXTRA_APPLY_DARK_THEME", dark).start(app)
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(app).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.rvPatterns)
            val deadline = System.currentTimeMillis() + 10_000
            // Loops while itemCount is not 2, which includes a null adapter. Each round sleeps 20
            // ms and advances the looper 50 ms, so delayed posts also run, for up to 10 s.
            while (list.adapter?.itemCount != 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }

            // The first request is expected to carry the collection id from the extra, then 1,
            // then 30.
            assertEquals(listOf<Any?>("c9", 1, 30), asked.first())
            val title = activity.findViewById<TextView>(R.id.tvCollectionTitle)
            val description = activity.findViewById<TextView>(R.id.tvCollectionDescription)
            assertEquals("Summer", title.text.toString())
            assertEquals("Warm days", description.text.toString())
            // Checked in both passes, so the header must stay readable on the light page and on
            // the dark one.
            assertTrue(title.readsOnItsPage() && description.readsOnItsPage())
            assertEquals(2, list.adapter!!.itemCount)
            // Each pass taps its own activity's back view, and that activity must be finishing
            // afterwards.
            activity.findViewById<View>(R.id.ivBack).tapAtItsCentre()
            assertTrue(activity.isFinishing)
        }
    }
}
