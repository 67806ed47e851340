/*
 * Runs the nickname presenter against a real account manager and repository, while AccountApi is a
 * java.lang.reflect.Proxy whose reply the test swaps through answer. Three logs show what the
 * presenter did: NicknameScreen records each view callback as a word in calls, the proxy records
 * each nickname sent, and the test class itself subscribes to EventBus to collect
 * AccountChangedEvents. The request completes off the main looper, so rename polls that looper
 * until a condition holds or 5 s pass.
 */
package com.fendevan.account.ui.nickname

import android.content.Context
import app.account.AccountRepository
import app.nickname.di.NickNamePresenterFactory
import app.nickname.di.NickNameView
import app.permission.ToastHelper
import app.prefs.AccountPreferences
import app.prefs.DevicePreferences
import app.settings.VideoEditorPrefs
import com.fendevan.account.component.api.AccountApi
import com.fendevan.common.component.account.AccountManagerFactory
import com.fendevan.common.model.account.GsonAdaptersAccount
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.common.model.account.Nickname
import com.fendevan.common.model.account.Profile
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.vlog.base.TestBaseApplication
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.GsonBuilder
import event.AccountChangedEvent
import io.reactivex.Observable
import app.db.entity.FollowingUser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import app.backup.db.FollowingUserDao
import java.io.IOException
import java.lang.reflect.Proxy
import com.fendevan.flow.ui.debug.InMemoryMMKV

/** The nickname screen's view: the screen itself, as on the device. */
class NicknameScreen : app.util.BaseActivity(), NickNameView {
    /**
     * This is the ordered log the assertions compare, and each callback appends one fixed word.
     */
    val calls = mutableListOf<String>()
    override fun showLoading() { calls += "show" }
    override fun hideLoading() { calls += "hide" }
    override fun showError() { calls += "done" }
    override fun showUpdateFailed() { calls += "failed" }
}

/** Changing the nickname: the request, the stored profile and the account-changed event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UpdateNickNamePresenterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<String>()
    private val events = mutableListOf<AccountChangedEvent>()
    /**
     * The default reply has code 1, which the success test expects to be accepted. Tests reassign
     * answer before a rename to change what the next request returns.
     */
    private var answer: () -> Observable<ApiResponse<Profile>> = {
        Observable.just(ApiResponse<Profile>().apply { code = 1 })
    }

    @Subscribe
    fun onChanged(event: AccountChangedEvent) {
        events += event
    }

    /**
     * Only updateNickname is expected. Any other API method fails the assertion inside the
     * handler. The nickname travels as the third argument.
     */
    private val api = Proxy.newProxyInstance(AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)) { _, method, args ->
        assertEquals("updateNickname", method.name)
        sent += (args!![2] as Nickname).nickname()
        answer()
    } as AccountApi

    /**
     * The FollowingUserDao stub does nothing and returns 0, which is enough for
     * AccountManagerFactory to build a manager.
     */
    private val accounts = run {
        val following = object : FollowingUserDao {
            override fun deleteAll() {}
            override suspend fun insert(entity: FollowingUser): Long = 0
            override suspend fun insertAll(entities: List<FollowingUser>) {}
            override suspend fun update(entity: FollowingUser) {}
            override suspend fun delete(entity: FollowingUser): Int = 0
        }
        AccountManagerFactory.create(
            { GsonBuilder().registerTypeAdapterFactory(GsonAdaptersAccount()).create() }, { AccountPreferences(context) },
            { VideoEditorPrefs(context) }, { DeviceInfo(context) }, { DevicePreferences(context) }, { following }, { context },
        ).get()
    }

    private val screen = Robolectric.buildActivity(NicknameScreen::class.java).create().get()
    /**
     * The repository wraps the proxy API together with the real Room userProfileDao for this
     * context.
     */
    private val presenter = NickNamePresenterFactory.create({ screen }, { accounts }, { AccountRepository(api, roomdao.CommonDatabase.getInstance(context).userProfileDao()) }, { ToastHelper(context) }).get()

    init {
        // Registered as each test instance is built and unregistered after the test, so an event
        // from one test never lands in another instance's list.
        EventBus.getDefault().register(this)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    private fun signIn() = accounts.updateUserInfo(
        ImmutableUserInfo.builder().user_id(7).token("tok")
            .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("a.png").have_password(true).build())
            .build(),
        false,
    )

    /**
     * Each pass runs what has reached the main looper, then sleeps 10 ms. It stops once until
     * holds or 5 s have passed, and does not fail by itself on timeout.
     */
    private fun rename(name: String, until: () -> Boolean) {
        presenter.updateNickname(name)
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && !until()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun anAcceptedNicknameIsStoredAndAnnounced() {
        signIn()
        // The wait ends on done, the word showError logs, which this test expects after an
        // accepted rename.
        rename("Annie") { "done" in screen.calls }
        assertEquals(listOf("Annie"), sent)
        assertEquals(listOf("show", "done"), screen.calls)
        // The stored profile keeps its other fields and takes the new nickname.
        assertEquals("Annie", accounts.userInfo.profile()!!.nickname())
        assertEquals("ann", accounts.userInfo.profile()!!.username())
        // There is exactly one event, carrying user 7 from signIn.
        assertEquals(7, events.single().userId)
    }

    @Test
    fun refusalsErrorsAndSignedOutChangeNothing() {
        // With no user signed in, the presenter reports failed at once, never shows loading and
        // sends nothing.
        presenter.updateNickname("Nobody")
        assertEquals(listOf("failed"), screen.calls)
        assertTrue(sent.isEmpty())

        signIn()
        answer = { Observable.just(ApiResponse<Profile>().apply { code = 4; msg = "Name taken" }) }
        // For a reply with a non-success code, its msg is expected as the toast text.
        rename("Taken") { ShadowToast.getTextOfLatestToast() == "Name taken" }
        assertEquals("Name taken", ShadowToast.getTextOfLatestToast())
        answer = { Observable.error(IOException("offline")) }
        // The wait counts two hides: one from the refusal and one from the thrown error.
        rename("Offline") { screen.calls.count { it == "hide" } == 2 }
        assertEquals(listOf("failed", "show", "hide", "show", "hide"), screen.calls)
        // Neither failure changed the stored nickname or posted an event.
        assertEquals("Ann", accounts.userInfo.profile()!!.nickname())
        assertTrue(events.isEmpty())
    }
}
