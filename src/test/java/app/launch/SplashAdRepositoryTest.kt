/*
 * Runs the launch configuration repository against a fake LaunchApi whose answer each test sets.
 * It also uses an OkHttp client made of RetrofitUrlManager, the real client-parameter interceptor,
 * and a last interceptor that records every request. start builds a repository through
 * ProviderFactory and idles the main looper until its callback receives a configuration. The tests
 * then read SplashAdvertisementStore and DevicePreferences to see what was kept, and send requests
 * to see which host and zone parameter they go out with.
 */
package app.launch

import account.ClientParamsInterceptorFactory
import android.content.Context
import app.prefs.DebugPreferences
import app.prefs.DevicePreferences
import app.splash.SplashAdvertisementStore
import com.fendevan.common.component.api.ApiHostConfigFactory
import com.fendevan.common.component.api.LaunchApi
import com.fendevan.common.model.ApiDomain
import com.fendevan.common.model.SplashAdvertisement
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.common.utils.ReleaseChannelPrefs
import com.fendevan.vlog.base.TestBaseApplication
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.Gson
import io.reactivex.Observable
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.fendevan.flow.ui.debug.InMemoryMMKV

/**
 * The launch configuration: fetched at start, handed to the waiting screens, kept for the next start,
 * and its API domains and zone applied to the app's requests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SplashAdRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    /**
     * This is what the fake getSplashAd returns. fromCallable reads it on subscription, so a test
     * can change it before each start.
     */
    private var answer: ApiResponse<SplashAdvertisement> = ApiResponse()

    private val launchApi = object : LaunchApi {
        override fun getSplashAd(): Observable<ApiResponse<SplashAdvertisement>> = Observable.fromCallable { answer }
        // Reaching the CN endpoint fails the test, so only getSplashAd is expected to be called.
        override fun getSplashAdCN(): Observable<ApiResponse<SplashAdvertisement>> = throw AssertionError("not a CN device")
    }

    /**
     * The client-parameter interceptor is built on this host configuration, and the same
     * interceptor is handed to the repository.
     */
    private val hosts = ApiHostConfigFactory.create({ context }, { DebugPreferences(context) }, { DevicePreferences(context) })
    private val clientParams = ClientParamsInterceptorFactory.create({ context }, { DeviceInfo(context) }, { DevicePreferences(context) },
        { DebugPreferences(context) }, hosts, { ReleaseChannelPrefs(context) }).get()

    private val seen = mutableListOf<Request>()
    /**
     * with() adds RetrofitUrlManager's interceptor ahead of clientParams. The last interceptor
     * never calls proceed: it records the request and answers 200 with "{}", so nothing reaches
     * the network.
     */
    private val client = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()).addInterceptor(clientParams)
        .addInterceptor(Interceptor { chain ->
            seen += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("{}".toResponseBody(null)).build()
        }).build()

    /**
     * Runs synchronously and closes the response at once; only the recorded request is checked.
     */
    private fun send(request: Request) = client.newCall(request).execute().close()

    /** Starts the repository (it fetches at once) and waits for what it hands its callback. */
    private fun start(): SplashAdvertisement {
        val got = mutableListOf<SplashAdvertisement>()
        ProviderFactory.newInstance(gson, context, launchApi, clientParams, DevicePreferences(context))
            .addCallback(object : SplashAdRepository.Callback {
                override fun onAdvertisement(advertisement: SplashAdvertisement) { got += advertisement }
            })
        // Idling the main looper between sleeps lets posted work run. The loop stops at the first
        // result or after 10 seconds, and single() fails if there are no results or several.
        val until = System.currentTimeMillis() + 10_000
        while (got.isEmpty() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return got.single()
    }

    @Test
    fun theFetchedConfigurationIsKeptAndItsDomainsAndZoneApplied() {
        // flow-pay has its own domain and flow-user has an empty one, so both cases are checked.
        val config = SplashAdvertisement(
            apiDomainList = listOf(ApiDomain("flow-pay", domain = "https://pay.videoapp.example/"), ApiDomain("flow-user", domain = "")),
            Zone = "JP", ShowStore = true,
        )
        answer = ApiResponse<SplashAdvertisement>().apply { code = 1; data = config }
        assertEquals(config, start())
        // Kept in the launch store that the other screens read.
        assertEquals(config, SplashAdvertisementStore(gson, context).getAdvertisement())
        assertEquals("JP", DevicePreferences(context).launchappZone)

        // Both requests start on the built-in host and name their service in the Domain-Name
        // header.
        send(Request.Builder().url("https://api2.videoapp.example/flow-pay/api/v1/user/subscriptions").header("Domain-Name", "flow-pay").build())
        send(Request.Builder().url("https://api2.videoapp.example/flow-user/api/v1/x").header("Domain-Name", "flow-user").build())
        // flow-pay goes to the host from the configuration, and clientParams adds zone=JP from the
        // kept Zone.
        assertEquals("pay.videoapp.example", seen[0].url.host)
        assertEquals("JP", seen[0].url.queryParameter("zone"))
        // An entry without a domain leaves its service on the built-in host.
        assertEquals("api2.videoapp.example", seen[1].url.host)
    }

    @Test
    fun aRefusedFetchHandsOnTheKeptConfigurationAndChangesNothing() {
        val kept = SplashAdvertisement(Zone = "US", pageCountLimit = 3)
        answer = ApiResponse<SplashAdvertisement>().apply { code = 1; data = kept }
        // The first start stores kept; the second fetch is answered with code 0 and no data.
        start()
        answer = ApiResponse<SplashAdvertisement>().apply { code = 0 }
        assertEquals(kept, start())
        assertEquals(kept, SplashAdvertisementStore(gson, context).getAdvertisement())
        assertEquals("US", DevicePreferences(context).launchappZone)
    }
}
