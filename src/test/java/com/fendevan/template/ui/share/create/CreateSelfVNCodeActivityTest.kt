/*
 * Robolectric tests for the screen that makes a share code for a template. `graph` runs before
 * each test and sets up a signed-in user and a device id. It installs the code view model's
 * factory with a template API that throws on any call, registers the cover view model's factory,
 * and records every task the upload manager adds. `open` starts the screen through its router path
 * and builds the activity from the intent the router started; `codeShown` finds the code dialog by
 * tag. Tests edit fields, press generate and poll with `waitFor`, which idles the main looper and
 * sleeps between checks so that work on other threads has time to finish. The user is signed out
 * after each test.
 */
package com.fendevan.template.ui.share.create

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import app.common.CommonApplication
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import com.fendevan.common.component.domain.cover.UpdateCoverMavericksFactory
import com.fendevan.common.component.domain.cover.UpdateCoverViewModel
import com.fendevan.common.component.domain.cover.UpdateCoverViewModelFactory
import com.fendevan.common.component.upload.MediaUploadListener
import com.fendevan.common.component.upload.MediaUploadTask
import com.fendevan.common.component.upload.MediaUploadTaskStatus
import com.fendevan.common.component.utils.ShareCreateUtils
import com.fendevan.common.component.utils.VNCodeType
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.upload.ThirdPartyTemplateUploadTask
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCase
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import template.state.OnlineTemplateState
import viewmodel.factory.ViewModelFactory

/**
 * The share-code screen as its route opens it (`/template/create_self_vn_code` with a template): with a
 * download link the template goes to the upload manager and its code is shown once the published template
 * is announced; without one the code is made from the argument's own link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CreateSelfVNCodeActivityTest {

    private val app = RuntimeEnvironment.getApplication() as TestApplication
    private val component = CommonApplication.getAppComponent(app)
    private val accounts = component.getAccountManager()

    /**
     * A thread-safe list, so the upload listener can add to it while the test thread reads it
     * without locking.
     */
    private val tasks = CopyOnWriteArrayList<MediaUploadTask>()
    /**
     * Kept in a field so the recreation test can get the activity that replaces the first one.
     */
    private lateinit var screen: ActivityController<CreateSelfVNCodeActivity>

    @Before
    fun graph() {
        // A fixed device id for the code under test to read.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Signs in user 7 with an expiry one hour after now, in epoch seconds (milliseconds / 1000
        // + 3600). The `false` flag is passed as given.
        accounts.updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok").expire(System.currentTimeMillis() / 1000 + 3600)
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )
        // Every template API call throws, so the covered paths must not call the template API.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as TemplateApi
        val repository = TemplateRepositoryFactory.newInstance(api)
        // The factory receives providers for the application, analytics, upload manager and a use
        // case. That use case builds upload tasks from the repository, Gson, the account manager
        // and the application.
        val factory = CreateSelfVNCodeViewModelFactory.create(
            { app }, { component.getAnalytics() }, { component.getUploadManager() },
            { CreateTemplateUploadTaskUseCase(repository, Gson(), accounts, app) },
        )
        // The screen's injector supplies the same account manager the test signed in.
        TemplateGraphForTests.install(
            repository,
            mapOf(CreateSelfVNCodeViewModel::class.java to CreateSelfVNCodeViewModelProvider.provide(factory).get() as ViewModelFactory<*, *>),
            mapOf(CreateSelfVNCodeActivity::class.java to { it: Any ->
                CreateSelfVNCodeActivity_MembersInjector.injectAccountManager(it as CreateSelfVNCodeActivity, accounts)
            }),
        )
        // what App's graph binds for the cover view model
        app.viewModelFactories[UpdateCoverViewModel::class.java] =
            UpdateCoverMavericksFactory.create(UpdateCoverViewModelFactory.create { app }).get() as ViewModelFactory<*, *>
        // Done before any screen opens in this test.
        LocalTemplateManager.init(null)
        // Only `onTaskAdded` matters: it records each task so tests can count uploads and read
        // their status. The other callbacks do nothing.
        component.getUploadManager().addListener(object : MediaUploadListener {
            override fun onTaskAdded(task: MediaUploadTask) { tasks += task }
            override fun onTaskFinished(task: MediaUploadTask) {}
            override fun onTaskStarted(task: MediaUploadTask) {}
            override fun onProgress(progress: Int) {}
            override fun onTasksLoaded(taskList: MutableList<MediaUploadTask>) {}
        })
    }

    @After
    fun stop() {
        // Signs out only if a user is still signed in, so the teardown does not depend on how the
        // test ended.
        if (accounts.isLoggedIn) accounts.logout()
    }

    /**
     * Checks the condition and, while it is false, idles the main looper and sleeps 20 ms. After
     * 20 seconds `check` fails with `what` as the message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the screen through its route for a template with a cover (PublishEvent.GoToShareQrCode carries such an argument). */
    private fun open(withLink: Boolean): CreateSelfVNCodeActivity {
        // The cover is 64 bytes (0 to 63) written to `filesDir` and referenced by a file URI, so
        // it resolves to a local file.
        val template = MediaTemplate().apply {
            title = "Beach"
            coverUrl = "file://" + File(app.filesDir, "cover.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }.path
        }
        // A template-type code argument carrying the argument's own link. The test without a
        // download link expects the code to be made from it.
        val code = ShareCreateUtils.ShareQRCodeArgument(VNCodeType.TEMPLATE, null, "https://share.example/t/beach", "Ann", "Beach", "Sunny", "", null, 0, null, 0)
        // Title and description are editable and the cover is not. The link is editable only when
        // `withLink` is true, and the tests check that this decides which sections show.
        val argument = CreateSelfVNCodeArgument(
            template, CreateSelfVNCodeType.TEMPLATE, "Beach", "Sunny", null, code, null, null,
            Authority(canEditTitle = true, canEditDescription = true, canEditCover = false, canEditLink = withLink), 1f,
        )
        // The router launches from the application, so the test polls the shadow application until
        // the launch is recorded and then builds the screen from that intent.
        DRouter.build("/template/create_self_vn_code").putExtra("mavericks:arg", argument).start(app)
        var intent: Intent? = null
        waitFor("share-code screen started") { intent = shadowOf(app).nextStartedActivity; intent != null }
        // `setup()` takes the activity through create, start and resume.
        screen = Robolectric.buildActivity(CreateSelfVNCodeActivity::class.java, intent).setup()
        val activity = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Looks the code dialog up by its fragment tag; null means no code is showing.
     */
    private fun CreateSelfVNCodeActivity.codeShown() = supportFragmentManager.findFragmentByTag("ShareQRCodeDialogFragmentBySelfVNCode")

    @Test
    fun withALinkTheTemplateIsUploadedAndItsCodeShownOnceTheServerAnswers() {
        val activity = open(withLink = true)
        val generate = activity.findViewById<View>(R.id.tvGenerate)
        assertEquals("Beach", activity.findViewById<EditText>(R.id.etTitle).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clDownloadLink).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.clReplaceCover).visibility)
        // a link is asked for, and only an http one lets the code be made
        assertFalse(generate.isEnabled)
        activity.findViewById<EditText>(R.id.etDownloadLink).setText("ftp://files.example/beach.vnt")
        assertFalse(generate.isEnabled)
        activity.findViewById<EditText>(R.id.etDownloadLink).setText(" https://files.example/beach.vnt ")
        assertTrue(generate.isEnabled)
        // a title that is only blanks counts as none
        activity.findViewById<EditText>(R.id.etTitle).setText("   ")
        assertFalse(generate.isEnabled)
        activity.findViewById<EditText>(R.id.etTitle).setText("Beach day")

        // Generating with a link must add exactly one task, of the third-party upload type, and
        // show no code yet.
        generate.performClick()
        waitFor("upload task made") { tasks.isNotEmpty() }
        assertTrue(tasks.single() is ThirdPartyTemplateUploadTask)
        assertNull(activity.codeShown())
        // what the task announces once the server has published the template
        EventBus.getDefault().post(OnlineTemplateState(OnlineTemplate(uuid = "srv-1", version = 4, downloadUrl = "https://files.example/beach.vnt")))
        waitFor("code shown") { activity.codeShown() != null }
    }

    @Test
    fun withoutALinkTheCodeIsMadeFromTheArgumentAndNothingIsUploaded() {
        val activity = open(withLink = false)
        // Without link authority the link section is gone. Generating shows the code while the
        // task list stays empty.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.clDownloadLink).visibility)
        activity.findViewById<View>(R.id.tvGenerate).performClick()
        waitFor("code shown") { activity.codeShown() != null }
        assertTrue(tasks.isEmpty())
    }

    @Test
    fun aFailedUploadShowsNoCodeAndGivesTheButtonBack() {
        // the media API cannot be reached from a test, so the upload fails
        val activity = open(withLink = true)
        activity.findViewById<EditText>(R.id.etDownloadLink).setText("https://files.example/beach.vnt")
        activity.findViewById<View>(R.id.tvGenerate).performClick()
        // The test waits until the single task reports FAILED and idles once more so the screen
        // can react. The progress view must then be hidden, the generate button visible again, and
        // no code shown.
        waitFor("upload failed") { tasks.singleOrNull()?.status == MediaUploadTaskStatus.FAILED }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pbUpload).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvGenerate).visibility)
        assertNull(activity.codeShown())
    }

    @Test
    fun aShownCodeTheSystemRecreatesClosesInsteadOfCrashing() {
        open(withLink = false).findViewById<View>(R.id.tvGenerate).performClick()
        waitFor("code shown") { screen.get().codeShown() != null }

        // a rotation recreates the sheet, whose bitmap is not kept
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().codeShown())
    }
}
