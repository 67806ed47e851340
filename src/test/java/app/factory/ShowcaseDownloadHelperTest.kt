/*
 * Tests ShowcaseDownloadHelper against the showcase folder under FileUtils.getDefaultPath and
 * against the default EventBus. One test creates version folders and checks the root path and the
 * version the helper reports. The other registers this class as a subscriber and passes two packs
 * to onAssetPackReady; the versions list records which packs announced themselves.
 */
package app.factory

import app.common.CommonApplication
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import media.FileUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The showcase pack helper of the AI part: which downloaded showcase version is current, and the
 * version event when a showcase pack is in place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ShowcaseDownloadHelperTest {

    /**
     * Versions received from ShowcaseVersionEvent, in the order they arrived.
     */
    private val versions = ArrayList<Int>()

    @Subscribe
    fun onShowcaseVersion(event: ShowcaseVersionEvent) {
        versions.add(event.version)
    }

    @After
    fun tearDown() {
        // Only one test registers, so unregister only when registered; a registration left behind
        // would keep this instance on the default bus.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private fun helper(): ShowcaseDownloadHelper {
        // The analytics tracker comes from the test application's component.
        val tracker = CommonApplication.getAppComponent(RuntimeEnvironment.getApplication()).getAnalytics()
        return ShowcaseDownloadHelper(RuntimeEnvironment.getApplication(), tracker)
    }

    @Test
    fun latestNumericVersionFolderIsTheDownloadedShowcase() {
        val helper = helper()
        // Before any folder exists, the status is not downloaded, version 0.
        assertEquals(ShowcaseDownloadStatus(false, 0), helper.getDownloadStatus())

        val root = File(FileUtils.getDefaultPath("showcase"))
        // "10" beats "2" because they are compared as numbers; as text "2" would sort after "10".
        // "tmp" is not numeric and is passed over.
        listOf("2", "10", "tmp").forEach { File(root, it).mkdirs() }
        assertEquals(root.path, helper.getShowcaseDownloadDirPath())
        assertEquals(ShowcaseDownloadStatus(true, 10), helper.getDownloadStatus())
    }

    @Test
    fun onlyShowcasePacksAnnounceTheirVersion() {
        EventBus.getDefault().register(this)
        val helper = helper()
        // The ai_santa pack posts no version event, so only the showcase pack's 7 arrives.
        helper.onAssetPackReady(FileUtils.getDefaultPath("ai_santa") + "/3", null, 3, "ai_santa")
        helper.onAssetPackReady(FileUtils.getDefaultPath("showcase") + "/7", null, 7, "showcase")
        assertEquals(listOf(7), versions)
    }
}
