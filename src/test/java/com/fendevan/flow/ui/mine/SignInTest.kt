package com.fendevan.flow.ui.mine

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.method.PasswordTransformationMethod
import androidx.core.graphics.ColorUtils
import android.os.Looper
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.account.di.ApplicationComponentProvider
import app.common.CommonApplication
import app.di3.ComponentFactory
import app.filter.inject.FilterComponentProvider
import app.link.DeepLinkRouter
import app.materials.di.MaterialInjector
import butterknife.internal.DebouncingOnClickListener
import com.fendevan.account.ui.delete.DeleteAccountActivity
import com.fendevan.account.ui.login.LoginActivity
import com.fendevan.account.ui.nickname.UpdateNickNameActivity
import com.fendevan.account.ui.password.UpdatePasswordActivity
import com.fendevan.account.ui.profile.UserProfileActivity
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.account.ui.signup.SignUpActivity
import com.fendevan.data.database.OnlineFilterDatabase
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListActivity
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewActivity
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.showsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.main.MainActivity
import com.fendevan.flow.ui.setting.SettingActivity
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManageActivity
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleActivity
import com.fendevan.template.ui.preview.TemplatePreviewActivity
import com.fendevan.template.ui.preview.TemplatePreviewFragment
import injection.CommonInjector
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * Signing in from the app's start: Me -> sign in with an email and password signs in as the user whose sign-in answer
 * the API stand-in's example data (`api-example/`) holds, user 1, and Me shows that user; signing up is done there too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class SignInTest {

    // the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    @After
    fun tearDown() = device.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** App, its account, template, material and filter graphs built on this test's App (an earlier App test may have built them), and ButterKnife's click gate re-armed on this test's looper. */
    private fun start(): App {
        val app = device.start()
        listOf(ApplicationComponentProvider, ComponentFactory, MaterialInjector, FilterComponentProvider).forEach {
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(it, true)
        }
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        return app
    }

    /** Me on the hub, and the sign-in screen that its profile entry opens. */
    private fun signInScreen(hub: MainActivity): Pair<PersonalCenterFragment, LoginActivity> {
        hub.findViewById<View>(R.id.me_container).performClick()
        var me: PersonalCenterFragment? = null
        idleUntil { me = hub.supportFragmentManager.fragments.filterIsInstance<PersonalCenterFragment>().firstOrNull(); me?.view != null }
        me!!.requireView().findViewById<View>(R.id.actionLayout).performClick()
        val started = shadowOf(hub).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        return me!! to Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
    }

    private fun signIn(login: LoginActivity) {
        login.findViewById<EditText>(R.id.etUsername).setText("someone@example.com")
        login.findViewById<EditText>(R.id.etPassword).setText("secret1")
        login.findViewById<CheckBox>(R.id.cbPolicy).isChecked = true
        login.findViewById<View>(R.id.tvBtnLogin).performClick()
        idleUntil { login.isFinishing }
    }

    private fun <T : Activity> App.open(screen: Class<T>): T {
        var started: Intent? = null
        idleUntil { started = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }; started != null }
        return Robolectric.buildActivity(screen, started!!).setup().get()
    }

    @Test
    fun signingInFromMeWithAnEmailAndPasswordSignsInAsTheServersUser() {
        val app = start()
        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        try {
            val (me, login) = signInScreen(device.hub().get())
            signIn(login)
            assertEquals(1, accounts.userId)
            assertEquals("Ann", me.requireView().findViewById<TextView>(R.id.progressText).text.toString())
        } finally {
            if (accounts.isLoggedIn) accounts.logout()
        }
    }

    /** Me -> sign in -> Sign up with a new username, email and password signs in as the user the server makes. */
    @Test
    fun signingUpFromMeSignsInAsTheNewUser() {
        val app = start()
        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        try {
            val login = signInScreen(device.hub().get()).second
            login.findViewById<View>(R.id.tvSignUp).performClick()
            val started = shadowOf(login).nextStartedActivity
            assertEquals(SignUpActivity::class.java.name, started.component!!.className)
            val signUp = Robolectric.buildActivity(SignUpActivity::class.java, started).setup().get()
            signUp.findViewById<EditText>(R.id.etUsername).setText("annbeach")
            signUp.findViewById<EditText>(R.id.etEmail).setText("ann.beach@example.com")
            signUp.findViewById<EditText>(R.id.etPassword).setText("secret1")
            signUp.findViewById<CheckBox>(R.id.cbPolicy).isChecked = true
            signUp.findViewById<View>(R.id.tvBtnSignUp).performClick()
            // before the answer: "Sign-up failed. Please try again."
            idleUntil { accounts.isLoggedIn }
            assertEquals(1, accounts.userId)
        } finally {
            if (accounts.isLoggedIn) accounts.logout()
        }
    }

    /** Signed in, Me's profile entry shows the server's profile, its nickname row changes the nickname, its password row the password, and Settings' Delete account deletes the account. */
    @Test
    fun theProfileShowsTheServersProfileChangesTheNicknameAndTheAccountIsDeleted() {
        val app = start()
        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        try {
            val (me, login) = signInScreen(device.hub().get())
            signIn(login)
            // a stale bio on the device: the screen's own fetch brings the server's (and lands before the nickname changes)
            accounts.updateProfile(ImmutableProfile.copyOf(accounts.profile!!).withBio("old"))
            me.requireView().findViewById<View>(R.id.actionLayout).performClick()
            val profile = app.open(UserProfileActivity::class.java)
            val bio = profile.findViewById<TextView>(R.id.tvBio)
            idleUntil { bio.text.toString() == "Beach days and birthday cakes" }
            assertEquals("Beach days and birthday cakes", bio.text.toString())

            // the nickname row lies down the page: the user scrolls to it
            val row = profile.findViewById<View>(R.id.rlNickName)
            (row.parent.parent as ScrollView).scrollTo(0, row.top)
            row.tapAtItsCentre()
            val nickname = app.open(UpdateNickNameActivity::class.java)
            nickname.findViewById<EditText>(R.id.nickname).setText("Annie")
            nickname.findViewById<View>(R.id.tvComplete).tapAtItsCentre()
            idleUntil { nickname.isFinishing }
            assertEquals("Annie", accounts.profile!!.nickname())

            // the password row: each field says what it takes and hides what is typed; a short one is refused, a right change is sent
            val passwordRow = profile.findViewById<View>(R.id.rlUpdatePassword)
            (passwordRow.parent.parent as ScrollView).scrollTo(0, passwordRow.top)
            passwordRow.tapAtItsCentre()
            val password = app.open(UpdatePasswordActivity::class.java)
            val page = (password.window.decorView.background as ColorDrawable).color
            val fields = listOf(R.id.etOldPwd to R.string.frv_update_password_input_old_pwd, R.id.etNewPwd to R.string.frv_update_password_input_new,
                R.id.etConfirmPwd to R.string.frv_update_password_input_confirm).map { (id, hint) ->
                password.findViewById<EditText>(id).also {
                    assertEquals(app.getString(hint), it.hint.toString())
                    assertTrue(ColorUtils.calculateContrast(it.currentHintTextColor, page) >= 3)
                    assertTrue(it.transformationMethod is PasswordTransformationMethod)
                }
            }
            fun change(new: String) {
                fields.zip(listOf("secret1", new, new)).forEach { (field, text) -> field.setText(text) }
                password.findViewById<View>(R.id.tvComplete).tapAtItsCentre()
            }
            ShadowToast.reset()
            change("abc")
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(app.getString(R.string.frv_signup_error_too_short), ShadowToast.getTextOfLatestToast())
            change("secret2")
            idleUntil { password.isFinishing }
            assertEquals(app.getString(R.string.frv_update_password_success), ShadowToast.getTextOfLatestToast())

            me.requireView().findViewById<View>(R.id.shareView).performClick()
            app.open(SettingActivity::class.java).findViewById<View>(R.id.rlDeleteAccount).performClick()
            val delete = app.open(DeleteAccountActivity::class.java)
            delete.findViewById<EditText>(R.id.etConfirm).setText("DELETE")
            delete.findViewById<View>(R.id.btnDelete).performClick()
            idleUntil { delete.isFinishing }
            assertFalse(accounts.isLoggedIn)
        } finally {
            if (accounts.isLoggedIn) accounts.logout()
        }
    }

    private fun views(v: View): Sequence<View> =
        if (v is ViewGroup) sequenceOf(v) + (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else sequenceOf(v)

    /** Signed in from Me after the Templates tab was shown, the tab's Liked row lists the template the user liked before ("Cake") without a pull, whose preview opens favourited, and a like of "Beach day" on its preview is taken and kept, and so is its take-back. */
    @Test
    fun signedInTheLikedRowListsTheLikedTemplateAndALikeIsTaken() {
        val app = start()
        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        try {
            val hub = device.hub().get()
            // the tab is shown signed out first: its liked ids are asked without a token
            hub.findViewById<View>(R.id.discover_container).performClick()
            idleUntil { "/vnflow/api/v1/user/dashboard/like_templates_id" in device.asked }
            repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            signIn(signInScreen(hub).second)
            hub.findViewById<View>(R.id.discover_container).performClick()
            var liked: View? = null
            idleUntil { liked = views(hub.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Favorited" && it.isShown }; liked != null }
            assertEquals("(1)", (liked!!.parent as View).findViewById<TextView>(R.id.tvCount).text.toString())
            // the row's card is the liked template's cover
            val title = generateSequence(liked) { it.parent as? View }.first { it.parent is RecyclerView }
            val tab = title.parent as RecyclerView
            val row = tab.getChildAt(tab.indexOfChild(title) + 1)
            val cake = Uri.parse("https://api2.videoapp.example/covers/cake.png")
            assertEquals(listOf(cake), views(row).filterIsInstance<ImageView>().mapNotNull { it.tag as? Uri }.toList())
            fun star(preview: TemplatePreviewActivity, done: (TextView) -> Boolean = { true }): TextView {
                var star: TextView? = null
                idleUntil { star = preview.supportFragmentManager.fragments.filterIsInstance<TemplatePreviewFragment>().firstOrNull()?.view?.findViewById(R.id.tvStar); star?.let(done) == true }
                return star!!
            }
            // its card opens Cake's preview, starred from the phone's likes
            generateSequence(views(row).first { it.tag == cake }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            assertEquals("Favorited", star(app.open(TemplatePreviewActivity::class.java)) { it.text.toString() == "Favorited" }.text.toString())

            // "Beach day" (the Latest row's first card, scrolled to) opens its preview, whose like the server takes
            val beach = Uri.parse("https://api2.videoapp.example/covers/beach.png")
            var card: View? = null
            idleUntil {
                card = views(tab).firstOrNull { it.tag == beach && it.isShown }
                if (card == null) tab.scrollBy(0, 100)
                card != null
            }
            generateSequence(card) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            val preview = app.open(TemplatePreviewActivity::class.java)
            star(preview).performClick()
            idleUntil { "/vnflow/api/v1/user/template/101/like" in device.asked }
            // the phone keeps the like that the server took (one refused is dropped from its likes once the answer comes)
            repeat(100) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            val likes = ComponentFactory.obtainComponent(app).getTemplateRepository().likeTemplateDao
            assertNotNull(runBlocking { likes.getById(101) })
            // the star's second tap takes the like back, which the server takes: the phone drops it
            star(preview) { it.text.toString() == "Favorited" }.performClick()
            idleUntil { "/vnflow/api/v1/user/template/101/unlike" in device.asked }
            repeat(100) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            assertNull(runBlocking { likes.getById(101) })
            assertEquals("Favorite", star(preview).text.toString())
        } finally {
            if (accounts.isLoggedIn) accounts.logout()
        }
    }

    /** Taps the clickable view that holds the text shown under root. */
    private fun tap(root: View, text: String) {
        var shown: View? = null
        idleUntil { shown = views(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }; shown != null }
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /**
     * The brand kit and online filters on the host that FilterApi and the brand kit ask (the first commit's fixed tunnel host, sent no
     * token): signed in, the brand kit lists the user's style, whose update on Add style is taken (its back icon and its colour
     * sheet's show); a like of "Mist" on its preview is taken (the phone keeps its new count), and the user's own filter, "Haze", is deleted from its preview.
     */
    @Test
    fun signedInABrandStylesUpdateAFiltersLikeAndTheDeletionOfOnesOwnFilterAreTaken() {
        val app = start()
        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        try {
            val (me, login) = signInScreen(device.hub().get())
            signIn(login)
            // Me's brand kit lists the user's style from the server, whose update on Add style is taken: stored as uploaded
            me.requireView().findViewById<View>(R.id.headerLayout).performClick()
            tap(app.open(LanreZoManageActivity::class.java).window.decorView, "Ann's brand")
            val style = app.open(AddStyleActivity::class.java)
            // its back icon shows on its white page, and so does its colour sheet's on the dark sheet
            assertTrue(style.findViewById<ImageView>(R.id.ivBack).showsOnItsPage())
            // (the colour tiles hold a hidden add button of their own: the add tile's is the one shown)
            var add: View? = null
            idleUntil { add = views(style.window.decorView).firstOrNull { it.id == R.id.llAddColorPick && it.isShown }; add != null }
            add!!.performClick()
            assertTrue(ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.ivBack).showsOnItsPage())
            ShadowDialog.getLatestDialog().dismiss()
            style.findViewById<EditText>(R.id.etStyleName).setText("Ann's bold brand")
            tap(style.window.decorView, "Update")
            idleUntil { style.isFinishing }
            val styles = LanreZoDatabase.getDatabase(app).styleDao()
            idleUntil { runBlocking { styles.findByLocalUniqueId("brand-1") }?.run { name == "Ann's bold brand" && isUploadSuccess == true } == true }
            assertEquals("Ann's bold brand", runBlocking { styles.findByLocalUniqueId("brand-1") }?.name)
            assertEquals(true, runBlocking { styles.findByLocalUniqueId("brand-1") }?.isUploadSuccess)

            // a like of Mist on its preview
            DeepLinkRouter.handleUrl(app, "flow://library/filter?tab=discover", null)
            val library = app.open(FilterManageActivity::class.java)
            tap(library.window.decorView, "Mist")
            val mist = app.open(OnlineFilterPreviewActivity::class.java)
            val like = mist.findViewById<TextView>(R.id.tvLike)
            idleUntil { "/vnflow/api/v1/public/filters/mist" in device.asked && like.text.toString() == "5" }
            like.performClick()
            // the star and count change at once; the phone keeps the new count once the server has taken the like
            val filters = OnlineFilterDatabase.getInstance(app).onlineFilterDao
            // the page shows the count on its next render, after the store has it
            idleUntil { runBlocking { filters.getOnlineFilterLikeCount("mist") } == 6L && like.text.toString() == "6" }
            assertEquals(6L, runBlocking { filters.getOnlineFilterLikeCount("mist") })
            assertEquals("6", like.text.toString())
            assertTrue(like.isSelected)

            // the user's own filter, under Discover's My creations: its preview's delete is taken, and the preview closes
            tap(library.window.decorView, "Haze")
            val haze = app.open(OnlineFilterPreviewActivity::class.java)
            idleUntil { haze.findViewById<View>(R.id.ivMore).isShown }
            haze.findViewById<View>(R.id.ivMore).performClick()
            tap(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")
            tap(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
            idleUntil { haze.isFinishing }
            assertTrue(haze.isFinishing)
        } finally {
            if (accounts.isLoggedIn) accounts.logout()
        }
    }

    /**
     * Signed in, Discover lists the user's own filter under "My creations" once its loads are done, and
     * still lists it after the category's list (whose first page replaces the category's cached filters) has been opened.
     */
    @Test
    fun signedInDiscoverListsOnesOwnFilterAlsoAfterTheCategorysList() {
        val app = start()
        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        try {
            signIn(signInScreen(device.hub().get()).second)
            // waits until the category's page and the user's filters have been asked n times and answered
            fun settled(n: Int) {
                idleUntil { device.asked.count { it == "/vnflow/api/v1/public/filters/categories/soft" } >= n && device.asked.count { it == "/vnflow/api/v1/user/filters/my" } >= minOf(n, 2) }
                repeat(100) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            }
            fun listsHaze(library: Activity): Boolean {
                val mine = views(library.window.decorView).firstOrNull { it is TextView && it.text.toString() == "My creations" && it.isShown }
                return mine != null && (mine.parent as View).findViewById<TextView>(R.id.tvCount).text.toString() == "(1)" &&
                    views(library.window.decorView).any { it is TextView && it.text.toString() == "Haze" && it.isShown }
            }
            DeepLinkRouter.handleUrl(app, "flow://library/filter?tab=discover", null)
            val discover = app.open(FilterManageActivity::class.java)
            settled(1)
            idleUntil { listsHaze(discover) }
            assertTrue(listsHaze(discover))

            // the category's list (its link opens a fresh Discover over the first, which opens the list); back on the first
            DeepLinkRouter.handleUrl(app, "flow://library/filter?tab=discover&category_id=soft", null)
            val again = app.open(FilterManageActivity::class.java)
            settled(2)
            val list = app.open(OnlineFilterListActivity::class.java)
            settled(3)
            list.finish()
            again.finish()
            idleUntil { listsHaze(discover) }
            assertTrue(listsHaze(discover))
        } finally {
            if (accounts.isLoggedIn) accounts.logout()
        }
    }
}
