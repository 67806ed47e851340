/*
 * Opens InternalBrowserActivity through Robolectric with a URL extra and an optional title extra.
 * It then calls the WebView's chrome client callbacks by hand to check how the title bar and the
 * progress bar react. The static start helpers are tested separately, by reading the intent the
 * application's shadow records as started. The close icon is checked by tapping it and expecting
 * the screen to finish.
 */
package com.fendevan.common.ui.browser

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import com.fendevan.common.R
import com.fendevan.vlog.base.TestBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV

@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class InternalBrowserActivityTest {

    /**
     * A getter, so each use reads the current test application rather than one captured when the
     * class was built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * setup() runs the activity through create, start and resume. The "extra_url" and
     * "extra_title" keys are the same ones the start helpers write, as the first test confirms.
     */
    private fun open(url: String, title: String?) = Robolectric.buildActivity(
        InternalBrowserActivity::class.java,
        Intent(app, InternalBrowserActivity::class.java).putExtra("extra_url", url).putExtra("extra_title", title)
    ).setup().get()

    @Test
    fun startIgnoresEmptyUrlAndAddsNewTaskOutsideAnActivity() {
        // An empty URL must start nothing, so the shadow has no next started activity.
        InternalBrowserActivity.start(app, "")
        assertNull(shadowOf(app).nextStartedActivity)

        InternalBrowserActivity.startWithTitle(app, "https://example.org/a", "Terms")
        val started = shadowOf(app).nextStartedActivity
        assertEquals("https://example.org/a", started.getStringExtra("extra_url"))
        assertEquals("Terms", started.getStringExtra("extra_title"))
        // FLAG_ACTIVITY_NEW_TASK is needed because the start came from an Application context, not
        // from an Activity.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun pageLoadsTheUrlAndACallerTitleWinsOverThePageTitle() {
        val activity = open("https://example.org/terms", "Terms")
        // The shadow WebView records the last URL passed to loadUrl, proving that the extra
        // reached the page.
        assertEquals("https://example.org/terms", shadowOf(activity.webView).lastLoadedUrl)
        // Robolectric's WebView loads no real page, so the title callback is fired directly. The
        // caller's "Terms" must stay in the title bar.
        activity.webView.uniFiWebChromeClient.onReceivedTitle(activity.webView, "Page title")
        assertEquals("Terms", activity.tvWebTitle.text.toString())
    }

    @Test
    fun pageTitleShowsWithoutCallerTitleAndEmptyTitlesAreSkipped() {
        val activity = open("https://example.org/", null)
        activity.webView.uniFiWebChromeClient.onReceivedTitle(activity.webView, "Page title")
        // An empty title after a real one must leave "Page title" in place.
        activity.webView.uniFiWebChromeClient.onReceivedTitle(activity.webView, "")
        assertEquals("Page title", activity.tvWebTitle.text.toString())
    }

    @Test
    fun progressBarShowsWhileLoadingAndHidesAtOneHundred() {
        val activity = open("https://example.org/", null)
        val client = activity.webView.uniFiWebChromeClient
        // At 40 the bar is shown with progress 40. At 100 it is hidden with GONE.
        client.onProgressChanged(activity.webView, 40)
        assertEquals(View.VISIBLE, activity.progress.visibility)
        assertEquals(40, activity.progress.progress)
        client.onProgressChanged(activity.webView, 100)
        assertEquals(View.GONE, activity.progress.visibility)
    }

    @Test
    fun closeFinishesTheScreen() {
        val activity = open("https://example.org/", null)
        activity.findViewById<ImageView>(R.id.ivClose).tapAtItsCentre()
        assertTrue(activity.isFinishing)
    }
}
