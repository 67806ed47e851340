/*
 * Tests the publish screen when it is opened by route the way the editor opens it, with a real app
 * component under Robolectric. Before each test it signs in user 7 and sets the launch
 * configuration's advertisement field by reflection. The billing gate is registered as a member,
 * and the template graph is installed with the publish view model's factory and the activity's
 * injector. `open` saves a draft, sends the route, and takes the activity intent that the route
 * started. It then builds that activity and waits until the publish check has hidden its progress
 * view. The test checks what the screen shows afterwards, and `stop` undoes the sign-in and the
 * gate registration.
 */
package com.fendevan.template.ui.publish

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.callback.NoArgFunction
import app.common.CommonApplication
import app.common.TestApplication
import app.dallator.PremiumGate
import app.launch.SplashAdRepository
import app.settings.VideoEditorPrefs
import app.template.TemplatePrefs
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.didi.drouter.store.ServiceKey
import com.fendevan.common.model.SplashAdvertisement
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.component.domain.CheckDraftContainsUnofficialMaterialUseCase
import com.fendevan.template.component.domain.CheckTemplateCanPublishUseCase
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.publish.domain.CreateMediaTemplateUseCase
import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCase
import com.fendevan.template.ui.publish.domain.UpdateTemplateUseCase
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
 * The publish screen as the editor and the draft lists open it (`/template/publish` with a draft and
 * no template): the route makes the template from the draft, the screen shows the draft's options
 * and, once the publish check has run, offers publishing only for what the check lets through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PublishTemplateActivityTest {

    private val app = RuntimeEnvironment.getApplication() as TestApplication
    private val component = CommonApplication.getAppComponent(app)
    private val accounts = component.getAccountManager()
    private val launch = component.getSplashAdRepository()

    /** A member (a test's own stand-in for the billing state). */
    private val member = DRouter.register(ServiceKey.build(PremiumGate::class.java).setPriority(1), object : PremiumGate {
        // Every answer of this gate reports a premium member, the material limit is 0, and each
        // dialog method does nothing.
        override fun isPremium() = true
        override fun getPlanName() = "pro"
        override fun hasPremiumFeatures() = true
        override fun isTrialActive() = false
        override fun getMaterialLimit() = 0
        override fun showPremiumDialog(context: Context, supportFragmentManager: FragmentManager) {}
        override fun showFeatureDialog(context: Context, supportFragmentManager: FragmentManager) {}
        override fun showTrialDialog(context: Context, supportFragmentManager: FragmentManager) {}
        override fun showMaterialLimitDialog(context: Context, materialCount: Int, supportFragmentManager: FragmentManager, onPremiumMaterialClicked: NoArgFunction<Unit>) {}
        override fun goToSubscribePro(context: Context, callback: RouterCallback?) {}
    })

    @Before
    fun graph() {
        // Signs in user 7 with a token, through the same account manager the publish check and the
        // use cases receive below.
        accounts.updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )
        // the launch configuration shows the template store
        SplashAdRepository::class.java.getDeclaredField("advertisement").apply { isAccessible = true }
            .set(launch, SplashAdvertisement(ShowStore = true))
        // Any call on this API throws, so the route, the publish check and the screen's first
        // display must do their work without the server.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as TemplateApi
        val repository = TemplateRepositoryFactory.newInstance(api)
        // Each dependency is passed as a lambda, so it is built only when the factory asks for it.
        // The upload-task use case gets the same repository that is installed into the graph
        // below.
        val factory = PublishTemplateViewModelFactory.create(
            { app }, { component.getUploadManager() },
            { CheckTemplateCanPublishUseCase(accounts, VideoEditorPrefs(app), CheckDraftContainsUnofficialMaterialUseCase(), launch) },
            { accounts }, { launch },
            { CreateTemplateUploadTaskUseCase(repository, Gson(), accounts, app) },
            { CreateMediaTemplateUseCase(accounts, component.getAnalytics(), TemplatePrefs(app), app) },
            { UpdateTemplateUseCase(app) },
        )
        // Maps the publish view model class to its factory and the activity class to an injector
        // that casts and injects it with `accounts`. Both must be in place before `open()` builds
        // the activity.
        TemplateGraphForTests.install(
            repository,
            mapOf(PublishTemplateViewModel::class.java to PublishTemplateAssistedFactory.create(factory).get() as ViewModelFactory<*, *>),
            mapOf(PublishTemplateActivity::class.java to { it: Any -> PublishTemplateInjector.injectActivity(it as PublishTemplateActivity, accounts) }),
        )
    }

    @After
    fun stop() {
        // Removing the gate and the sign-in keeps a member or a signed-in user from carrying over
        // into the next test.
        member.unregister()
        if (accounts.isLoggedIn) accounts.logout()
    }

    /**
     * Keeps running due main-looper tasks and sleeping 20 ms until `condition` holds. After 20
     * seconds, `check` throws `IllegalStateException` with `what` as its message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Saves a one-page draft and opens the publish screen for it as the editor does. */
    private fun open(name: String, draft: Draft): PublishTemplateActivity {
        // The draft is saved under the app's files directory in `drafts/<name>`.
        val brief = DraftBrief().apply { setName(name); setSaveDirPath(File(app.filesDir, "drafts/$name").path) }
        // Sets a 720 by 1280 render ratio and an empty list of video slices on the draft before it
        // is saved.
        DraftManager.getInstance().createAndSaveDraft(brief, draft.apply { renderRatioWidth = 720; renderRatioHeight = 1280; videoSlices = arrayListOf() })
        // The argument carries the brief and no template; the next assertions show that the route
        // made the template from the draft.
        DRouter.build("/template/publish").putExtra("mavericks:arg", PublishTemplateArgument(brief, false, null, null)).start(app)
        var intent: android.content.Intent? = null
        // `nextStartedActivity` takes the next started intent from the shadow application's queue
        // and returns null while there is none. The loop therefore waits for the route to start
        // the screen.
        waitFor("publish screen started") { intent = shadowOf(app).nextStartedActivity; intent != null }
        val argument = intent!!.getParcelableExtra<PublishTemplateArgument>("mavericks:arg")!!
        // the route made the template from the draft's copy
        assertEquals(name, argument.template!!.title)
        // Exactly one draft travels with the template.
        assertEquals(1, argument.drafts.size)
        // `setup()` takes the activity through create, start and resume and makes it visible, so
        // the view model starts its publish check.
        val activity = Robolectric.buildActivity(PublishTemplateActivity::class.java, intent).setup().get()
        // The hidden progress view is the sign that the check has finished and the screen shows
        // its result.
        waitFor("publish check done") { activity.findViewById<View>(R.id.flPublishProgress).visibility == View.GONE }
        return activity
    }

    @Test
    fun theScreenShowsTheDraftsOptionsAndOffersSavingAndPublishing() {
        val activity = open("clean", Draft())

        // The footage-size option shows the crop choice for this draft.
        assertEquals("Crop footage to fill", activity.findViewById<TextView>(R.id.tvFootageSize).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flKeepFootageAudio).visibility)
        // the check found the draft: editing stays allowed, and changing the frame with it
        assertTrue(activity.findViewById<com.fendevan.common.widget.SwitchButton>(R.id.sbAllowEdit).isChecked)
        // Full opacity on the change-frame option goes with the edit switch being on.
        assertEquals(1f, activity.findViewById<View>(R.id.flAllowChangeFrame).alpha)
        // Both the save-only and the save-and-publish actions must be visible after the check.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvSaveOnly).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvSaveAndPublish).visibility)
    }
}
