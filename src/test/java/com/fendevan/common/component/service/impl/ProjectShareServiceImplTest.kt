/*
 * Opens shared drafts through DraftBrief.open against a local JDK HttpServer. RetrofitUrlManager's
 * "vnflow" domain is pointed at the server. The server records the last path segment of each
 * request as the asked id. Only "live" gets config data; any other id gets null data. The flow
 * from open emits the draft when its share is live. Otherwise it emits nothing, and a
 * ProjectDismissDialog appears once the main looper runs.
 */
package com.fendevan.common.component.service.impl

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.common.R
import com.fendevan.common.ui.project.load.ProjectDismissDialog
import com.fendevan.common.utils.open
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Opening a shared draft asks the server for its share config through the app's project-share
 * service: a live share opens with the config it got (fetched once), an expired one shows the
 * expired-project sheet instead, which its close closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProjectShareServiceImplTest {
    /**
     * The server's handler thread writes to this list and the test thread reads it, hence a
     * copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 binds any free port; the test reads it back through server.address.port when it sets
     * the domain.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val id = exchange.requestURI.path.substringAfterLast('/')
            asked.add(id)
            val body = if (id == "live") {
                """{"code":1,"data":{"unique_id":"live","valid_duration_of_second":600,"left_duration_of_second":300}}"""
            } else {
                """{"code":1,"data":null}"""
            }.toByteArray()
            // The content length is the body's byte count; closing the response body through use
            // ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Started when the test instance is built; JUnit builds one instance per test, and stop(0)
        // shuts the server down after each.
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun shared(uniqueId: String) = DraftBrief().apply {
        projectShareConfigInfo = ProjectShareConfigInfo(null, null, true, uniqueId)
    }

    @Test
    fun aLiveShareOpensWithItsFetchedConfigAndAnExpiredOneShowsTheExpiredSheet() = runBlocking {
        // Set before any request, so the service's calls reach this server.
        RetrofitUrlManager.getInstance().putDomain("vnflow", "http://127.0.0.1:${server.address.port}/")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val live = shared("live")
        assertEquals(listOf(live), live.open(activity).toList())
        // The 300 seconds left from the response are found on the draft's own config, so open
        // stored the fetched response there.
        assertEquals(300L, live.projectShareConfigInfo!!.projectShareConfigResponse!!.leftDurationOfSecond)
        // a second open is answered from the service's cache
        val again = shared("live")
        assertEquals(listOf(again), again.open(activity).toList())
        // Two opens of "live" but a single request reached the server.
        assertEquals(listOf("live"), asked)

        // An expired share completes without emitting the draft.
        assertEquals(emptyList<DraftBrief>(), shared("gone").open(activity).toList())
        // Runs the main looper's pending tasks so the dialog is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val expired = ShadowDialog.getLatestDialog()
        assertTrue(expired is ProjectDismissDialog)
        // its close closes it
        expired.findViewById<View>(R.id.ivClose).tapAtItsCentre()
        assertFalse(expired.isShowing)
    }
}
