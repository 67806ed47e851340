package com.fendevan.flow.ui.firsttime

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import javax.imageio.ImageIO
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di3.ComponentFactory
import app.materials.di.MaterialInjector
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.splash.SplashActivity
import com.fendevan.mediaselector.FakeMediaStore
import com.fendevan.mediaselector.internal.ui.widget.MediaGrid
import com.fendevan.template.TemplateFillEditArgument
import com.fendevan.template.ui.export.ImageTextTemplateExportActivity
import com.fendevan.template.ui.export.ImageTextTemplateExportActivityTest
import com.fendevan.template.ui.export.ImageTextTemplateExportViewModel
import com.fendevan.template.ui.filledit.TemplateFillEditActivity
import com.fendevan.template.ui.list.TemplateListActivity
import com.fendevan.template.ui.manage.TemplateManageActivity
import com.fendevan.template.ui.preview.TemplatePreviewActivity
import com.fendevan.template.ui.preview.TemplatePreviewFragment
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaActivity
import com.fendevan.videoplayer.GLVideoPlayer
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import injection.CommonInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * Using a template from the app's start, on the API stand-in's example data (`api-example/`): the first-run page's
 * template "Beach day" (its package two photo slots) is previewed, used (downloaded), its slots filled from the
 * picker with the two photos of the media store, shown on the fill screen, and exported to the gallery. Browsing the templates the
 * same way: the Latest row's "See all" shows the latest templates' cards, and a category with more templates than
 * its row loads shows its "See all" and see-more tile, each of which opens its list, which loads the rest; the feed's rows read on the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class FirstRunTemplateTest {

    // the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    @After
    fun tearDown() = device.stop()

    private fun <T> waitFor(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            found()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private fun App.opened(screen: Class<*>): Intent = waitFor {
        generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
    }

    private fun <T : Activity> App.open(screen: Class<T>): T = Robolectric.buildActivity(screen, opened(screen)).setup().get()

    private fun views(v: View): Sequence<View> =
        if (v is ViewGroup) sequenceOf(v) + (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else sequenceOf(v)

    private fun Activity.views() = views(window.decorView)

    /** Whether all of a view lies on the screen. */
    private fun View.onTheScreen() = isShown && Rect().let { getGlobalVisibleRect(it) && it.width() == width && it.height() == height }

    @Test
    fun theLatestRowsSeeAllShowsItsTemplatesCards() {
        // the template graph is built on this test's App (an earlier App test may have set it)
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        val app = device.start()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher).setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)).setup()
        val firstRun = app.open(FirstTimeActivity::class.java)
        val latest = waitFor { firstRun.views().firstOrNull { it is TextView && it.text.toString() == "Latest" && it.isShown } }
        // its rows' titles, counts and "See all" read on the page
        listOf("Latest", "Travel").forEach { text ->
            val row = waitFor { firstRun.views().firstOrNull { it is TextView && it.text.toString() == text && it.isShown } }.parent as View
            listOf(R.id.tvTitle, R.id.tvCount, R.id.tvSeeAll).map { row.findViewById<TextView>(it) }.filter { it.isShown }.forEach { assertTrue("$text ${it.text}", it.readsOnItsPage()) }
        }
        // City walk's page count reads on its card whatever the cover: the example's city cover is blue
        val count = waitFor { firstRun.views().firstOrNull { it.id == R.id.tvPageCount && it.isShown } as TextView? }
        val page = generateSequence(count.parent as View) { it.parent as? View }.takeWhile { it.id != R.id.clRoot }
            .firstNotNullOfOrNull { (it.background as? ColorDrawable)?.color } ?: ImageIO.read(File("../api-example/covers/city.png")).getRGB(0, 0)
        assertTrue(ColorUtils.calculateContrast(count.currentTextColor, page) >= 3)
        (latest.parent as View).findViewById<View>(R.id.tvSeeAll).tapAtItsCentre()

        val manage = app.open(TemplateManageActivity::class.java)
        val list = manage.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.takeIf { it.childCount == 2 } }
        assertEquals(listOf(true, true), (0 until list.childCount).map { list.getChildAt(it).run { isShown && height > 0 } })
        // its back shows and, tapped, closes it
        manage.findViewById<View>(R.id.ivBack).tapAtItsCentre()
        assertTrue(manage.isFinishing)
    }

    @Test
    fun aCategoryWithMoreTemplatesThanItsRowShowsItsSeeAllAndSeeMoreTile() {
        // the template graph is built on this test's App (an earlier App test may have set it)
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        val app = device.start()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher).setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)).setup()
        val firstRun = app.open(FirstTimeActivity::class.java)
        // Travel has three templates, its row loads two: its "See all" shows, and so does the tile after its row
        val travel = waitFor { firstRun.views().firstOrNull { it is TextView && it.text.toString() == "Travel" && it.isShown } }.parent as View
        assertTrue(travel.findViewById<View>(R.id.tvSeeAll).isShown)
        val feed = travel.parent as RecyclerView
        val position = feed.getChildAdapterPosition(travel)
        // the feed scrolled to Travel's row, its tile shows whole on the screen and, tapped at its centre, opens Travel's list
        feed.scrollToPosition(position + 1)
        waitFor { feed.findViewHolderForAdapterPosition(position + 1)?.itemView?.let { row -> views(row).firstOrNull { it.id == R.id.ivSeeMore && it.onTheScreen() } } }.tapAtItsCentre()
        val fromTile = app.open(TemplateListActivity::class.java)
        assertEquals("Travel", fromTile.findViewById<TextView>(R.id.tvTitle).text.toString())
        waitFor { fromTile.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.adapter?.itemCount == 2 } }
        // its "See all", tapped, opens Travel's list, which loads the rest when pulled past its end
        travel.findViewById<View>(R.id.tvSeeAll).tapAtItsCentre()
        val list = app.open(TemplateListActivity::class.java)
        val cards = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { cards.takeIf { it.adapter?.itemCount == 2 } }
        val pull = list.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(pull) as OnLoadMoreListener).onLoadMore(pull)
        waitFor { cards.takeIf { it.adapter?.itemCount == 3 } }
    }

    @Test
    fun theFeedsTemplateIsDownloadedFilledFromThePickerAndExported() {
        // the template and material graphs are built on this test's App (an earlier App test may have set them)
        listOf(ComponentFactory, MaterialInjector).forEach {
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(it, true)
        }
        val app = device.start()
        // two photos in the device's media store
        val photos = listOf(Color.BLUE, Color.YELLOW).mapIndexed { i, color ->
            File(app.filesDir, "DCIM/p$i.png").apply {
                parentFile!!.mkdirs()
                outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media").apply {
            photos.forEachIndexed { i, photo -> add(10L + i, "Camera", "image/png", 400L + i, path = photo.path) }
        }

        // the launcher's splash opens the first-run page, whose feed shows the template's cover
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher).setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)).setup()
        val firstRun = app.open(FirstTimeActivity::class.java)
        val cover = Uri.parse("https://api2.videoapp.example/covers/beach.png")
        val beach = waitFor { firstRun.views().firstOrNull { it is ImageView && it.tag == cover && it.isShown } }
        generateSequence(beach) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // its preview's "use" downloads the package and opens the picker on its two slots
        val preview = app.open(TemplatePreviewActivity::class.java)
        waitFor { preview.supportFragmentManager.fragments.filterIsInstance<TemplatePreviewFragment>().firstOrNull()?.view?.findViewById<View>(R.id.progressButton) }
            .performClick()
        val picker = app.open(SelectTemplateMediaActivity::class.java)
        waitFor { withState(picker.viewModel) { it.totalCount }.takeIf { it == 2 } }
        val grid = waitFor { picker.views().filterIsInstance<MediaGrid>().toList().takeIf { it.size == 2 } }
        grid.forEach { it.findViewById<View>(R.id.check_view).tapAtItsCentre(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val next = picker.findViewById<View>(R.id.btNext)
        waitFor { next.takeIf { it.isEnabled } }.performClick()

        // Next opens the fill screen with both photos in the slots, and shows both slots
        val fillIntent = app.opened(TemplateFillEditActivity::class.java)
        val filled = fillIntent.getParcelableExtra<TemplateFillEditArgument>("mavericks:arg")!!.videoSlices.map { File(it.dataPath).readBytes().toList() }
        assertEquals(photos.map { it.readBytes().toList() }.toSet(), filled.toSet())
        val fill = Robolectric.buildActivity(TemplateFillEditActivity::class.java, fillIntent).setup().get()
        waitFor { fill.findViewById<RecyclerView>(R.id.rvSlice).adapter?.takeIf { it.itemCount == 2 } }

        // its export renders the page (the frame drawn by hand: no GL surface here) and writes it to the gallery
        val gallery = Robolectric.setupContentProvider(ImageTextTemplateExportActivityTest.Gallery::class.java, "media")
        fill.findViewById<View>(R.id.ivExport).performClick()
        val export = app.open(ImageTextTemplateExportActivity::class.java)
        val viewModel = ImageTextTemplateExportActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            .get(export).let { (it as Lazy<*>).value as ImageTextTemplateExportViewModel }
        waitFor { withState(viewModel) { it.allDrafts.size }.takeIf { it == 1 } }
        export.findViewById<View>(R.id.tvExport).tapAtItsCentre()
        val player = waitFor {
            ImageTextTemplateExportViewModel::class.java.getDeclaredField("imageCapturePlayer").apply { isAccessible = true }.get(viewModel) as ImageCaptureVideoPlayer?
        }
        (ImageCaptureVideoPlayer::class.java.getDeclaredField("glVideoPlayer").apply { isAccessible = true }.get(player) as GLVideoPlayer).run {
            onSurfaceCreated(null, null)
            onSurfaceChanged(null, 1080, 1920)
            setReadyToStart(true)
            onDrawFrame(null)
        }
        waitFor { withState(viewModel) { it.generateRequest }.takeIf { it is Success } }
        val saved = BitmapFactory.decodeFile(gallery.files.single().path)
        assertEquals(1080 to 1920, saved.width to saved.height)
    }
}
