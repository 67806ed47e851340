/*
 * Tests PostsViewModel against a stubbed network. Each test builds the view model the way the app
 * component would: the real VlogApi over an OkHttp client whose interceptor records each request
 * URL and answers with the next queued JSON body. Tests queue answers in the order requests will
 * be made, then call a view model action through after. after idles the main looper until
 * postsModelRequest has changed and settled, and returns that state.
 */
package com.fendevan.flow.ui.tutorial

import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import app.flow.api.ApiModule
import app.prefs.DebugPreferences
import app.prefs.DevicePreferences
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.fendevan.common.component.api.ApiHostConfigFactory
import com.fendevan.flow.component.api.repository.PostsRepositoryFactory
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The posts tab's feed: the first page of the tutorial posts, the next page asked for after the last
 * post and appended, and a server answer that is not a success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PostsViewModelTest {

    /**
     * Every request URL the interceptor sees, in order, for checking paths and query parameters.
     */
    private val requests = ArrayList<HttpUrl>()
    /**
     * JSON bodies served first in, first out; a request made with none queued makes removeFirst
     * throw NoSuchElementException inside the interceptor.
     */
    private val answers = ArrayDeque<String>()

    /** The view model as App's graph builds it: the real VlogApi over a client that answers in place of the server. */
    private fun viewModel(): PostsViewModel {
        val context = RuntimeEnvironment.getApplication()
        val component = CommonApplication.getAppComponent(context)
        // Every call is answered locally with HTTP 200, so success or failure is expressed only
        // through the code field of the queued JSON.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().url
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answers.removeFirst().toResponseBody("application/json".toMediaType())).build()
        }.build()
        // Host config built from fresh debug and device preferences over the test context; it
        // supplies the API's base URL.
        val hosts = ApiHostConfigFactory.create({ context }, { DebugPreferences(context) }, { DevicePreferences(context) })
        // The API comes from the app's ApiModule with the component's Gson, so answers are parsed
        // as they are in the app.
        val api = ApiModule().provideVlogApi(component.getGson(), client, hosts.get())
        val repository = PostsRepositoryFactory.create { api }.get()
        // Starts from an empty PostsViewState.
        return PostsViewModel_Factory.newInstance(PostsViewState(), context, api, repository, component.getAccountManager())
    }

    /** Runs [action], then waits until the view model's request has ended anew (the state is updated off the main thread). */
    private fun PostsViewModel.after(action: PostsViewModel.() -> Unit): PostsViewState {
        // Remembers the request object held before the action, so a finished request left over
        // from an earlier call is not mistaken for this call's result.
        val before = withState(this) { it.postsModelRequest }
        action()
        // Polls for at most ten seconds before failing the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(this) { it }
            val request = state.postsModelRequest
            // Returns only once the request is a new object that is neither Loading nor
            // Uninitialized, which in practice means Success or Fail.
            if (request !== before && request !is Loading && request !is Uninitialized) return state
            Thread.sleep(20)
        }
        throw AssertionError("the request did not end")
    }

    /**
     * Builds a success body. For example, page(false, 7, 5) gives code 1, is_last_page false and a
     * list of posts with ids 7 and 5.
     */
    private fun page(last: Boolean, vararg ids: Int) =
        """{"code":1,"data":{"page_info":{"is_last_page":$last},"list":[${ids.joinToString(",") { """{"id":$it}""" }}]}}"""

    @Test
    fun refreshShowsTheFirstPageAndLoadingMoreAppendsThePageAfterTheLastPost() {
        // Two answers for the two requests: the refresh gets 7 and 5, and the load-more gets 3
        // with the last-page flag set.
        answers += page(false, 7, 5)
        answers += page(true, 3)
        val viewModel = viewModel()

        assertEquals(listOf(7, 5), viewModel.after { refresh() }.postList.map { it.id })
        val state = viewModel.after { loadMoreUserPosts() }

        assertEquals(listOf(7, 5, 3), state.postList.map { it.id })
        assertTrue(state.postsModelRequest()!!.page_info!!.is_last_page)
        // a visitor's tutorial feed, paged by the last post's id
        assertEquals(listOf("/visitor/posts", "/visitor/posts"), requests.map { it.encodedPath })
        // The refresh sends item_id 0, and loading more sends 5, the id of the last post on the
        // first page.
        assertEquals(listOf("0", "5"), requests.map { it.queryParameter("item_id") })
        assertEquals("#FlowTutorial#", requests[0].queryParameter("tag"))
    }

    @Test
    fun anAnswerOtherThanSuccessFailsAndLoadingMoreWithNoPostsAsksNothing() {
        val viewModel = viewModel()
        // With no posts yet, loading more ends at once as Success(null) and sends no request, so
        // no answer needs to be queued.
        assertEquals(Success(null), viewModel.after { loadMoreUserPosts() }.postsModelRequest)
        assertEquals(0, requests.size)

        // Code 0 with a message is the non-success answer; the refresh must turn it into a Fail
        // carrying a RetrofitResponseException and leave the list empty.
        answers += """{"code":0,"msg":"busy"}"""
        val failed = viewModel.after { refresh() }
        assertTrue((failed.postsModelRequest as Fail).error is RetrofitResponseException)
        assertEquals(emptyList<Any>(), failed.postList)
    }
}
