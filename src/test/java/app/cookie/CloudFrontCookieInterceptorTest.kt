/*
 * Runs real OkHttp calls through the interceptor that AccountApiFactory builds, followed by a
 * recording interceptor that answers both the credential endpoint and the downloads. The account
 * manager and the host config come from their factories over real preferences. Each test request
 * carries its type in a cookie header: /material and /footage get a stored cookie, and anything
 * else passes through. A fetch counter and a queue of CDN status codes let each test check how
 * many credentials were fetched and how a refused download is retried.
 */
package app.cookie

import android.content.Context
import app.prefs.AccountPreferences
import app.prefs.DebugPreferences
import app.prefs.DevicePreferences
import app.settings.VideoEditorPrefs
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.account.AccountManagerFactory
import com.fendevan.common.component.api.ApiHostConfigFactory
import com.fendevan.common.model.account.GsonAdaptersAccount
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.vlog.base.TestBaseApplication
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.db.entity.FollowingUser
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.backup.db.FollowingUserDao
import com.fendevan.flow.ui.debug.InMemoryMMKV

/**
 * Signed CloudFront cookies for material and footage downloads: the interceptor that the app graph
 * builds (AccountApiFactory) fetches the credential from the cloud host, keeps it in the account,
 * sends it on the download and fetches a fresh one when the CDN refuses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CloudFrontCookieInterceptorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val gson: Gson = GsonBuilder().registerTypeAdapterFactory(GsonAdaptersAccount()).create()

    /**
     * A do-nothing following-users DAO lets the account manager be built without any database.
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

    private val hosts = ApiHostConfigFactory.create({ context }, { DebugPreferences(context) }, { DevicePreferences(context) })

    private val interceptor = AccountApiFactory.create({ accounts }, { gson }, hosts, { context }).get()

    /** What reached the servers, and the codes the CDN answers downloads with (200 once the list is empty). */
    private val seen = mutableListOf<Request>()
    /**
     * Codes are taken front first. The credentials counter numbers each issued policy and
     * signature, so the first fetch gives sig1 and the second gives sig2.
     */
    private val cdnAnswers = ArrayDeque<Int>()
    private var credentials = 0

    private val servers = Interceptor { chain ->
        val request = chain.request()
        seen += request
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).message("")
        // Only the credential path gets the three set-cookie headers. Every other path counts as a
        // download and is answered from cdnAnswers.
        if (request.url.encodedPath == "/flow-storage/user/resources/credential") {
            credentials++
            response.code(200)
                .addHeader("set-cookie", "CloudFront-Policy=policy$credentials; Expires=Wed, 21 Oct 2026 07:28:00 GMT")
                .addHeader("set-cookie", "CloudFront-Key-Pair-Id=KEY")
                .addHeader("set-cookie", "CloudFront-Signature=sig$credentials")
        } else {
            // When the queue is empty the answer is 200, so only codes a test queues, such as 403,
            // refuse a download.
            response.code(cdnAnswers.removeFirstOrNull() ?: 200)
        }
        response.body("".toResponseBody(null)).build()
    }

    /**
     * The account interceptor comes first, so it sees the caller's request and can retry through
     * the recording interceptor behind it.
     */
    private val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(servers).build()

    /**
     * The type string travels as the cookie header. The response is closed at once, since only its
     * code is read afterwards.
     */
    private fun download(url: String, type: String?): Response {
        val request = Request.Builder().url(url).apply { if (type != null) header("cookie", type) }.build()
        return client.newCall(request).execute().also { it.close() }
    }

    @Test
    fun materialCookieIsFetchedOnceAndRefreshedWhenTheCdnRefusesIt() {
        download("https://cdn.videoapp.example/m/1.png", "/material")
        // The credential comes from the cloud host first, then the download carries it.
        assertEquals("api2.videoapp.example", seen[0].url.host)
        // After the first download, seen[0] is the credential fetch and seen[1] is the download.
        // The material type fills the primary cookie slot and leaves the backup slot null.
        val stored = accounts.cloudFrontCookie
        assertEquals("KEY", stored.cloudfrontKeyPairID)
        assertEquals("sig1", stored.cloudfrontSignature)
        assertEquals(stored.paramString, seen[1].header("cookie"))
        assertNull(accounts.backupCloudFrontCookie)

        // While the stored cookie is valid, no new credential is asked for.
        download("https://cdn.videoapp.example/m/2.png", "/material")
        // Still one fetch, because the second download reused the stored cookie. That makes
        // seen[2] the download itself.
        assertEquals(1, credentials)
        assertEquals(stored.paramString, seen[2].header("cookie"))

        // A 403 forces a fresh credential and one retry with it.
        cdnAnswers += 403
        // Traced, the /m/3.png download gets a 403, then a credential fetch brings credentials to
        // 2 and sig2, then a retry goes out with the new cookie. The queue is empty by then, so
        // the retry gets 200, which is the response the caller sees.
        val response = download("https://cdn.videoapp.example/m/3.png", "/material")
        assertEquals(200, response.code)
        assertEquals(2, credentials)
        assertEquals("sig2", accounts.cloudFrontCookie.cloudfrontSignature)
        assertEquals(accounts.cloudFrontCookie.paramString, seen.last().header("cookie"))
        assertEquals("/m/3.png", seen.last().url.encodedPath)
    }

    @Test
    fun footageUsesTheBackupSlotAndOtherRequestsPassUntouched() {
        // No type and an unknown type both pass without a credential fetch. The unknown header
        // reaches the server as it was sent.
        download("https://cdn.videoapp.example/a.png", null)
        download("https://cdn.videoapp.example/b.png", "/unknown")
        assertEquals(0, credentials)
        assertNull(seen[0].header("cookie"))
        assertEquals("/unknown", seen[1].header("cookie"))

        // The footage type fetches into the backup slot and leaves the primary slot null.
        download("https://cdn.videoapp.example/f/1.mp4", "/footage")
        assertEquals(1, credentials)
        assertEquals("sig1", accounts.backupCloudFrontCookie.cloudfrontSignature)
        assertNull(accounts.cloudFrontCookie)
        assertEquals(accounts.backupCloudFrontCookie.paramString, seen.last().header("cookie"))
    }
}
