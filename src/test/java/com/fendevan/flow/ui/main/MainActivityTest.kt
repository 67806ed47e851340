package com.fendevan.flow.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import com.fendevan.common.ui.qrcode.ScanQRCodeActivity
import android.net.Uri
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.widget.ImageView
import android.widget.TextView
import app.common.CommonApplication
import com.fendevan.basebusiness.TemplateSearchArgument
import com.fendevan.data.database.FilterDatabase
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.pageColor
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.showsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsManagerActivity
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.tutorial.PostsFragment
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivity
import com.fendevan.flow.ui.tutorial.post.Post
import com.fendevan.flow.ui.tutorial.video.FrvListVideoPlayer
import com.fendevan.template.component.helper.TemplateGenerateHelper
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.TemplateInfo
import com.fendevan.template.ui.imported.TemplateImportedPreviewActivity
import com.fendevan.template.ui.imported.storedTemplate
import com.fendevan.template.ui.search.SearchActivity
import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity
import com.fendevan.common.ui.project.load.ImportProjectFileDialog
import com.fendevan.common.ui.project.load.InputProjectPasswordDialog
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import app.di3.ComponentFactory
import injection.CommonInjector
import decode.QRCodeDecoder
import com.fendevan.template.ui.discovery.DiscoveryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.progress.ProgressMonitor
import org.robolectric.shadows.ShadowDialog
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import com.fendevan.flow.ui.splash.SplashActivity
import com.fendevan.videogenerator.draft.DraftManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * App starts (its module starts run, its graph is built and injects it); for a
 * returning user with a draft the launcher's splash routes to `/app/main`, the main hub, injected by
 * App's graph, with its five pages in navigator order (projects, templates, posts, premium, personal
 * center); a tab tap moves the pager. The import: a file handed to the hub imports as what it is
 * (a font, an unsupported file, the companion app's image and project hand-offs). A
 * template file that the share step wrote opens in the imported-template preview and is imported.
 * On the posts tab, a video post's fullscreen button opens its post screen, and its Share, on its row and on that screen,
 * opens the share sheet, whose QR card's code reads the post's link. The launch config's banner shows
 * atop the templates tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class MainActivityTest {

    private val api = Files.createTempDirectory("api").toFile()
    private val device = AppForTests(folder = api)

    @After
    fun tearDown() = device.stop()

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    @Test
    fun appStartsAndTheLauncherOpensTheHubWithItsFivePages() {
        val app = device.start()
        assertTrue(app.viewModelFactories.containsKey(MainViewModel::class.java))
        val feed = device.templatesTab(app)
        try {
            app.getSharedPreferences("device", 0).edit().putBoolean("show_flow_first_time", false).commit()
            DraftBrief().apply {
                setName("returning")
                setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(4_000_000_000L))
                File(saveDirPath).mkdirs()
                saveToFile()
            }

            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val entry = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher).setClassName(app, entry.name)).setup().get()
            val deadline = System.currentTimeMillis() + 10_000
            while (!splash.isFinishing && System.currentTimeMillis() < deadline) idle()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)

            val hub = device.hub(started).get()
            idle()
            val pager = hub.findViewById<ViewPager2>(R.id.pager)!!
            assertEquals(5, pager.adapter!!.itemCount)
            assertEquals(0, pager.currentItem)
            hub.findViewById<View>(R.id.me_container)!!.performClick()
            assertEquals(2, pager.currentItem)
        } finally {
            feed.db.close()
        }
    }

    private fun <T> waitFor(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            found()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("nothing came")
    }

    private fun App.opened(screen: String): Intent = waitFor {
        generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == screen }
    }

    private fun toast(): String = waitFor { ShadowToast.getTextOfLatestToast()?.toString() }.also { ShadowToast.reset() }

    @Test
    fun filesHandedToTheHubImportAsWhatTheyAre() {
        val app = device.start()
        val feed = device.templatesTab(app)
        try {
            val dir = File(app.getExternalFilesDir(null), "Download").apply { mkdirs() }
            val font = File(dir, "Icons.ttf").apply { outputStream().use { out -> app.assets.open("folder_iconfont.ttf").use { it.copyTo(out) } } }
            val view = { file: File -> Intent(Intent.ACTION_VIEW, Uri.fromFile(file)) }
            val hub = device.hub(view(font))

            // a new font is imported and the font list opens; the same font again is told as known
            assertEquals(app.getString(R.string.message_import_font_success_kth_new, 1), toast())
            assertTrue(app.opened(SubtitleFontsManagerActivity::class.java.name).getBooleanExtra("IS_FROM_THIRD_IMPORT", false))
            hub.newIntent(view(font))
            assertEquals(app.getString(R.string.message_import_font_exists), toast())
            hub.newIntent(view(File(dir, "notes.txt").apply { writeText("hi") }))
            assertEquals(app.getString(R.string.main_not_user_flow_template), toast())

            // the companion app's image hand-off opens a new draft of the image in the editor, its PASS_BACK_ extras kept
            val image = File(dir, "red.png").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            hub.newIntent(view(image).setAction("com.fendevan.flow.vn_to_flow_edit_image").putExtra("PASS_BACK_ID", "x1"))
            val editor = app.opened(FlowEditorActivity::class.java.name)
            assertEquals("com.fendevan.flow.vn_to_flow_edit_image", editor.getStringExtra("EXTRA_PARAM_EDITOR_ACTION"))
            assertEquals("x1", editor.getStringExtra("PASS_BACK_ID"))
            assertTrue(File(editor.getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!.saveDirPath).isDirectory)
        } finally {
            feed.db.close()
        }
    }

    /** An archive that holds neither fonts nor LUTs fails as unsupported and does not stay loading. */
    @Test
    fun anArchiveWithNeitherFontsNorLutsIsToldAsUnsupported() {
        val app = device.start()
        val feed = device.templatesTab(app)
        try {
            val dir = File(app.getExternalFilesDir(null), "Download").apply { mkdirs() }
            val zip = File(dir, "notes.zip")
            ZipFile(zip).addFile(File(dir, "notes.txt").apply { writeText("hi") })
            device.hub(Intent(Intent.ACTION_VIEW, Uri.fromFile(zip)))
            // the hub tells this only when importRequest becomes Fail(FileNotSupportException)
            assertEquals(app.getString(R.string.main_not_user_flow_template), toast())
        } finally {
            feed.db.close()
        }
    }

    /** The share sheet's QR row gives a card whose code, read by the app's QR decoder, is returned. */
    private fun App.qrCardOfShareSheet(screen: FragmentManager): String? {
        val sheet = waitFor { (screen.findFragmentByTag("share") as? DialogFragment)?.dialog }
        waitFor { sheet.findViewById<RecyclerView>(R.id.rv_share)!!.getChildAt(0) }.performClick()
        val card = waitFor {
            (screen.findFragmentByTag("share_dialog_qr_code_share_dialog") as? DialogFragment)?.dialog?.findViewById<ImageView>(R.id.ivQRCode)?.drawable as? BitmapDrawable
        }.bitmap
        val file = File(cacheDir, "card.png").apply { outputStream().use { card.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return QRCodeDecoder.decode(file.path)
    }

    /** The companion app's cover-with-template hand-off of a project package goes to the template choice (dark) with the imported draft; its back icon and Skip show on its page. */
    @Test
    fun theCoverWithTemplateHandOffOpensTheTemplateChoiceOnTheImportedDraft() {
        File("../api-example").copyRecursively(api)
        // the template graph is built on this test's App (the feed of the other tests set it)
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        val app = device.start()
        val project = File(app.getExternalFilesDir(null), "Download/trip").apply { mkdirs() }
        DraftBrief().apply { setName("trip"); setFromLocalParseProject(true); setSaveDirPath(project.path) }.saveToFile()
        val fp = File(project.parentFile, "trip.fp")
        ZipFile(fp, ProjectImportHelper.getInputPassword("").toCharArray()).addFolder(project, ZipParameters().apply {
            isEncryptFiles = true
            encryptionMethod = EncryptionMethod.ZIP_STANDARD
        })
        device.hub(Intent("com.fendevan.flow.vn_to_flow_edit_cover_with_template", Uri.fromFile(fp)))
        val select = app.opened(SelectTemplateActivity::class.java.name)
        val extras = select.getBundleExtra("EXTRA_ADDITION_EXTRAS")!!
        assertEquals("trip", extras.getParcelable<DraftBrief>("EXTRA_ADDITION_EXTRAS_SELECTED_DRAFT_BRIEF")!!.name)
        assertEquals("com.fendevan.flow.vn_to_flow_edit_cover_with_template", extras.getString("EXTRA_PARAM_EDITOR_ACTION"))
        val choice = Robolectric.buildActivity(SelectTemplateActivity::class.java, select).setup().get()
        assertTrue(choice.findViewById<ImageView>(R.id.ivClose).showsOnItsPage())
        assertTrue(choice.findViewById<TextView>(R.id.tvSkip).readsOnItsPage())
    }

    /** A project package with a password of its own asks for it (a field that says it takes the file's access password and hides what is typed, under a lock); a wrong one shows the tip with OK still on the screen, the right one imports it and its sheet's Open, shown once the import is done, reads within the window and opens the editor on it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aProjectPackageWithAPasswordImportsOnceTheRightOneIsGiven() {
        val app = device.start()
        val project = File(app.getExternalFilesDir(null), "Download/locked").apply { mkdirs() }
        DraftBrief().apply { setName("locked"); setFromLocalParseProject(true); setSaveDirPath(project.path) }.saveToFile()
        val fp = File(project.parentFile, "locked.fp")
        // AES: standard zip encryption lets about one wrong password in 256 through its one-byte check
        ZipFile(fp, ProjectImportHelper.getInputPassword("1234").toCharArray()).addFolder(project, ZipParameters().apply {
            isEncryptFiles = true
            encryptionMethod = EncryptionMethod.AES
        })
        device.hub(Intent(Intent.ACTION_VIEW, Uri.fromFile(fp)))
        val sheet = waitFor { ShadowDialog.getLatestDialog() as? InputProjectPasswordDialog }
        val ok = sheet.findViewById<TextView>(R.id.tvConfirm)!!
        val field = sheet.findViewById<EditText>(R.id.etInput)!!
        // the empty field says that it takes the file's access password and reads on the sheet, its lock shows, and what is typed is hidden
        val lock = waitFor { sheet.findViewById<ImageView>(R.id.ivLock)!!.takeIf { it.isShown && it.width > 0 && it.height > 0 } }
        assertEquals(app.getString(R.string.frv_share_project_file_access_password_tips), field.hint?.toString())
        assertTrue(field.text.isEmpty() && ColorUtils.calculateContrast(field.hintTextColors.defaultColor, field.pageColor()) >= 3)
        assertTrue(lock.drawable != null && lock.showsOnItsPage())
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        fun enter(password: String) {
            sheet.findViewById<EditText>(R.id.etInput)!!.setText(password)
            ok.tapAtItsCentre()
        }
        enter("4321")
        assertTrue(waitFor { sheet.findViewById<TextView>(R.id.tvWrongTips)!!.takeIf { it.isShown } }.readsOnItsPage())
        idle()
        // OK stays within the window under the tip
        val at = IntArray(2).also { ok.getLocationInWindow(it) }
        assertTrue("OK ends at ${at[1] + ok.height} px, the window at ${ok.rootView.height} px", at[1] + ok.height <= ok.rootView.height)
        enter("1234")
        // the import sheet ends on its Open, which opens the editor on the imported project
        val open = waitFor { (ShadowDialog.getLatestDialog() as? ImportProjectFileDialog)?.findViewById<TextView>(R.id.btOpen)?.takeIf { it.isShown } }
        idle()
        // Open, shown after the sheet took its height, stays within the window and reads
        open.getLocationInWindow(at)
        assertTrue("Open ends at ${at[1] + open.height} px, the window at ${open.rootView.height} px", at[1] + open.height <= open.rootView.height)
        assertTrue(open.readsOnItsPage())
        open.tapAtItsCentre()
        assertEquals("locked", app.opened(FlowEditorActivity::class.java.name).getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!.name)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVideoPostsShareOnItsRowAndOnItsScreenGivesItsLinksQrCardAndItsFullscreenButtonOpensTheScreen() {
        // the posts that the API stand-in's example gives
        File("../api-example/visitor/posts").copyTo(File(api, "visitor/posts"))
        val app = device.start()
        val feed = device.templatesTab(app)
        try {
            val hub = device.hub().get()
            hub.findViewById<View>(R.id.me_container)!!.performClick()
            val tab = hub.supportFragmentManager.fragments.filterIsInstance<PostsFragment>().single()
            // (its pull-to-refresh starts the load after a delay)
            waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                tab.view?.findViewById<View>(R.id.share)
            }.performClick()
            assertEquals("https://share.product.example/s/201", app.qrCardOfShareSheet(hub.supportFragmentManager))
            tab.requireView().findViewById<FrvListVideoPlayer>(R.id.video_view)!!.fullscreenButton.performClick()
            val opened = app.opened(PostsDetailActivity::class.java.name)
            assertEquals(201, opened.getParcelableExtra<Post>("posts")!!.id)
            val screen = Robolectric.buildActivity(PostsDetailActivity::class.java, opened).setup().get()
            screen.findViewById<View>(R.id.detail_share)!!.performClick()
            assertEquals("https://share.product.example/s/201", app.qrCardOfShareSheet(screen.supportFragmentManager))
        } finally {
            feed.db.close()
        }
    }

    @Test
    @Config(qualifiers = "w411dp")
    fun theLaunchConfigsBannerShowsOnTheTemplatesTabAndATapOpensItsLink() {
        // the launch config and its banner's image that the API stand-in's example gives
        listOf("flow-user/api/v1/public/launchapp", "covers/banner.png").forEach { File("../api-example/$it").copyTo(File(api, it)) }
        val app = device.start()
        val feed = device.templatesTab(app)
        try {
            // the launch config (fetched at the start, applied a second on) has come
            waitFor { CommonApplication.getAppComponent(app).getSplashAdRepository().getAdvertisement().advertising }
            val hub = device.hub().get()
            hub.findViewById<View>(R.id.discover_container)!!.performClick()
            // (its pull-to-refresh starts the load after a delay)
            val banner = { hub.findViewById<View>(R.id.ivAdvertising)?.takeIf { it.isShown && it.height > 0 } }
            feed.idleUntil { banner() != null }
            // its picture at the served size (360 x 120 dp, within this 411 dp screen) at the screen's density, on a page as wide as its row in the served colour
            val rate = app.resources.displayMetrics.densityDpi / 160f
            assertEquals((360 * rate).toInt() to (120 * rate).toInt(), banner()!!.width to banner()!!.height)
            val page = banner()!!.parent as View
            assertEquals((hub.findViewById<View>(R.id.bvAdvertising)!!.parent as View).width, page.width)
            assertEquals(0xFFFF8A3D.toInt(), (page.background as ColorDrawable).color)
            banner()!!.performClick()
            val search = app.opened(SearchActivity::class.java.name)
            assertEquals("beach", search.getParcelableExtra<TemplateSearchArgument>("mavericks:arg")!!.keyword)
            // the header's import and scan icons stand out from the banner's colour under them (their art, #998EB3 and #1E88E5, did not: 1.30, 1.60); the scan opens the scanner
            listOf(R.id.ivImport, R.id.ivMainScanQRCode).map { hub.findViewById<ImageView>(it)!! }
                .forEach { assertTrue(ColorUtils.calculateContrast(it.imageTintList?.defaultColor ?: 0, (page.background as ColorDrawable).color) >= 3) }
            hub.findViewById<View>(R.id.ivMainScanQRCode)!!.tapAtItsCentre()
            app.opened(ScanQRCodeActivity::class.java.name)
        } finally {
            feed.db.close()
        }
    }

    /** A LUT handed to the hub opens the filter screen's album sheet, and lands in the album picked there. */
    @Test
    fun aLutHandedToTheHubLandsInTheAlbumPickedInItsSheet() {
        val app = device.start()
        val feed = device.templatesTab(app)
        try {
            val cube = File(app.getExternalFilesDir(null), "Download/Teal.cube").apply {
                parentFile!!.mkdirs()
                writeText("LUT_3D_SIZE 2\n" + (0 until 8).joinToString("\n") { "${it and 1} ${it shr 1 and 1} ${it shr 2 and 1}" })
            }
            device.hub(Intent(Intent.ACTION_VIEW, Uri.fromFile(cube)))
            val screen = Robolectric.buildActivity(FilterManageActivity::class.java, app.opened(FilterManageActivity::class.java.name)).setup().get()
            val sheet = waitFor { (screen.supportFragmentManager.findFragmentByTag("FilterAddDialogFragment") as? DialogFragment)?.dialog }
            // an album's row as the sheet lays it out
            val album = waitFor {
                val list = sheet.findViewById<RecyclerView>(R.id.rvList)!!
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvFilterAlbum)!! }
                    .firstOrNull { it.text.toString() != app.getString(R.string.flow_filter_album_add) && it.isShown && it.height > 0 }
            }
            (album.parent as View).performClick()
            val db = FilterDatabase.getInstance(app)
            val lut = waitFor { runBlocking { db.filterDao.loadAll() }.firstOrNull { it.name == "Teal" } }
            assertEquals(album.text.toString(), runBlocking { db.filterGroupDao.queryByUUID(lut.groupUUID) }!!.name)
        } finally {
            feed.db.close()
        }
    }

    /** The file that the template share step writes for [template] ([password]: the access password as the share sheet pads it). */
    private fun shared(template: LocalTemplate, extension: String, password: String?): File {
        var written: Pair<ProgressMonitor, String>? = null
        CoroutineScope(Dispatchers.Main).launch {
            TemplateGenerateHelper.generateShareTemplate(template, template.getTitle(), extension, false, accessPassword = password,
                onStartZip = { monitor, path -> written = monitor to path })
        }
        return File(waitFor { written?.takeIf { it.first.result == ProgressMonitor.Result.SUCCESS } }.second)
    }

    @Test
    fun aSharedTemplateFileOpensInTheImportedPreviewOnceItsPasswordIsGiven() {
        val app = device.start()
        val feed = device.templatesTab(app)
        try {
            // a template folder of the user's, its template.json as an import leaves it
            val own = { title: String ->
                ImportedTemplate().apply {
                    setUUID("u-$title")
                    templateInfo = TemplateInfo(creation_type = 4, title = title)
                    templateImportedFolderPath = storedTemplate(File(app.cacheDir, "own/$title").apply { mkdirs() }).path
                    File(templateImportedFolderPath!!, "template.json").writeText("""{"uuid":"u-$title","title":"$title","creation_type":4}""")
                }
            }
            val view = { file: File -> Intent(Intent.ACTION_VIEW, Uri.fromFile(file)) }
            fun previewed() = app.opened(TemplateImportedPreviewActivity::class.java.name)
                .getParcelableArrayListExtra<LocalTemplate>("local_templates")!!.single().getTitle()

            // the default password opens it at once
            val hub = device.hub(view(shared(own("Trip"), ".flow", null)))
            assertEquals("Trip", previewed())

            // an access password is asked for; closing the sheet opens nothing, a wrong one keeps it open and its clear empties it
            val locked = view(shared(own("Locked"), ".flows", ProjectImportHelper.getInputPassword("1234")))
            hub.newIntent(locked)
            val closed = waitFor { ShadowDialog.getLatestDialog() as? InputProjectPasswordDialog }
            closed.findViewById<View>(R.id.ivClose)!!.tapAtItsCentre()
            idle()
            assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == TemplateImportedPreviewActivity::class.java.name })
            hub.newIntent(locked)
            val sheet = waitFor { (ShadowDialog.getLatestDialog() as? InputProjectPasswordDialog)?.takeIf { it !== closed } }
            // it opens with no wrong-password tip
            assertTrue(sheet.findViewById<View>(R.id.tvWrongTips)!!.visibility != View.VISIBLE)
            fun enter(password: String) {
                sheet.findViewById<EditText>(R.id.etInput)!!.setText(password)
                sheet.findViewById<View>(R.id.tvConfirm)!!.performClick()
            }
            enter("4321")
            waitFor { sheet.findViewById<View>(R.id.tvWrongTips)!!.takeIf { it.visibility == View.VISIBLE } }
            // its clear empties the wrong one
            sheet.findViewById<View>(R.id.ivClear)!!.tapAtItsCentre()
            assertEquals("", sheet.findViewById<EditText>(R.id.etInput)!!.text.toString())
            enter("1234")
            assertEquals("Locked", previewed())

            val imported = runBlocking { LocalTemplateManager.loadLocalTemplates(2, listOf(4)) }
            assertEquals(setOf("Trip", "Locked"), imported.map { it.getTitle() }.toSet())
        } finally {
            feed.db.close()
        }
    }

    /** On the API stand-in's example data (`api-example/`): the Templates tab (its category rows readable) and its search for "beach", which lists "Beach day". */
    @Test
    fun theTemplatesTabsSearchForBeachListsTheBeachTemplate() {
        File("../api-example").copyRecursively(api)
        // the template graph is built on this test's App (the feed of the other tests set it)
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        val app = device.start()
        val hub = device.hub().get()
        hub.findViewById<View>(R.id.discover_container)!!.performClick()
        // its category rows' titles, counts and "See all" read on its page (its pull-to-refresh starts the load after a delay)
        fun title(text: String) = ArrayList<View>().also { hub.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.id == R.id.tvTitle && it.isShown } as TextView?
        listOf("Latest", "Travel").forEach { text ->
            val row = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); title(text) }.parent as View
            listOf(R.id.tvTitle, R.id.tvCount, R.id.tvSeeAll).map { row.findViewById<TextView>(it) }.filter { it.isShown }.forEach { assertTrue("$text ${it.text}", it.readsOnItsPage()) }
        }
        // (the projects tab has a search bar of its own)
        waitFor { hub.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().firstOrNull()?.view?.findViewById<View>(R.id.llSearch) }.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, app.opened(SearchActivity::class.java.name)).setup().get()
        search.findViewById<EditText>(R.id.etSearch).run { setText("beach"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val cover = Uri.parse("https://api2.videoapp.example/covers/beach.png")
        waitFor {
            val list = search.findViewById<RecyclerView>(R.id.rvTemplates) ?: return@waitFor null
            (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { it.isShown && it.findViewWithTag<View>(cover) != null }
        }
    }
}
