package com.fendevan.flow.ui.creation

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.enhance.EnhancePhotoActivity
import com.fendevan.ai.ui.market.AIVendorDetailActivity
import com.fendevan.ai.ui.market.importcode.ImportAIMarketActivity
import com.fendevan.ai.ui.market.share.data.ShareMarketQRCodeData
import com.fendevan.ai.ui.tts.TextToSpeechActivity
import com.fendevan.ai.utils.AIKitHelper
import app.ai.di.AIModelDatabaseProvider
import app.storage.AIMarketMmkv
import app.common.CommonApplication
import app.di3.ComponentFactory
import app.template.TemplatePrefs
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.core.component.data.MemoryBigData
import com.fendevan.core.util.CipherHelper
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.firsttime.FirstTimeActivity
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.template.ui.discovery.Argument
import com.fendevan.template.ui.discovery.RequestConfig
import com.google.gson.Gson
import creation.TemplateCreatedEvent
import injection.CommonInjector
import org.greenrobot.eventbus.EventBus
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
import ui.binding.ImportMarketBinding
import ui.binding.SetupAiKeyDialogBinding
import ui.binding.ShareAiKeyDialogBinding
import ui.binding.VendorAppBinding
import ui.binding.VendorDetailBinding
import ui.binding.VendorMoreActionBinding
import java.io.File
import java.time.Duration

/**
 * The creation screen as App's graph injects it, on the API stand-in's example: Create on the first-run page opens
 * `/flow/creation` on its size tab (beside it the AI kits tab of the app's bundled kit config and the AI market,
 * which the launch config turns on); a tapped size becomes a new draft opened in the editor, and the creation
 * screen closes, as it does when the custom size screen makes a design.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class CreationActivityTest {

    // the API stand-in's example (its launch config enables the text-to-speech kit's voice); the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    @After
    fun tearDown() = device.stop()

    /** App, its template graph built on this test's App (an earlier App test may have set it). */
    private fun start(): App {
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        return device.start()
    }

    private fun View.texts(): List<String> = when {
        this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Create on the first-run page, then the creation screen it starts, once the launch config (applied a second after the start's fetch) has come. */
    private fun creationScreen(app: App): CreationActivity {
        idleUntil { CommonApplication.getAppComponent(app).getSplashAdRepository().getAdvertisement().ai != null }
        val firstRun = Robolectric.buildActivity(FirstTimeActivity::class.java,
            Intent(app, FirstTimeActivity::class.java).putExtra("mavericks:arg", Argument(4, RequestConfig(true, false)))).setup().get()
        firstRun.findViewById<View>(R.id.btnCreate).performClick()
        var started: Intent? = null
        idleUntil {
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == CreationActivity::class.java.name }
            started != null
        }
        return Robolectric.buildActivity(CreationActivity::class.java, started!!).setup().get()
    }

    @Test
    fun createOpensTheSizesAndASizeBecomesADraftInTheEditor() {
        val app = start()
        val screen = creationScreen(app)
        val root = screen.window.decorView
        idleUntil { root.withText("Instagram Story") != null }
        assertEquals(listOf("Blank", "AI Kits", "AI Market"), screen.findViewById<View>(R.id.magicIndicator).texts())
        assertTrue(screen.findViewById<View>(R.id.rvSize).texts().containsAll(listOf("All sizes", "Instagram Story")))

        var row = root.withText("Instagram Story")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        var editor: Intent? = null
        idleUntil {
            editor = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FlowEditorActivity::class.java.name }
            editor != null
        }
        val draft = editor!!.getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!
        assertTrue(File(draft.saveDirPath).isDirectory)
        assertEquals(listOf("story"), TemplatePrefs(app).getTemplateSpecificationsUsed())
        assertTrue(screen.isFinishing)
    }

    private fun composeTexts(root: View): Map<String, SemanticsNode> = root.views().filterIsInstance<RootForTest>().flatMap { owner ->
        owner.measureAndLayoutForTest()
        owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node }
        }
    }.toMap()

    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } }.orEmpty())

    /** The AI Kits tab's bundled text-to-speech kit opens its screen, with the kit's voice. */
    @Test
    fun theAIKitsTabsTextToSpeechOpensItsScreenWithItsVoice() {
        // the kits that an earlier test's App installed in its own folder (the stores outlive it) are installed afresh
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)
        val app = start()
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", -1)
        AIModelDatabaseProvider.obtainComponent(app).getVNFlowAIKitsManager().checkAssetVNFlowKitsConfigVersion()
        val screen = creationScreen(app)
        screen.window.decorView.withText("AI Kits")!!.let { tab -> generateSequence(tab) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        val root = screen.window.decorView
        idleUntil { "Text to image" in composeTexts(root) }
        root.views().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        idleUntil { "Text to speech" in composeTexts(root) }
        composeTexts(root).getValue("Text to speech").config[SemanticsActions.OnClick].action!!.invoke()
        var started: Intent? = null
        idleUntil {
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == TextToSpeechActivity::class.java.name }
            started != null
        }
        val tts = Robolectric.buildActivity(TextToSpeechActivity::class.java, started!!).setup().get()
        idleUntil { "Narrator" in composeTexts(tts.window.decorView) }
        assertTrue("Narrator" in composeTexts(tts.window.decorView))
    }

    @Test
    fun aDesignMadeFromACustomSizeClosesTheCreationScreen() {
        val app = start()
        val screen = creationScreen(app)
        EventBus.getDefault().post(TemplateCreatedEvent())
        assertTrue(screen.isFinishing)
    }

    private fun <T : Activity> App.open(screen: Class<T>): T {
        var started: Intent? = null
        idleUntil { started = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }; started != null }
        return Robolectric.buildActivity(screen, started!!).setup().get()
    }

    /** The AI Market tab lists the server's vendors; Acme shows its detail and kits, its install button installs its package, its key button sets the user's own key (its key page opened through DeepLinkRouter), and its more sheet opens that key's share sheet, and its "Upscale" opens the kit's screen on Acme's model. */
    @Test
    fun theAIMarketTabsVendorShowsItsDetailAndOpensItsKeysShareSheet() {
        val app = start()
        CommonApplication.getAppComponent(app).getAccountManager().updateUserInfo(ImmutableUserInfo.builder().user_id(1).token("user-1-token").expire(4102444800)
            .profile(ImmutableProfile.builder().id(1).username("ann").nickname("Ann").avatar("").have_password(true).user_channel("flow-user").build()).build(), false)
        AIMarketMmkv.instance.saveApiKey("acme", "")
        val screen = creationScreen(app)
        screen.window.decorView.withText("AI Market")!!.let { tab -> generateSequence(tab) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        val list = screen.findViewById<View>(R.id.rvList)
        idleUntil { list.texts().containsAll(listOf("Acme", "Zeta")) }
        generateSequence(list.withText("Acme")) { it.parent as? View }.first { it.id == R.id.container }.performClick()

        val detail = app.open(AIVendorDetailActivity::class.java)
        val binding = VendorDetailBinding.bind(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        idleUntil { binding.rvModelList.childCount == 2 }
        assertEquals("Photo kits", binding.tvVendorSubTitle.text.toString())
        // its install button installs Acme from its package
        binding.dbInstallStatus.tapAtItsCentre()
        idleUntil { AIVendorPaths.getStatus("acme", 1) == AIVendorDownloadStatus.INSTALL }
        assertEquals(listOf("Upscale", "Colorize"), (0 until 2).map { VendorAppBinding.bind(binding.rvModelList.getChildAt(it)).title.text.toString() })
        // its key button: the set-up sheet, whose "how to get a key" opens Acme's key page through DeepLinkRouter; Acme's config asks no validation, so the key is kept at once
        binding.tvSetupStatus.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val setup = SetupAiKeyDialogBinding.bind((detail.supportFragmentManager.findFragmentByTag("SetupAIKeyFragment") as DialogFragment).requireView())
        setup.howToGetKeyText.performClick()
        assertEquals("https://acme.example/keys", shadowOf(detail).nextStartedActivity.dataString)
        setup.keyInput.setText("sk-own")
        setup.validateText.performClick()
        idleUntil { binding.ivMore.isShown }
        binding.ivMore.tapAtItsCentre()
        val more = detail.supportFragmentManager.findFragmentByTag("AIVendorDetailMoreActionFragment") as DialogFragment
        VendorMoreActionBinding.bind(more.requireView()).tvGenerateCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the share sheet for the user's own key, with its generated access password (its QR image: ShareMarketQRCodeFragmentTest)
        val share = detail.supportFragmentManager.findFragmentByTag("ShareMarketQRCodeFragment") as DialogFragment
        assertEquals(10, ShareAiKeyDialogBinding.bind(share.requireView()).accessPasswordInput.text.length)

        // its "Upscale" takes a photo from the picker and opens the kit's screen on the model that the package's upscale/config.json names
        upscaleOpensTheKit(app, detail, binding)
    }

    /** Acme's detail's "Upscale": a photo from the picker, then the kit's screen on "Acme · Upscale 2x". */
    private fun upscaleOpensTheKit(app: App, detail: AIVendorDetailActivity, binding: VendorDetailBinding) {
        generateSequence(binding.rvModelList.withText("Upscale")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val picker = shadowOf(detail).nextStartedActivity
        assertEquals(MatisseActivity::class.java.name, picker.component!!.className)
        val photo = VideoSlice().apply { type = VideoSlice.TYPE_IMAGE; imagePath = File(app.cacheDir, "face.png").path }
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("extra_result_video_slices", MemoryBigData.wrap(arrayListOf(photo))))
        val kit = app.open(EnhancePhotoActivity::class.java).window.decorView
        idleUntil { kit.withText("Acme \u00B7 Upscale 2x") != null }
        assertTrue(kit.withText("Acme \u00B7 Upscale 2x") != null)
    }

    /** A copied code of Acme's key, shared by user 1, opens the import screen on the hub; its access password installs Acme from its package and keeps the key under the sharer's profile, which Acme shows on "Try now", where its "Upscale" opens the kit. */
    @Test
    fun aCopiedVendorKeyCodeInstallsTheVendorAndImportsTheKey() {
        val app = start()
        val shared = ShareMarketQRCodeData(id = "code-1", vendorId = "acme", useExpiredTimeMs = -1, totalCount = 3, key = "sk-1", userId = 1, userChannel = "flow-user")
        val code = CipherHelper.encrypt(Gson().toJson(shared), CipherHelper.buildAccessPassword("1234"))
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("chat", "VN://ai/sk?data=$code"))
        device.hub()

        val importing = app.open(ImportAIMarketActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ImportMarketBinding.bind(importing.supportFragmentManager.findFragmentByTag("ImportAIMarketFragment")!!.requireView())
        sheet.accessPasswordInput.setText("1234")
        sheet.confirmText.performClick()
        idleUntil { sheet.successLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, sheet.successLayout.visibility)
        assertEquals(AIVendorDownloadStatus.INSTALL, AIVendorPaths.getStatus("acme", 1))
        assertTrue("/flow-user/api/v1/public/user/1/simple_profile" in device.asked)
        // its "Try now" opens Acme, whose key is by the sharer, and its "Upscale" opens the kit
        sheet.tryNowText.performClick()
        val detail = app.open(AIVendorDetailActivity::class.java)
        val tried = VendorDetailBinding.bind(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        idleUntil { tried.tvUserName.text.toString() == "By ann" && tried.rvModelList.childCount == 2 }
        assertEquals("By ann", tried.tvUserName.text.toString())
        upscaleOpensTheKit(app, detail, tried)
    }
}
