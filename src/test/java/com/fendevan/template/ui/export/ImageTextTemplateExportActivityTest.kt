/*
 * Tests the image-text export screen under Robolectric. Helpers write a one-page draft whose slot
 * holds a red PNG, install the template graph with the export view model's factory, open the
 * screen from a TemplateExportArgument, and read the view model out of the activity's lazy
 * delegate by reflection. The tests drive clicks and view-model calls, then poll the Mavericks
 * state with waitFor. They cover routing from the fill screen, rendering into a fake gallery,
 * refusing premium and empty drafts, clamping quality and size, the page count and the rating tip.
 */
package com.fendevan.template.ui.export

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import app.material.MaterialFetcher
import app.materials.di.MaterialGraphForTests
import app.media2.SliceHelper
import app.media2.PreviewVideoManager
import app.network.NetworkStatusProvider
import app.store.MaterialSearchHistory
import app.tip.TipPromptCheckerFactory
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.api.DRouter
import com.fendevan.account.ui.login.LoginActivity
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.TemplateInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelFactory
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelProvider
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.template.R
import com.fendevan.template.TemplateExportArgument
import com.fendevan.template.TemplateFillEditArgument
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.filledit.TemplateFillEditActivity
import com.fendevan.template.ui.filledit.replaceSlice
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videoplayer.GLVideoPlayer
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * The image-text template export (/template/export): the fill screen's export action opens it on
 * the filled draft, and its export renders each page and saves the images to the gallery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ImageTextTemplateExportActivityTest {

    /** The device's gallery: each inserted image is a file of its own. */
    class Gallery : ContentProvider() {
        /**
         * The list position is the image id. insert appends the current size to the uri before
         * adding, so the first image gets id 0 and gallery0.img.
         */
        val files = ArrayList<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            Uri.withAppendedPath(uri, files.size.toString()).also { files.add(File(context!!.cacheDir, "gallery${files.size}.img")) }
        /**
         * Maps the uri's last segment back to its file and opens it write-only, creating it if
         * needed.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt()], ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY)
        /**
         * Only insert and openFile are used. Queries return null, and delete and update report 0
         * rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls like the fixture's idleUntil, but asserts at the end, so a timeout fails the test
     * right here.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(condition())
    }

    /** A saved one-page image-text template draft (creation type 4) whose slot holds a red image. */
    private fun imageTextDraft(price: Double = 0.0): DraftBrief {
        // A random name for each call, so drafts never share an image file.
        val image = File(app.filesDir, "tpl/${UUID.randomUUID()}.png").apply { parentFile?.mkdirs() }
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The save folder is derived from nanoTime, so repeated calls get separate drafts.
        val brief = DraftBrief().apply { setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(System.nanoTime())) }
        // Price 0.0 is the default; the premium test passes 3.0.
        val page = DraftPage().apply { localID = UUID.randomUUID().toString(); templateInfo = TemplateInfo(creationType = 4, price = price) }
        // Builds the page's meta and draft at 1080x1920 in the page's folder under the brief, with
        // its slice made from the red image.
        val (meta, draft) = runBlocking {
            CreateMultiPageAlbumViewModel.createMetaAndDraft(
                brief.saveDirPath + File.separator + page.localID, SliceHelper.sliceFromPath(image.path)!!, 1080f, 1920f, "", "", null, false
            )
        }
        // Saves the brief with a page list holding just this page.
        DraftManager.getInstance().save(brief, page, arrayListOf(page), meta, draft)
        return brief
    }

    /** What the template graph binds for the export view model (and the fill screen's injection). */
    private fun installTemplateGraph() {
        // Each Provider reads the app component at get time. The same context, prefs and debug
        // providers feed both the export factory and the tip checker factory.
        val component = CommonApplication.getAppComponent(app)
        val context = Provider { component.getContext() }
        val prefs = Provider { component.getAnalyticsTracker() }
        val debug = Provider { component.getSessionRepository() }
        val factory = ImageTextTemplateExportViewModelFactory.create(
            context, Provider { component.getSplashAdRepository() }, prefs, Provider { component.getAnalytics() }, debug,
            TipPromptCheckerFactory.create(context, prefs, debug)
        )
        // The template API proxy throws on every call, and the fill activity's injector does
        // nothing.
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(java.lang.reflect.Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, _, _ -> error("no template api in this job") } as TemplateApi),
            mapOf(ImageTextTemplateExportViewModel::class.java to ImageTextTemplateExportViewModelAssistedFactory.create(factory).get() as ViewModelFactory<*, *>),
            mapOf(TemplateFillEditActivity::class.java to { _: Any -> })
        )
    }

    /**
     * Installs the graph on every call and builds the intent directly, without the router, using
     * "Template" and "NewUXExportPhoto".
     */
    private fun openExport(brief: DraftBrief): ImageTextTemplateExportActivity {
        installTemplateGraph()
        val intent = Intent(app, ImageTextTemplateExportActivity::class.java)
            .putExtra("mavericks:arg", TemplateExportArgument(brief, "Template", "NewUXExportPhoto"))
        return Robolectric.buildActivity(ImageTextTemplateExportActivity::class.java, intent).setup().get()
    }

    /**
     * Kotlin stores a property declared with `by` in a field named with a $delegate suffix.
     * Reading the Lazy's value creates the view model if it does not exist yet.
     */
    private fun viewModel(activity: ImageTextTemplateExportActivity) =
        ImageTextTemplateExportActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            .get(activity).let { (it as Lazy<*>).value as ImageTextTemplateExportViewModel }

    @Test
    fun theFillScreensExportActionOpensTheExportScreenOnTheFilledDraft() {
        val brief = imageTextDraft()
        val page = brief.loadCurrentPages()!!.first()
        // the picker's pick, put in the template's slot as the picker puts it
        val pick = File(app.filesDir, "pick/${UUID.randomUUID()}.png").apply { parentFile?.mkdirs() }
        pick.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val template = brief.loadDraft(page)!!
        // Puts the pick into every slice the way the picker does. The !! fails the test if
        // replaceSlice returns null.
        val filled = template.videoSlices.map { runBlocking { replaceSlice(it, true, false, pick.path, PreviewVideoManager(app), template.fillCropMode) }!! }
        installTemplateGraph()
        // The fill screen of an image-text template shows the material home's style page.
        val materials = MaterialsRepository()
        val component = CommonApplication.getAppComponent(app)
        // The material home needs a LanreZoManager, which here uses an in-memory style and colour
        // database.
        val lanreZoDb = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val lanreZoManager = LanreZoManager(
            NetworkMonitor(app), lanreZoDb.styleDao(), lanreZoDb.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(), LanreZoUpdatePrefs(app),
        )
        // Reports neither a connection nor Wi-Fi.
        val offline = object : NetworkStatusProvider {
            override fun isConnecting() = false
            override fun isWifiConnected() = false
        }
        val home = MaterialHomeViewModelFactory.create(
            { MaterialFetcher(materials, offline) }, { materials }, { component.getAnalytics() },
            { lanreZoManager }, { MaterialSearchHistory(app) },
        )
        MaterialGraphForTests.install(materials, viewModelFactories = mapOf(
            MaterialHomeViewModel::class.java to MaterialHomeViewModelProvider.create(home).get() as ViewModelFactory<*, *>,
        ))
        DRouter.build("/template/fill").putExtra("mavericks:arg", TemplateFillEditArgument(brief, page, brief.loadDraftMeta(page)!!, 1, template, filled)).start(app)
        var fillIntent: Intent? = null
        // The ?: keeps the first intent found, so later rounds do not consume further entries from
        // the queue.
        waitFor { fillIntent = fillIntent ?: shadowOf(app).nextStartedActivity; fillIntent != null }
        // The brief the fill screen actually received. The export must point at this brief's
        // folder, as checked below.
        val copy = fillIntent!!.getParcelableExtra<TemplateFillEditArgument>("mavericks:arg")!!.draftBrief
        val fill = Robolectric.buildActivity(TemplateFillEditActivity::class.java, fillIntent).setup().get()
        // Waits for the slice list to fill, so the screen has loaded its draft before export is
        // clicked.
        waitFor { (fill.findViewById<RecyclerView>(R.id.rvSlice).adapter?.itemCount ?: 0) > 0 }

        fill.findViewById<View>(R.id.ivExport).performClick()
        var exportIntent: Intent? = null
        // Checks the fill activity's queue of started activities first, then the application's.
        waitFor { exportIntent = exportIntent ?: shadowOf(fill).nextStartedActivity ?: shadowOf(app).nextStartedActivity; exportIntent != null }
        assertEquals(ImageTextTemplateExportActivity::class.java.name, exportIntent!!.component!!.className)
        val argument = exportIntent!!.getParcelableExtra<TemplateExportArgument>("mavericks:arg")!!
        assertEquals(copy.saveDirPath, argument.draftBrief.saveDirPath)
        assertEquals("Template", argument.exportEventCategory)
        // the draft that the export renders holds the pick in its slot
        val exported = argument.draftBrief.loadDraft(argument.draftBrief.loadCurrentPages()!!.first())!!
        // A byte-for-byte match shows that the exported draft's only slice is the picked image,
        // unchanged.
        assertArrayEquals(pick.readBytes(), File(exported.videoSlices.single().dataPath).readBytes())
    }

    @Test
    fun exportRendersThePageAndSavesItsImageToTheGallery() {
        // Registers Gallery under "media", the MediaStore authority, so the export's inserts land
        // in its files list.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, "media")
        val activity = openExport(imageTextDraft())
        val viewModel = viewModel(activity)
        // The draft's pages are loaded in the background: the 1080x1920 canvas at ruler 2 (1x).
        waitFor { withState(viewModel) { it.allDrafts.size == 1 && it.width == 1080 } }
        assertEquals(1, withState(viewModel) { it.fileType })

        activity.findViewById<View>(R.id.tvExport).performClick()
        // The capture player renders the page; here the frame is drawn by hand (no GL surface).
        var player: ImageCaptureVideoPlayer? = null
        waitFor {
            // The private player field is read on each round until the view model has made it
            // after the click.
            player = ImageTextTemplateExportViewModel::class.java.getDeclaredField("imageCapturePlayer").apply { isAccessible = true }.get(viewModel) as ImageCaptureVideoPlayer?
            player != null
        }
        // These calls mirror what a GL surface would do, in the same order: created, sized to
        // 1080x1920, marked ready, then one frame drawn.
        val gl = ImageCaptureVideoPlayer::class.java.getDeclaredField("glVideoPlayer").apply { isAccessible = true }.get(player) as GLVideoPlayer
        gl.onSurfaceCreated(null, null)
        gl.onSurfaceChanged(null, 1080, 1920)
        gl.setReadyToStart(true)
        gl.onDrawFrame(null)

        // After Success, exactly one share uri and one gallery file are expected, and the file
        // must decode to the full 1080x1920 canvas.
        waitFor { withState(viewModel) { it.generateRequest is Success } }
        val state = withState(viewModel) { it }
        assertEquals(1, state.shareUris.size)
        assertEquals(1, gallery.files.size)
        val saved = BitmapFactory.decodeFile(gallery.files[0].path)
        assertEquals(1080, saved.width)
        assertEquals(1920, saved.height)
        // The done view must also become shown.
        waitFor { activity.findViewById<View>(R.id.tvDone)?.isShown == true }
    }

    @Test
    fun aPremiumTemplateIsNotExportedForAFreeUserButOpensTheSubscription() {
        val activity = openExport(imageTextDraft(price = 3.0))
        val viewModel = viewModel(activity)
        waitFor { withState(viewModel) { it.allDrafts.size == 1 } }
        // Price 3.0 marks the draft premium, while the test user is not premium.
        assertTrue(withState(viewModel) { it.isDraftPremium && !it.isUserPremium })

        activity.findViewById<View>(R.id.tvExport).performClick()
        waitFor { withState(viewModel) { it.generateRequest is Fail } }
        assertTrue((withState(viewModel) { it.generateRequest } as Fail).error is PremiumRequireException)
        // The subscription route asks a signed-out user to sign in first.
        val started = ArrayList<String?>()
        // On each round, generateSequence drains both queues of started activities until both are
        // empty, recording class names. The list is printed if the Login assertion fails.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity }.forEach { started.add(it.component?.className) }; started.isNotEmpty() }
        assertTrue(started.toString(), started.contains(LoginActivity::class.java.name))
    }

    @Test
    fun aDraftWithoutPagesIsRefusedAndTheScreenCloses() {
        // A brief that has a folder path but was never saved, so it has no pages.
        val brief = DraftBrief().apply { setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(System.nanoTime())) }
        val activity = openExport(brief)
        activity.findViewById<View>(R.id.tvExport).performClick()
        // Waits for the screen to finish, then checks that the stored failure is
        // ExportDraftEmptyException.
        waitFor { activity.isFinishing }
        assertTrue((withState(viewModel(activity)) { it.generateRequest } as Fail).error is ExportDraftEmptyException)
    }

    @Test
    fun qualityAndSizeAreKeptInTheirRangesAndTheSizeScalesTheCanvas() {
        val activity = openExport(imageTextDraft())
        val viewModel = viewModel(activity)
        // Waits until the draft is loaded and the largest ruler, 4, is known.
        waitFor { withState(viewModel) { it.allDrafts.size == 1 && it.maxSizeRuler == 4 } }
        // Out-of-range values are clamped to the limits: 150 becomes quality 100 and ruler 9
        // becomes 4. Since ruler 2 is 1x, ruler 4 is 2x, giving 1080 × 2 = 2160 by 1920 × 2 =
        // 3840, and sizeMultiple 2.
        viewModel.updateQuality(150, updateProgress = false)
        viewModel.updateSizeRuler(9, updateProgress = false)
        waitFor { withState(viewModel) { it.quality == 100 && it.sizeRuler == 4 } }
        assertEquals(2160, withState(viewModel) { it.width })
        assertEquals(3840, withState(viewModel) { it.height })
        assertEquals(2f, withState(viewModel) { it.draftBrief.exportSetting!!.sizeMultiple })
        // 0 clamps to quality 1 and ruler 1, which is half scale: 1080 / 2 = 540.
        viewModel.updateQuality(0, updateProgress = false)
        viewModel.updateSizeRuler(0, updateProgress = false)
        waitFor { withState(viewModel) { it.quality == 1 && it.sizeRuler == 1 } }
        assertEquals(540, withState(viewModel) { it.width })
    }

    /** A draft's more -> Export, from the drafts list's own copy of the brief, opens the export screen on its page count. */
    @Test
    fun aListedDraftsExportShowsItsPageCount() {
        // Makes and saves a 1080x1920 template draft, then takes the drafts list's own brief for
        // it, matched by folder.
        val made = runBlocking { com.fendevan.flow.ui.size.DesignSizeViewModel.createTemplateFor(1080f, 1920f, "PX", "", null) }
        val listed = DraftManager.getInstance().loadDraftSync().first { it.saveDirPath == made.saveDirPath }
        installTemplateGraph()
        // This call starts the export activity on the application; the test builds the activity
        // from that recorded intent.
        com.fendevan.brasanor.utils.BrasaNorUtils.exportDraftBrief(listed, app)
        val started = shadowOf(app as android.app.Application).nextStartedActivity
        val activity = Robolectric.buildActivity(ImageTextTemplateExportActivity::class.java, started).setup().get()
        waitFor { activity.findViewById<android.widget.TextView>(R.id.tvCount)?.text?.isNotEmpty() == true }
        // A one-page draft shows as "1 of 1".
        assertEquals("1 of 1", activity.findViewById<android.widget.TextView>(R.id.tvCount).text.toString())
    }

    /** After export, a user who liked the app lately is not asked to rate it, though the days and version since the last ask have passed. */
    @Test
    fun aRecentLikeHoldsTheRatingTipBack() {
        // commit writes synchronously, so the checker built next sees a like time of now and an
        // old recorded version name.
        app.getSharedPreferences("videoeditor", 0).edit().putLong("app_store_rate_like_time", System.currentTimeMillis())
            .putString("show_app_store_app_version_name", "old").commit()
        val component = CommonApplication.getAppComponent(app)
        val checker = TipPromptCheckerFactory.create(Provider { component.getContext() }, Provider { component.getAnalyticsTracker() }, Provider { component.getSessionRepository() }).get()
        assertFalse(checker.shouldShowTip())
    }
}
