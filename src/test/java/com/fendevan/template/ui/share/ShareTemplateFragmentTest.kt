/*
 * Robolectric tests for the template share sheet. `share` installs the sheet's view-model factory
 * with collaborators that throw on any call except `log…` methods. It then shows the sheet on a
 * bare host activity and idles the main looper so the sheet finishes its work before the checks. A
 * template whose media file exists must produce a chooser wrapping a send intent for that file. A
 * template whose file is missing must launch nothing. Both tests expect the sheet to end up
 * removed.
 */
package com.fendevan.template.ui.share

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.common.component.api.ProjectShareApi
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.EventTracker
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.lang.reflect.Proxy

/** The template share sheet: a saved (not picture-in-picture) template is handed to the system share sheet by its file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ShareTemplateFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    /**
     * Builds a dynamic proxy for interface `T`. Any method whose name starts with "log" returns
     * null, and every other call throws with the method's name, so sharing fails the test if it
     * uses the tracker or the share API for anything else.
     */
    private inline fun <reified T> refusing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> if (m.name.startsWith("log")) null else error("unexpected ${m.name}") } as T

    private fun share(template: MediaTemplate): Pair<FragmentActivity, ShareTemplateFragment> {
        // The `Provider` wrappers delay building each collaborator until the factory asks for it.
        val factory = ShareTemplateViewModelFactory.create(Provider { app }, Provider { refusing<EventTracker>() }, Provider { refusing<ProjectShareApi>() })
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(refusing<TemplateApi>()),
            mapOf(ShareTemplateViewModel::class.java to ShareTemplateViewModelProvider.create(factory).get() as ViewModelFactory<*, *>),
            mapOf(ShareTemplateFragment::class.java to { _: Any -> }),
        )
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The argument goes under "mavericks:arg", the key Mavericks view models read their
        // initial argument from.
        val sheet = ShareTemplateFragment().apply { arguments = bundleOf("mavericks:arg" to ShareTemplateArgument(template)) }
        sheet.show(host.supportFragmentManager, "share")
        // Idling the main looper lets the sheet decide and share (or close) before `share`
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
        return host to sheet
    }

    @Test
    fun aSavedTemplateIsSharedByItsFile() {
        // Eight zero bytes are enough: only the file's existence and name matter here.
        val media = File(app.cacheDir, "trip.mp4").apply { writeBytes(ByteArray(8)) }
        val (host, sheet) = share(MediaTemplate().apply { title = "Trip"; localMediaPath = media.path })

        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Only the stream URI's last segment is checked against the file name, so any authority
        // wrapping the file passes.
        assertEquals("trip.mp4", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aTemplateWithoutItsFileClosesTheSheetWithoutSharing() {
        // This path names a file that is never written.
        val (host, sheet) = share(MediaTemplate().apply { title = "Gone"; localMediaPath = File(app.cacheDir, "none.mp4").path })

        assertNull(shadowOf(host).nextStartedActivity)
        assertFalse(sheet.isAdded)
    }
}
