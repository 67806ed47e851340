/*
 * Feeds three links through DeepLinkRouter.handleUrl from one Robolectric activity and checks the
 * intent each one starts, taking it from Robolectric's record of started activities. The web link
 * and the unrecognised link are read from the activity's own record. The collection screen is read
 * from the application's record after the main looper has run its queued work, which is where that
 * start shows up.
 */
package app.link

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.ui.collection.CollectionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Opening a vn:// or flow:// link: a web link opens its target in the browser, a
 * collection link opens that collection's screen, and any other link is handed to the system as is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DeepLinkRouterTest {

    @Test
    fun webCollectionAndOtherLinksOpenWhatTheyName() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        DeepLinkRouter.handleUrl(activity, "flow://web?link=https%3A%2F%2Fexample.com%2Fhelp", null)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse("https://example.com/help"), it.data)
        }

        DeepLinkRouter.handleUrl(activity, "vn://template/collection?id=c42", null)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(CollectionDetailActivity::class.java.name, it.component!!.className)
            assertEquals("c42", it.getStringExtra("EXTRA_COLLECTION_ID"))
        }

        // A plain https link has neither scheme, so it goes out as ACTION_VIEW on the unchanged
        // URI.
        DeepLinkRouter.handleUrl(activity, "https://example.com/page", null)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse("https://example.com/page"), it.data)
        }
    }
}
