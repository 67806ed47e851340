package com.fendevan.template.ui.publish

import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.common.CommonApplication
import app.common.TestApplication
import app.launch.SplashAdRepository
import app.settings.VideoEditorPrefs
import app.template.TemplatePrefs
import com.didi.drouter.api.DRouter
import com.fendevan.common.component.utils.VNCodeType
import com.fendevan.common.model.SplashAdvertisement
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.StickerItem
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.component.domain.CheckDraftContainsUnofficialMaterialUseCase
import com.fendevan.template.component.domain.CheckTemplateCanPublishUseCase
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.publish.domain.CreateMediaTemplateUseCase
import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCase
import com.fendevan.template.ui.publish.domain.UpdateTemplateUseCase
import com.fendevan.template.ui.share.create.CreateSelfVNCodeActivity
import com.fendevan.template.ui.share.create.CreateSelfVNCodeArgument
import com.fendevan.videogenerator.draft.DraftManager
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy
import viewmodel.factory.ViewModelFactory

/**
 * A template that the market does not take is saved and goes on to its own share code: the publish
 * screen opens the share-code screen (`/template/create_self_vn_code`) with the saved template's file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PublishTemplateShareCodeTest {

    private val app = RuntimeEnvironment.getApplication() as TestApplication
    private val component = CommonApplication.getAppComponent(app)
    private val accounts = component.getAccountManager()

    @Before
    fun graph() {
        // The nickname "Ann" set here is what the share-code argument must carry at the end of the
        // test.
        accounts.updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )
        // the local template store, as the app's start sets it up
        LocalTemplateManager.init(null)
        // Sets the repository's private `advertisement` field by reflection, to a configuration
        // that shows the store.
        val launch = component.getSplashAdRepository()
        SplashAdRepository::class.java.getDeclaredField("advertisement").apply { isAccessible = true }
            .set(launch, SplashAdvertisement(ShowStore = true))
        // Any call on this API throws, so saving and handing off to the share code must happen
        // without the server.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as TemplateApi
        val repository = TemplateRepositoryFactory.newInstance(api)
        val factory = PublishTemplateViewModelFactory.create(
            { app }, { component.getUploadManager() },
            { CheckTemplateCanPublishUseCase(accounts, VideoEditorPrefs(app), CheckDraftContainsUnofficialMaterialUseCase(), launch) },
            { accounts }, { launch },
            { CreateTemplateUploadTaskUseCase(repository, Gson(), accounts, app) },
            { CreateMediaTemplateUseCase(accounts, component.getAnalytics(), TemplatePrefs(app), app) },
            { UpdateTemplateUseCase(app) },
        )
        // The view model factory and the activity injector must be installed before the activity
        // is built in the test.
        TemplateGraphForTests.install(
            repository,
            mapOf(PublishTemplateViewModel::class.java to PublishTemplateAssistedFactory.create(factory).get() as ViewModelFactory<*, *>),
            mapOf(PublishTemplateActivity::class.java to { it: Any -> PublishTemplateInjector.injectActivity(it as PublishTemplateActivity, accounts) }),
        )
    }

    @After
    fun stop() {
        // `runBlocking` runs on a new thread, and `join()` waits for it. Loading and deleting the
        // local templates therefore finish before the next test starts. The arguments 1 and the
        // list 0 through 10 are passed as they stand.
        if (accounts.isLoggedIn) accounts.logout()
        // the local template store outlives the test's app: the template saved here (the user's own) goes with it
        thread { runBlocking { LocalTemplateManager.loadLocalTemplates(1, (0..10).toList()) }.forEach { LocalTemplateManager.deleteLocalTemplate(it) } }.join()
    }

    /**
     * Keeps running due main-looper tasks and sleeping 20 ms until `condition` holds. After 20
     * seconds, `check` throws with `what` as its message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aTemplateTheMarketRefusesIsSavedAndOpensItsShareCodeScreen() {
        // a photo of the user's own is material the market does not take
        val photo = VideoSlice().apply {
            type = VideoSlice.TYPE_IMAGE
            // The photo file is written to disk so that its path points at a real file.
            imagePath = File(app.filesDir, "mine.png").apply { writeBytes(ByteArray(16)) }.path
            setUuid("mine")
        }
        val brief = DraftBrief().apply { setName("own-photo"); setSaveDirPath(File(app.filesDir, "drafts/own-photo").path) }
        // The draft's only content is a sticker built from the photo, with a 720 by 1280 render
        // ratio and no video slices.
        DraftManager.getInstance().createAndSaveDraft(brief, Draft().apply {
            stickerItems = arrayListOf(StickerItem(photo)); renderRatioWidth = 720; renderRatioHeight = 1280; videoSlices = arrayListOf()
        })
        // Routes with the draft's brief and no template, the same way the editor opens the screen.
        DRouter.build("/template/publish").putExtra("mavericks:arg", PublishTemplateArgument(brief, false, null, null)).start(app)
        var intent: Intent? = null
        // Takes the intent the route started; the activity is then built from that intent.
        waitFor("publish screen started") { intent = shadowOf(app).nextStartedActivity; intent != null }
        val activity = Robolectric.buildActivity(PublishTemplateActivity::class.java, intent).setup().get()
        // Waits until the publish check has hidden the progress view, so the buttons reflect its
        // result.
        waitFor("publish check done") { activity.findViewById<View>(R.id.flPublishProgress).visibility == View.GONE }
        // "save and publish" saves it and, as the market does not take it, goes on to its own share code
        activity.findViewById<EditText>(R.id.etDescribe).setText("My beach")
        activity.findViewById<CheckBox>(R.id.cbCopyright).isChecked = true
        val saveAndPublish = activity.findViewById<View>(R.id.tvSaveAndPublish)
        assertEquals(View.VISIBLE, saveAndPublish.visibility)
        // The click starts the save. Saving runs asynchronously, and the share-code screen is
        // started only once it completes.
        saveAndPublish.performClick()

        var next: Intent? = null
        // The next started intent is taken from the shadow application's queue until the
        // share-code screen has been started.
        waitFor("share-code screen started") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(CreateSelfVNCodeActivity::class.java.name, next!!.component!!.className)
        // The share-code screen's argument is carried under the same `mavericks:arg` extra.
        val argument = next!!.getParcelableExtra<CreateSelfVNCodeArgument>("mavericks:arg")!!
        assertEquals("own-photo", argument.title)
        assertEquals("My beach", argument.description)
        // the saved template's share file, zipped beside its folder
        val shared = File(argument.shareUri!!.path!!)
        // The share file must exist as a file and have the `.flow` extension.
        assertTrue(shared.isFile && shared.name.endsWith(".flow"))
        assertEquals(VNCodeType.TEMPLATE, argument.shareQRCodeArgument.vnCodeType)
        assertEquals("Ann", argument.shareQRCodeArgument.nickname)
        // The user may edit the share link.
        assertTrue(argument.authority.canEditLink)
        // The publish screen finishes itself once it has handed off to the share-code screen.
        assertTrue(activity.isFinishing)
    }
}
