/*
 * Drives the account module's activities under Robolectric. Screens are built directly with
 * Robolectric.buildActivity or reached through DRouter routes, and taps go through tapAtItsCentre
 * or performClick. Outcomes are read back through shadows: toasts, dialogs, recorded activity
 * starts and activity results. signIn stores a user in the app component's account manager, and
 * the profile, nickname, password and delete screens then read that user. Tests whose action ends
 * in a network request poll the main looper against a deadline until a toast appears.
 */
package com.fendevan.account.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.internal.DebouncingOnClickListener
import app.account.di.ApplicationComponentProvider
import app.common.CommonApplication
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import com.facebook.CustomTabMainActivity
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.fendevan.account.R
import com.fendevan.account.component.thirdpartylogin.LoginPlatform
import com.fendevan.account.ui.delete.DeleteAccountActivity
import com.fendevan.account.ui.login.LoginActivity
import com.fendevan.account.ui.nickname.UpdateNickNameActivity
import com.fendevan.account.ui.password.UpdatePasswordActivity
import com.fendevan.account.ui.profile.UserProfileActivity
import com.fendevan.account.ui.profile.bio.UpdateBioActivity
import com.fendevan.account.ui.profile.stringchoose.StringChooseActivity
import com.fendevan.account.ui.signup.SignUpActivity
import com.fendevan.account.ui.thirdsignup.ThirdSignUpActivity
import com.fendevan.account.ui.thirdsignup.ins.InsAuthActivity
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import injection.CommonInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The account screens, each started as the app starts it and injected through the account graph
 * (DaggerAccountComponent over the app-wide component).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AccountScreensTest {

    /**
     * A getter rather than a stored value, so each access sees the application Robolectric made
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    /**
     * The account graph is held by a process-wide object, and ButterKnife's click debounce re-arms through a
     * handler of the first test's main looper; each test has its own application and looper, so both start anew.
     */
    @Before
    fun buildTheAccountGraphForThisApplication() {
        // The field is private and reached by reflection. If it were renamed, getDeclaredField
        // would throw NoSuchFieldException and every test here would fail in setup.
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }
            .setBoolean(ApplicationComponentProvider, true)
        // The receiver is null because the field is static on the listener class.
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    /**
     * Runs every task queued on the main looper up to the present time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * DRouter starts the route against the application. Idling lets its navigation run, and the
     * intent Robolectric recorded is returned instead of a launched screen, so the caller builds
     * the activity from it.
     */
    private fun routed(path: String): Intent {
        DRouter.build(path).start(app)
        idle()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * The default intent carries no extras. Tests pass their own when the screen reads arguments.
     * setup drives the activity through create, start and resume, and idle then flushes what it
     * posted while starting.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /**
     * Stores user 7 with have_password true and an empty avatar. Every screen opened afterwards
     * reads this user from the same app component.
     */
    private fun signIn(nickname: String) {
        CommonApplication.getAppComponent(app).getAccountManager().updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname(nickname).avatar("").have_password(true).build())
                .build(),
            false,
        )
    }

    @Test
    fun thirdPartySignUpShowsThePlatformAndClosesWithoutALoginResult() {
        // The asserted icon is whatever the screen draws for this result's platform value. A
        // second open with no result extra at all is expected to finish at once.
        val result = LoginPlatform.LoginPlatformResult().apply { platform = 7; openId = "42"; nickname = "Ann" }
        val screen = open(ThirdSignUpActivity::class.java, ThirdSignUpActivity.createIntent(app, result))
        assertFalse(screen.isFinishing)
        assertEquals(R.drawable.ic_login_twitter_tiny, shadowOf((screen.findViewById<View>(R.id.ivPlatform) as android.widget.ImageView).drawable).createdFromResId)
        assertTrue(open(ThirdSignUpActivity::class.java).isFinishing)
    }

    @Test
    fun nicknameAndBioScreensStartFromWhatTheProfileHandsThem() {
        signIn("Ann")
        // The extra_name extra seeds the field, so the test reads back the same name it passed.
        val nick = open(UpdateNickNameActivity::class.java, Intent(app, UpdateNickNameActivity::class.java).putExtra("extra_name", "Ann"))
        assertEquals("Ann", nick.findViewById<EditText>(R.id.nickname).text.toString())
        // its clear empties the name, its back leaves
        nick.findViewById<View>(R.id.ivClear).tapAtItsCentre()
        assertEquals("", nick.findViewById<EditText>(R.id.nickname).text.toString())
        nick.findViewById<View>(R.id.back).tapAtItsCentre()
        assertTrue(nick.isFinishing)
        // The bio screen takes its start text from the bio extra.
        val bio = open(UpdateBioActivity::class.java, Intent(app, UpdateBioActivity::class.java).putExtra("bio", "hello"))
        assertEquals("hello", bio.findViewById<EditText>(R.id.etInput).text.toString())
        bio.findViewById<View>(R.id.back).tapAtItsCentre()
        assertTrue(bio.isFinishing)
    }

    @Test
    fun passwordScreenChecksLocallyBeforeSendingAnything() {
        signIn("Ann")
        // the profile's Change password row, scrolled to, opens it
        val profile = open(UserProfileActivity::class.java)
        // The row sits two levels inside a ScrollView. Scrolling to the row's top first brings it
        // into the visible area before the tap at its centre.
        val row = profile.findViewById<View>(R.id.rlUpdatePassword)
        (row.parent.parent as ScrollView).scrollTo(0, row.top)
        row.tapAtItsCentre()
        // The profile only records the start. The test then opens the password screen itself from
        // that same intent.
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(UpdatePasswordActivity::class.java.name, started.component!!.className)
        val screen = open(UpdatePasswordActivity::class.java, started)
        // All fields are still empty, so the first local check, the missing old password, is the
        // one the toast shows.
        screen.findViewById<View>(R.id.tvComplete).performClick()
        idle()
        assertEquals(app.getString(R.string.frv_update_password_input_old_pwd), ShadowToast.getTextOfLatestToast())
        // each field's clear empties it; back leaves
        listOf(R.id.etOldPwd to R.id.ivClearOldPwd, R.id.etNewPwd to R.id.ivClearNewPwd, R.id.etConfirmPwd to R.id.ivClearConfirmPwd).forEach { (field, clear) ->
            screen.findViewById<EditText>(field).setText("secret1")
            screen.findViewById<View>(clear).tapAtItsCentre()
            assertEquals("", screen.findViewById<EditText>(field).text.toString())
        }
        screen.findViewById<View>(R.id.ivBack).tapAtItsCentre()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun choosingOneStringReturnsIt() {
        // With support_multi false and max_item_count 1, a single tap is expected to finish the
        // screen with that one choice.
        val items = arrayListOf("Phone", "Drone")
        val intent = Intent(app, StringChooseActivity::class.java)
            .putStringArrayListExtra("strings", items).putStringArrayListExtra("strings_selected", arrayListOf())
            .putExtra("support_multi", false).putExtra("title", "Cameras").putExtra("max_item_count", 1)
        val screen = open(StringChooseActivity::class.java, intent)
        val list = screen.findViewById<RecyclerView>(R.id.rvList)
        // the search's clear empties it
        screen.findViewById<EditText>(R.id.etSearch).setText("Dr")
        screen.findViewById<View>(R.id.ivClear).tapAtItsCentre()
        assertEquals("", screen.findViewById<EditText>(R.id.etSearch).text.toString())
        // Measuring and laying the list out by hand makes sure holders exist before position 1 is
        // looked up.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 1 is Drone, so the result list is expected to hold just that string.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf("Drone"), shadowOf(screen).resultIntent.getStringArrayListExtra("strings"))
        // back leaves with no choice
        val again = open(StringChooseActivity::class.java, intent)
        again.findViewById<View>(R.id.back).tapAtItsCentre()
        assertTrue(again.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
    }

    @Test
    fun loginRouteOpensSignInWhichHoldsEveryLoginUntilTheTermsAreAccepted() {
        // The route resolves to LoginActivity without starting it, and the test opens the screen
        // from the recorded intent.
        val intent = routed("/account/login")
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = open(LoginActivity::class.java, intent)
        // The terms box is left unticked, so the login button only toasts the policy reminder. The
        // Twitter button likewise leaves the screen open.
        login.findViewById<View>(R.id.tvBtnLogin).performClick()
        idle()
        assertEquals(app.getString(R.string.frv_confirm_policy), ShadowToast.getTextOfLatestToast())
        login.findViewById<View>(R.id.btnTwitter).performClick()
        assertFalse(login.isFinishing)
    }

    /**
     * Google: the library's sign-in screen (started for a result) answers that no Play services app is here, and the
     * code shows its own message. Facebook: the SDK starts through the manifest's provider; with no Facebook app its
     * sign-in screen opens its custom-tab screen, which no browser here takes, so the SDK ends the sign-in in an error
     * and the code shows its own failure message.
     */
    @Test
    fun googleAndFacebookSignInEndInTheCodesOwnMessages() {
        // With checkActivities on, starting an activity the manifest does not declare throws.
        // Every sign-in screen this test passes through must therefore really be registered.
        shadowOf(app).checkActivities(true)
        // the system creates the manifest's providers at the process start (Robolectric does not): the Facebook SDK starts there
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.fendevan.flow.FacebookInitProvider")
        val login = open(LoginActivity::class.java)
        // Ticking the terms box lets both buttons get past the policy check that stops the other
        // login tests.
        login.findViewById<CheckBox>(R.id.cbPolicy).isChecked = true

        login.findViewById<View>(R.id.btnGoogle).performClick()
        idle()
        val request = shadowOf(login).nextStartedActivityForResult
        // The library's own hub activity is run from the captured intent. Its result code and data
        // are then handed back to the login screen as the system would deliver them.
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get()
        shadowOf(login).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        idle()
        assertEquals(app.getString(R.string.google_login_google_service_not_available), ShadowToast.getTextOfLatestToast())

        login.findViewById<View>(R.id.btnFacebook).performClick()
        idle()
        val fbRequest = shadowOf(login).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, fbRequest.intent.component!!.className)
        val fbController = Robolectric.buildActivity(FacebookActivity::class.java, fbRequest.intent)
        // The calling activity is set before setup, so it is already in place while
        // FacebookActivity is being created.
        shadowOf(fbController.get()).setCallingActivity(login.componentName)
        val fb = fbController.setup().get()
        idle()
        // it first offers a browser's custom tab, which no browser here opens: the tab screen answers so, and the
        // sign-in screen closes
        val tabRequest = shadowOf(fb).nextStartedActivityForResult
        assertEquals(CustomTabMainActivity::class.java.name, tabRequest.intent.component!!.className)
        // Built from the captured intent, the tab screen is expected to finish during setup.
        val tab = Robolectric.buildActivity(CustomTabMainActivity::class.java, tabRequest.intent).setup().get()
        assertTrue(tab.isFinishing)
        shadowOf(fb).receiveResult(tabRequest.intent, shadowOf(tab).resultCode, shadowOf(tab).resultIntent)
        idle()
        assertTrue(fb.isFinishing)
        // The Facebook screen's result is relayed last, closing the chain login → Facebook → tab
        // back at the login screen.
        shadowOf(login).receiveResult(fbRequest.intent, shadowOf(fb).resultCode, shadowOf(fb).resultIntent)
        idle()
        assertEquals(app.getString(R.string.facebook_login_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signUpFromSignInOpensTheSignUpScreenWhichAlsoWantsTheTerms() {
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.tvSignUp).performClick()
        val next = shadowOf(login).nextStartedActivityForResult
        assertEquals(SignUpActivity::class.java.name, next.intent.component!!.className)
        val signUp = open(SignUpActivity::class.java, next.intent)
        signUp.findViewById<View>(R.id.btnFacebook).performClick()
        idle()
        assertEquals(app.getString(R.string.frv_confirm_policy), ShadowToast.getTextOfLatestToast())
    }

    /** A third-party sign-in from the sign-up screen shows its progress while its request runs, and not once it has failed. */
    @Test
    fun signUpsThirdPartySignInHidesItsProgressWhenItFails() {
        val signUp = open(SignUpActivity::class.java)
        // The presenter field is declared on BaseActivity, so reflection pulls it out of the
        // sign-up screen. It is then handed a platform success as though that platform's sign-in
        // had just returned.
        val presenter = base.BaseActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(signUp) as com.fendevan.account.ui.signup.SignUpPresenter
        presenter.onSuccess(3, LoginPlatform.LoginPlatformResult().apply { platform = 3; openId = "42" })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The request has no server to answer it, so the test polls for up to 10 s. Each pass
        // sleeps, then idles the main looper, until a toast shows that the failure arrived.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        // The latest dialog is the progress dialog seen above, now expected to be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun profileShowsTheSignedInUsersProfile() {
        signIn("Ann")
        val profile = open(UserProfileActivity::class.java)
        assertEquals("Ann", profile.findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun deleteAccountIsArmedOnlyByTheConfirmationWord() {
        signIn("Ann")
        val intent = routed("/account/delete")
        val screen = open(DeleteAccountActivity::class.java, intent)
        val delete = screen.findViewById<View>(R.id.btnDelete)
        assertFalse(delete.isEnabled)
        // The subscription link stays hidden for this signed-in user.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvManageSubscription).visibility)
        // Setting the exact confirmation string is enough for isEnabled to be true on the very
        // next line, with no idle between them.
        screen.findViewById<EditText>(R.id.etConfirm).setText(app.getString(R.string.delete_account_confirm_text))
        assertTrue(delete.isEnabled)
        // armed, it asks the server (none here): the failure is told
        delete.tapAtItsCentre()
        // This is the same polling as in the sign-up failure test, with a 5 s limit.
        val until = System.currentTimeMillis() + 5_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < until) { Thread.sleep(10); idle() }
        assertEquals(app.getString(R.string.delete_account_failed), ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.ivBack).tapAtItsCentre()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun instagramAuthorizationAsksForACodeAtTheRedirectAddress() {
        val screen = open(InsAuthActivity::class.java)
        // The WebView is found by walking down from the decor view rather than by id.
        val web = (screen.window.decorView as View).findWebView()!!
        val url = shadowOf(web).lastLoadedUrl
        // The URL is passed as the assertion message, so a failure prints what was actually
        // loaded.
        assertTrue(url, url.contains("response_type=code") && url.contains("redirect_uri=" + app.getString(R.string.ins_redirect_url)))
    }

    /**
     * The search is depth first. A WebView returns itself, a ViewGroup returns the first match
     * among its children in order, and any other view returns null.
     */
    private fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }
}
