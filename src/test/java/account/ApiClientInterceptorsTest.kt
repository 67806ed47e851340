/*
 * Drives the app's real API OkHttpClient, built from the same factories the app graph uses,
 * against a fake server interceptor appended last. That interceptor records each request and
 * answers from canned JSON without touching the network. The account manager, host config and Gson
 * are single instances shared by every interceptor factory, so signing in through accounts changes
 * what the next call carries. Each test seeds answers in apiAnswers or refreshAnswer, makes calls
 * through get, then checks the paths, parameters and bodies the server saw and the account state
 * left afterwards.
 */
package account

import android.content.Context
import app.cookie.AccountApiFactory
import app.di5.ApiModule
import app.di5.TertiaryOkHttpClientFactory
import app.permission.ToastHelper
import app.prefs.AccountPreferences
import app.prefs.DebugPreferences
import app.prefs.DevicePreferences
import app.settings.VideoEditorPrefs
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.account.AccountManagerFactory
import com.fendevan.common.component.api.ApiHostConfigFactory
import com.fendevan.common.component.retrofit.TokenExpiredException
import com.fendevan.common.model.account.GsonAdaptersAccount
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.common.utils.ReleaseChannelPrefs
import com.fendevan.vlog.base.TestBaseApplication
import com.google.gson.GsonBuilder
import app.db.entity.FollowingUser
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.IOException
import app.backup.db.FollowingUserDao
import com.fendevan.flow.ui.debug.InMemoryMMKV

/**
 * The API client that the app graph builds (ApiModule's default client with its interceptors): the
 * client and session parameters go on the app's own API calls only, and an expired token is
 * refreshed once and the call repeated, or the user is signed out when the refresh is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ApiClientInterceptorsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The account model adapters are registered so the user info can be stored by the account
     * manager and parsed from the refresh answer.
     */
    private val gson = GsonBuilder().registerTypeAdapterFactory(GsonAdaptersAccount()).create()

    /**
     * A real account manager whose following-user DAO is a do-nothing stub, so no database is
     * touched when the session changes.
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
            { gson }, { AccountPreferences(context) }, { VideoEditorPrefs(context) }, { DeviceInfo(context) },
            { DevicePreferences(context) }, { following }, { context },
        ).get()
    }

    /**
     * One host config is passed to every factory below, so the parameter, refresh and account
     * parts all agree on which hosts count as the app's API.
     */
    private val hosts = ApiHostConfigFactory.create({ context }, { DebugPreferences(context) }, { DevicePreferences(context) })

    /**
     * Every request that reached the fake server, in arrival order; a request stopped by an
     * interceptor never appears here.
     */
    private val seen = mutableListOf<Request>()
    private val apiAnswers = ArrayDeque<String>()
    /**
     * Body for the refresh endpoint; tests that refresh set it before calling.
     */
    private var refreshAnswer = ""

    /** The servers: the refresh endpoint answers [refreshAnswer], the other calls [apiAnswers] (then success). */
    private val servers = Interceptor { chain ->
        val request = chain.request()
        seen += request
        // The refresh path is matched exactly, and every other call pops the queue. With
        // apiAnswers holding {"code":-10}, the first API call gets -10 and the repeated call finds
        // the queue empty and gets {"code":1}.
        val json = if (request.url.encodedPath == "/auth/token/refresh") refreshAnswer else apiAnswers.removeFirstOrNull() ?: """{"code":1}"""
        // The status is always 200, so any failure a test sees comes from the interceptors reading
        // the JSON code, not from HTTP.
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * Appending servers after the app's interceptors means it sees each request after they have
     * rewritten it. Because it never calls proceed, it ends the chain.
     */
    private val client: OkHttpClient = TertiaryOkHttpClientFactory.create(
        ApiModule(), { context },
        ClientParamsInterceptorFactory.create({ context }, { DeviceInfo(context) }, { DevicePreferences(context) },
            { DebugPreferences(context) }, hosts, { ReleaseChannelPrefs(context) }),
        TokenRefreshInterceptorFactory.create(hosts, { accounts }, { gson }, { ToastHelper(context) }),
        UserAttributeProviderFactory.create({ accounts }, { AccountPreferences(context) }, hosts),
        AccountApiFactory.create({ accounts }, { gson }, hosts, { context }),
        { DebugPreferences(context) },
    ).get().newBuilder().addInterceptor(servers).build()

    /**
     * Signs in as user 7 with token tok and refresh token r1; expire is in epoch seconds, as
     * inAnHour computes it.
     */
    private fun signIn(expire: Long) = accounts.updateUserInfo(
        ImmutableUserInfo.builder().user_id(7).token("tok").refresh_token("r1").expire(expire)
            .profile(ImmutableProfile.builder().id(7).username("ann").avatar("a.png").have_password(true).build())
            .build(),
        false,
    )

    /**
     * Runs the call synchronously and returns the body text; use closes the response even when
     * reading throws.
     */
    private fun get(url: String): String = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    /**
     * Current time in seconds plus 3600, far from the point where the token would be refreshed
     * before a call.
     */
    private val inAnHour get() = System.currentTimeMillis() / 1000 + 3600

    @Test
    fun apiCallsCarryTheClientAndSessionParametersOthersPassUntouched() {
        // Signed in after the client exists: the session parameters follow the stored user.
        signIn(inAnHour)
        get("https://api.videoapp.example/api/v1/public/launchapp")
        // single() also proves that exactly one request reached the server.
        val api = seen.single().url
        assertEquals("2", api.queryParameter("client_type"))
        assertEquals("1", api.queryParameter("client_app_type"))
        assertEquals("tok", api.queryParameter("access_token"))
        assertEquals("7", api.queryParameter("user_id"))
        assertEquals("ann", api.queryParameter("username"))
        assertTrue(seen.single().header("user-agent")!!.startsWith("FLOW/"))

        get("https://cdn.other.example/a.mp4")
        get("https://api.videoapp.example/a.png")
        // The first request is the API call; a foreign host and a non-/api path on the API host
        // must both pass without parameters, so the host alone does not decide.
        for (other in seen.drop(1)) {
            assertNull(other.url.queryParameter("client_type"))
            assertNull(other.url.queryParameter("access_token"))
        }
    }

    @Test
    fun anotherUserDoesNotCarryThePreviousUsersNameOrRole() {
        accounts.updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok").expire(inAnHour)
                .profile(ImmutableProfile.builder().id(7).username("ann").avatar("a.png").role_id(2).build()).build(),
            false,
        )
        get("https://api.videoapp.example/api/v1/public/launchapp")
        // User 8 has no profile, so the name and role must come from the current user rather than
        // linger from user 7.
        accounts.updateUserInfo(ImmutableUserInfo.builder().user_id(8).token("tok8").expire(inAnHour).build(), false)
        get("https://api.videoapp.example/api/v1/public/launchapp")

        assertEquals("2", seen[0].url.queryParameter("role_id"))
        assertEquals("8", seen[1].url.queryParameter("user_id"))
        assertNull(seen[1].url.queryParameter("username"))
        assertNull(seen[1].url.queryParameter("role_id"))
    }

    @Test
    fun duringMaintenanceApiCallsFailWithoutBeingSent() {
        // commit writes synchronously, so the maintenance flag is in place before the call reads
        // it.
        context.getSharedPreferences("device", Context.MODE_PRIVATE).edit().putBoolean("maintain_status", true)
            .putLong("maintain_target_time", System.currentTimeMillis() + 60_000).putString("maintain_tip", "Back soon").commit()
        try {
            get("https://api.videoapp.example/api/v1/public/launchapp")
            fail("the call went through")
        } catch (expected: IOException) {
        }
        // The IOException came from an interceptor, since nothing reached the fake server.
        assertTrue(seen.isEmpty())
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallRepeated() {
        signIn(inAnHour)
        // Only the first API answer reports the expired code; the repeat falls through to success.
        apiAnswers += """{"code":-10}"""
        refreshAnswer = """{"code":1,"data":{"token":"new","refresh_token":"r2","expire":$inAnHour}}"""
        assertEquals("""{"code":1}""", get("https://api.videoapp.example/api/v1/user/x"))

        assertEquals(listOf("/api/v1/user/x", "/auth/token/refresh", "/api/v1/user/x"), seen.map { it.url.encodedPath })
        val refresh = seen[1]
        assertEquals("POST", refresh.method)
        assertEquals("api.videoapp.example", refresh.url.host)
        // The refresh body carries the old refresh token r1 in this spacing.
        assertTrue(Buffer().also { refresh.body!!.writeTo(it) }.readUtf8().contains("\"refresh_token\": \"r1\""))
        // Exactly one access_token value, so the repeated call replaced the old token rather than
        // adding a second one.
        assertEquals(listOf("new"), seen[2].url.queryParameterValues("access_token"))
        assertEquals("new", accounts.token)
        assertEquals("r2", accounts.userInfo.refresh_token())
    }

    @Test
    fun aRefusedRefreshFailsTheCallAndSignsOut() {
        // Less than ten minutes left: the token is refreshed before the call is sent.
        signIn(System.currentTimeMillis() / 1000 + 60)
        // The refresh is refused, which must end in the call failing and a sign-out.
        refreshAnswer = """{"code":-12}"""
        try {
            get("https://api.videoapp.example/api/v1/user/x")
            fail("the call went through")
        } catch (expected: TokenExpiredException) {
        }
        // Only the refresh reached the server, so the API call itself was never sent.
        assertEquals(listOf("/auth/token/refresh"), seen.map { it.url.encodedPath })
        // Runs the tasks queued on the main looper before the sign-out is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(accounts.isLoggedIn)
    }
}
