/*
 * Starts a local HTTP server on a free loopback port that answers `/visitor/posts` with a fixed
 * two-post JSON body and records each query string it receives. It then points both host settings
 * at that server and builds the posts API and its repository through their factories, using the
 * app component's Gson, OkHttp client and login API. One page is fetched, and the test checks both
 * the parsed post ids and the exact query that was sent. The server is stopped in `finally`, even
 * when an assertion fails.
 */
package com.fendevan.flow.component.api.repository

import app.common.CommonApplication
import app.common.TestApplication
import app.flow.api.ApiModule
import app.flow.api.VlogApiFactory
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The posts tab's list: the repository asks the posts API built by App's graph (on the app-wide
 * client and the host the device settings name) for pages of 20, and reads the posts it answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PostsRepositoryTest {

    @Test
    fun aPageOfPostsIsAskedForTwentyAtATimeFromTheConfiguredHost() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        // The handler runs on the server's own thread while the test thread reads the list, so a
        // concurrent list is used.
        val queries = CopyOnWriteArrayList<String>()
        val body = """{"code":0,"data":{"list":[{"id":7,"title":"first"},{"id":9,"title":"second"}]}}""".toByteArray()
        // Port 0 lets the system pick a free port, which is read back through
        // `server.address.port`.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/visitor/posts") { exchange ->
                queries.add(exchange.requestURI.rawQuery)
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The declared length equals the body's byte count, so the client reads exactly
                // this body.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val host = "http://127.0.0.1:${server.address.port}/"
            // Both host keys get the same address, so whichever one the settings use, requests
            // reach the local server; `commit` stores them before the API is built below.
            component.getEventTracker().getPreferences().edit()
                .putString("env_us_host", host).putString("env_cn_host", host).commit()
            val vlogApi = VlogApiFactory.create(ApiModule(), { component.getGson() },
                { component.getOkHttpClient() }, { component.getLoginApi() }).get()
            val repository = PostsRepositoryFactory.create { vlogApi }.get()

            // `blockingGet` waits on this thread for the answer. None of these arguments is 20, so
            // the `page_size=20` in the checked query comes from the repository itself.
            val page = repository.fetchPosts(-1, false, 0, 1, true, false, 0, null).blockingGet()

            assertEquals(listOf(7, 9), page.data!!.list!!.map { it.id })
            // `single()` fails on zero or several requests, so this also proves the fetch made
            // exactly one call.
            assertEquals("page_size=20&page_up=false&item_id=0&post_type=1&is_selected=true&type=0", queries.single())
        } finally {
            server.stop(0)
        }
    }
}
