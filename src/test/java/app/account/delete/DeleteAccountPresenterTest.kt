/*
 * Tests the delete-account presenter against a real activity acting as its view, a real account
 * manager signed in as user 7, and a reflective AccountApi. The fake API asserts that only delete
 * is called, records the user ID and reason, and returns whatever answer currently yields. Each
 * test calls delete, which waits until the screen reports a result. It then checks what was sent,
 * what the screen heard and whether the session is still open.
 */
package app.account.delete

import android.content.Context
import app.prefs.AccountPreferences
import app.prefs.DevicePreferences
import app.settings.VideoEditorPrefs
import com.fendevan.account.component.api.AccountApi
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.account.AccountManagerFactory
import com.fendevan.common.model.Reason
import com.fendevan.common.model.account.GsonAdaptersAccount
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.vlog.base.TestBaseApplication
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import app.db.entity.FollowingUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import app.backup.db.FollowingUserDao
import java.io.IOException
import java.lang.reflect.Proxy
import com.fendevan.flow.ui.debug.InMemoryMMKV

/** The delete-account screen's view: the screen itself, as on the device. */
class DeleteScreen : app.util.BaseActivity(), DeleteAccountView {
    /**
     * View callbacks in arrival order; delete watches its size to know when a result has arrived.
     */
    val calls = mutableListOf<String>()
    override fun onDeleteSucceeded() { calls += "deleted" }
    override fun showDeleteFailed() { calls += "failed" }
}

/** Deleting the account: the reason sent, and what each answer does to the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DeleteAccountPresenterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One pair per delete call: the user ID and the reason text the presenter sent.
     */
    private val sent = mutableListOf<Pair<Int, String>>()
    /**
     * Evaluated on each call, so a test can swap it before delete; it defaults to an accepted
     * deletion with code 1.
     */
    private var answer: () -> Observable<ApiResponse<String>> = { Observable.just(ApiResponse<String>().apply { code = 1 }) }

    private val api = Proxy.newProxyInstance(AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)) { _, method, args ->
        assertEquals("delete", method.name)
        // The first argument is the user ID and the second wraps the reason text.
        sent += args!![0] as Int to (args[1] as Reason).reason()
        answer()
    } as AccountApi

    /**
     * Signed in as user 7 before the presenter exists, so every deletion is sent for user 7.
     */
    private val accounts: AccountManager = run {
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
        ).get().apply {
            updateUserInfo(
                ImmutableUserInfo.builder().user_id(7).token("tok")
                    .profile(ImmutableProfile.builder().id(7).username("ann").avatar("a.png").have_password(true).build())
                    .build(),
                false,
            )
        }
    }

    /**
     * create() runs onCreate only, enough for the screen to act as the view.
     */
    private val screen = Robolectric.buildActivity(DeleteScreen::class.java).create().get()
    /**
     * The presenter gets its screen, API and account manager through providers, as the app's
     * wiring supplies them.
     */
    private val presenter = DeleteAccountPresenterFactory.create({ screen }, { api }, { accounts }).get()

    /**
     * Returns once the screen has received a new callback or five seconds have passed. A timeout
     * leaves calls unchanged, so the following assertion fails instead of hanging.
     */
    private fun delete(reason: String?) {
        val start = screen.calls.size
        presenter.deleteAccount(reason)
        val until = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < until && screen.calls.size == start) {
            // Each pass runs the results posted to the main looper, then sleeps briefly to give
            // background work time to finish.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun refusalsAndErrorsKeepTheSession() {
        // A code other than 1 counts as a refusal and reaches the screen as a failure.
        answer = { Observable.just(ApiResponse<String>().apply { code = 3 }) }
        delete("too many ads")
        // A network error is reported to the screen the same way as a refusal.
        answer = { Observable.error(IOException("offline")) }
        delete("")
        assertEquals(listOf("failed", "failed"), screen.calls)
        // An empty reason is sent as "empty".
        assertEquals(listOf(7 to "too many ads", 7 to "empty"), sent)
        // Neither a refusal nor an error closes the session.
        assertTrue(accounts.isLoggedIn)
    }

    @Test
    fun anAcceptedDeletionLogsOut() {
        // A null reason is still accepted by the presenter, and the default answer accepts the
        // deletion.
        delete(null)
        assertEquals(listOf("deleted"), screen.calls)
        assertFalse(accounts.isLoggedIn)
    }
}
