package com.fendevan.filter.manage.ui.preview

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import app.common.TestApplication
import com.airbnb.mvrx.Mavericks
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterAuthor
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.emptyFilterDatabase
import com.fendevan.filter.manage.ui.waitFor
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import event.FilterGroupSelectedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An online filter's preview page shows its title and counts (likes in units of ten
 * thousand past 10000); in select mode, "use" on a filter already downloaded applies the kept copy
 * and closes the preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class OnlineFilterPreviewActivityTest {

    private val selected = ArrayList<String>()

    @Subscribe
    fun onSelected(event: FilterGroupSelectedEvent) {
        selected.add(event.uuid)
    }

    private fun open(filter: OnlineFilter): OnlineFilterPreviewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), OnlineFilterPreviewActivity::class.java)
            .putExtra(Mavericks.KEY_ARG, OnlineFilterPreviewArguments(true, listOf(filter), 0))
        val activity = Robolectric.buildActivity(OnlineFilterPreviewActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor("the preview page") {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            activity.findViewById<TextView>(R.id.tvUsageCount)?.text?.toString() == filter.usageCount.toString()
        }
        return activity
    }

    /** The back and the author's name lie on the filter's picture: on a light one (the example's "glow", #F2A65A, laid under them here) they read, and the back closes the preview. */
    @Test
    fun theBackAndTheAuthorReadOnALightPicture() {
        val activity = open(OnlineFilter(uniqueId = "glow", title = "Glow", usageCount = 30, author = FilterAuthor(nickname = "Mia")))
        val back = activity.findViewById<View>(R.id.ivBack)
        val author = activity.findViewById<TextView>(R.id.tvNickname)
        listOf(back, author).forEach { (it.parent as View).setBackgroundColor(0xFFF2A65A.toInt()) }
        assertEquals("@Mia", author.text.toString())
        assertTrue(author.readsOnItsPage() && !activity.isFinishing)
        back.tapAtItsCentre()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDownloadedFilterIsShownAndUsingItAppliesTheKeptCopy() {
        val app = RuntimeEnvironment.getApplication()
        val db = emptyFilterDatabase()
        runBlocking(Dispatchers.IO) {
            db.filterDao.insertAll(Filter("kept-p", false, true, 0L, 0L, 0L, 0, 0, 1f, "", null,
                groupUUID = "used", groupCategory = "Used", name = "Dusk", serverFilterId = "p"))
        }
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val activity = open(OnlineFilter(uniqueId = "p", title = "Dusk", likeCount = 12345, usageCount = 7))
        assertEquals("Dusk", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("1.2w", activity.findViewById<TextView>(R.id.tvLike).text.toString())

        EventBus.getDefault().register(this)
        try {
            activity.findViewById<View>(R.id.ivDownload).performClick()
            waitFor("the kept filter to be applied") { activity.isFinishing }
            assertEquals(setOf("kept-p"), selected.toSet())
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
