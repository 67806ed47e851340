package com.fendevan.template.ui.preview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.common.CommonApplication
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import com.fendevan.flow.showsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.database.OnlineTemplateDatabase
import com.fendevan.template.component.repository.model.LikeTemplate
import kotlinx.coroutines.runBlocking
import com.fendevan.template.R
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.TemplateInfo
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fendevan.core.util.StoragePathUtils
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import viewmodel.factory.ViewModelFactory
import app.permission.ZipUtils
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.core.component.data.MemoryBigData
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaAdditionArgument
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaArgument
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import com.airbnb.mvrx.withState
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import android.graphics.Bitmap
import decode.QRCodeDecoder
import share2.QrCodeDialogFragment

/**
 * The preview route opens on the template a list hands it, pages through the list, and "use" on a
 * template whose data is on the device starts the template media picker on it; an AI template's
 * use first asks the credit service whether the balance covers its price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplatePreviewActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** A stored template with [clips] clips: its folder's Data/ holds a parsed project with one page. */
    private fun storedTemplate(uuid: String, clips: Int, creationType: Int = 4) = ImportedTemplate().apply {
        setUUID(uuid)
        templateInfo = TemplateInfo(creation_type = creationType, title = uuid, clips = clips)
        templateType = ImportedTemplate.TEMPLATE_TYPE_MEDIA
        templateImportedFolderPath = templateFolder(uuid).path
    }

    private fun templateFolder(uuid: String) = TemplateGraphForTests.templateFolder(tmp.newFolder(uuid))

    private fun open(vararg templates: Template, index: Int = 0): TemplatePreviewActivity {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as TemplateApi
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(api),
            mapOf(TemplatePreviewViewModel::class.java to TemplatePreviewAssistedFactory.create(
                TemplatePreviewViewModelFactory.create({ app }, { component.getAccountManager() }, { component.getAnalytics() })
            ).get() as ViewModelFactory<*, *>),
            mapOf(TemplatePreviewFragment::class.java to { _: Any -> })
        )
        DRouter.build("/template/preview").putExtra("mavericks:arg", TemplatePreviewArguments(templates.toList(), index)).start(app)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TemplatePreviewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TemplatePreviewActivity::class.java, intent).setup().get()
    }

    private fun TemplatePreviewActivity.page(template: Template) =
        supportFragmentManager.findFragmentByTag("f" + template.UUID.hashCode().toLong()) as TemplatePreviewFragment?

    private fun TemplatePreviewActivity.clipCount(template: Template) =
        page(template)?.view?.findViewById<TextView>(R.id.tvClipCount)?.text?.toString()

    /** The page has looked up its template's data (on the device, or its download task) in the background: a tap before that does nothing. */
    private fun TemplatePreviewActivity.ready(template: Template) = page(template)?.takeIf { it.view != null }?.let {
        val viewModel = ReflectionHelpers.getField<Lazy<TemplatePreviewViewModel>>(it, "viewModel\$delegate").value
        withState(viewModel) { state -> state.isDownloaded } || ReflectionHelpers.getField<Any?>(viewModel, "downloader") != null
    } == true

    /** Taps "use" on [template]'s page and returns the template media picker's intent it starts. */
    private fun TemplatePreviewActivity.use(template: Template): Intent? {
        // a user taps a page that is ready; a whole run's loaded machine made that lookup slower than the test's tap
        idle { ready(template) }
        page(template)!!.requireView().findViewById<android.view.View>(R.id.progressButton).performClick()
        var started: Intent? = null
        idle {
            started = started ?: shadowOf(this).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == SelectTemplateMediaActivity::class.java.name }
            started != null
        }
        return started
    }

    private fun idle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun theRouteOpensOnTheChosenTemplatePagesAndUseStartsThePicker() {
        val first = storedTemplate("first", 3)
        val second = storedTemplate("second", 5)
        val activity = open(first, second, index = 1)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        fun clipCount(template: ImportedTemplate) =
            activity.page(template)?.view?.findViewById<TextView>(R.id.tvClipCount)?.text?.toString()

        // opens on the index the list handed over
        idle { clipCount(second) == "5" }
        assertEquals(1, pager.currentItem)
        assertEquals("5", clipCount(second))

        // pages back to the first template
        pager.setCurrentItem(0, false)
        idle { clipCount(first) == "3" }
        assertEquals("3", clipCount(first))

        // its data is on the device: "use" starts the template media picker on it
        val started = activity.use(first)
        assertEquals(SelectTemplateMediaActivity::class.java.name, started!!.component!!.className)
        assertTrue(started.hasExtra("mavericks:arg"))
    }

    /** The texts that the Compose views under [v] show. */
    private fun texts(v: View): List<String> = when (v) {
        is RootForTest -> {
            v.measureAndLayoutForTest()
            v.semanticsOwner.getAllSemanticsNodes(true).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anAITemplatesPackageIsDownloadedAndABalanceShortOfItsPriceOpensThePurchaseSheet() {
        // its package: the AI kit's meta.json, zipped with the password the download unpacks it with
        val meta = File(tmp.newFolder("ai"), "meta.json").apply {
            writeText("""{"vendor":{"id":"acme","revision":1},"app":{"id":"restyle_art"},"modelID":"art-v1","params":{}}""")
        }
        val zip = File(tmp.root, "ai-302.zip")
        ZipFile(zip, "ZIP_PASSWORD_PLACEHOLDER".toCharArray())
            .addFile(meta, ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.ZIP_STANDARD })
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/ai-302.zip") { exchange ->
            exchange.sendResponseHeaders(200, zip.length())
            exchange.responseBody.use { it.write(zip.readBytes()) }
        }
        server.start()
        try {
            LocalTemplateManager.init(null)
            val online = OnlineTemplate(id = 302, uuid = "ai-302", creationType = 5, title = "Portrait", price = 5f,
                features = listOf("DallaTor"), aiZipUrl = "http://127.0.0.1:${server.address.port}/ai-302.zip")
            val activity = open(online)
            idle { activity.ready(online) }
            activity.page(online)!!.requireView().findViewById<View>(R.id.progressButton).performClick()

            // no credit is known on this device: the purchase sheet opens, and the picker does not
            val sheet = activity.getString(com.fendevan.credit.R.string.credit_insufficient_credit)
            // the sheet opens in a window of its own
            val windows = { ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews").toList() }
            idle { windows().any { sheet in texts(it) } }
            assertTrue(windows().any { sheet in texts(it) })
            assertTrue(generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .none { it.component?.className == SelectTemplateMediaActivity::class.java.name })
            // the package was unpacked in the template's folder
            val folder = File(StoragePathUtils.getFilesTemplatesDir(activity), "ai-302")
            assertEquals(meta.readText(), File(folder, "meta.json").readText())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anOnlineTemplateIsDownloadedSavedAndUsed() {
        // the feed's template: its package is a template folder zipped as the app zips one, with the default password
        val zip = File(tmp.root, "t-301.zip")
        ZipUtils.zipFolder(zip.path, ProjectImportHelper.getInputPassword(""), templateFolder("t-301").path, false)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/t-301.zip") { exchange ->
            exchange.sendResponseHeaders(200, zip.length())
            exchange.responseBody.use { it.write(zip.readBytes()) }
        }
        server.start()
        try {
            LocalTemplateManager.init(null)
            val online = OnlineTemplate(id = 301, uuid = "t-301", creationType = 4, title = "Trip",
                vntUrl = "http://127.0.0.1:${server.address.port}/t-301.zip")
            val activity = open(online)

            // "use" downloads the package, saves the template and starts the picker on its draft
            val started = activity.use(online)
            assertEquals(SelectTemplateMediaActivity::class.java.name, started!!.component!!.className)
            val argument = started.getParcelableExtra<MemoryBigData<*>>("mavericks:arg")!!
                .load<SelectTemplateMediaArgument>(SelectTemplateMediaArgument::class.java)
            // the package's draft, named as its template
            assertEquals("Trip", (argument.additionArgument as SelectTemplateMediaAdditionArgument.MediaTemplateArgument).draftBrief.name)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun shareAndLikeOnThePreviewAnswerATap() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        // an unpublished template on the device (one that is not picture-in-picture) is shared as its file
        val shared = storedTemplate("shared", 2, creationType = 2).apply { contentUrl = "https://example.com/shared.mp4" }
        // a published one (a server id) is liked; signed out, the like asks for the sign-in first
        val published = storedTemplate("published", 4).apply { templateInfo!!.id = 7 }
        // one liked before shows the liked star
        val liked = storedTemplate("liked", 3).apply { templateInfo!!.id = 8 }
        runBlocking { OnlineTemplateDatabase.getInstance(app).likeTemplateDao().insert(LikeTemplate(id = 8, creationType = 4)) }
        val activity = open(shared, published, liked)

        idle { activity.clipCount(shared) == "2" }
        val sharePage = activity.page(shared)!!.requireView()
        val ivShare = sharePage.findViewById<View>(R.id.ivShare)
        assertTrue(ivShare.isShown && ivShare.width > 0 && ivShare.height > 0)
        // the share group's label answers as its icon does
        var chooser: Intent? = null
        idle {
            // the template's data is looked up in the background; until then a tap waits for it
            sharePage.findViewById<View>(R.id.tvShare).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            chooser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.parse("https://example.com/shared.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // each star reads on the page, liked or not, and the two are told apart
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        idle { activity.clipCount(liked) == "3" }
        val likedStar = activity.page(liked)!!.requireView().findViewById<ImageView>(R.id.ivStar)
        idle { shadowOf(likedStar.drawable).createdFromResId == R.drawable.template_preview_stared }
        assertTrue(likedStar.isShown && likedStar.showsOnItsPage())
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        idle { activity.clipCount(published) == "4" }
        val ivStar = activity.page(published)!!.requireView().findViewById<ImageView>(R.id.ivStar)
        assertEquals(R.drawable.template_preview_star, shadowOf(ivStar.drawable).createdFromResId)
        ivStar.tapAtItsCentre()
        var login: Intent? = null
        idle {
            login = login ?: generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == "com.fendevan.account.ui.login.LoginActivity" }
            login != null
        }
        assertEquals("com.fendevan.account.ui.login.LoginActivity", login!!.component!!.className)
    }

    /** The router keeps one account service, holding the first test's account: no test leaves it signed in. */
    @After
    fun signOut() = CommonApplication.getAppComponent(RuntimeEnvironment.getApplication()).getAccountManager().let { if (it.isLoggedIn) it.logout() }

    /** The feed's "Beach day" (published as 101), opened with its page and its saved copy ready to share. */
    private fun openBeachDay(): TemplatePreviewFragment {
        val beach = OnlineTemplate(id = 101, uuid = "travel-beach", creationType = 4, title = "Beach day")
        val activity = open(beach)
        idle { activity.page(beach)?.view != null }
        val page = activity.page(beach)!!
        val viewModel = ReflectionHelpers.getField<Lazy<TemplatePreviewViewModel>>(page, "viewModel\$delegate").value
        idle { withState(viewModel) { it.localTemplate } != null }
        return page
    }

    @Test
    fun signedOutAShareTapLeavesThePreviewWorking() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val page = openBeachDay().requireView()
        // signed out, the template is not the user's own: the account's user id is compared, and the tap makes its card
        page.findViewById<View>(R.id.ivShare).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // the preview still answers: Favorite asks for the sign-in
        page.findViewById<View>(R.id.ivStar).performClick()
        var login: Intent? = null
        idle {
            login = login ?: generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == "com.fendevan.account.ui.login.LoginActivity" }
            login != null
        }
        assertEquals("com.fendevan.account.ui.login.LoginActivity", login?.component?.className)
    }

    @Test
    fun signedInShareShowsTheCardWithTheTemplatesQRCode() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        CommonApplication.getAppComponent(app).getAccountManager().updateUserInfo(
            ImmutableUserInfo.builder().user_id(1).token("tok").profile(
                ImmutableProfile.builder().id(1).username("ann").nickname("Ann").avatar("").have_password(true).build()
            ).build(),
            false,
        )
        val page = openBeachDay()
        // the card's images load into views that no window lays out, and the card comes with its QR code; the share icon shows on its page
        page.requireView().findViewById<View>(R.id.ivShare).tapAtItsCentre()
        var dialog: QrCodeDialogFragment? = null
        idle {
            dialog = page.childFragmentManager.findFragmentByTag("template_preview_qr_code_share_dialog") as QrCodeDialogFragment?
            dialog != null
        }
        val card = File(tmp.root, "card.png").apply {
            outputStream().use { ReflectionHelpers.getField<Bitmap>(dialog!!, "qrBitmap").compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        assertEquals("FLOW://template?id=101", QRCodeDecoder.decode(card.path))
    }
}
