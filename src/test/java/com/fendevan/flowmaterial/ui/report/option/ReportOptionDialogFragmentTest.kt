/*
 * Runs the report flow over a Retrofit API whose OkHttp interceptor answers every call itself, so
 * no request leaves the process. GET calls receive a two-reason list, and POST calls are recorded
 * as (path, body) pairs in posted. The test installs the option and comment view model factories,
 * plus an injector for the option sheet, into the material graph. It then shows the option sheet
 * with a material id, picks a reason, opens the comment sheet through Next and checks the posted
 * report.
 */
package com.fendevan.flowmaterial.ui.report.option

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.ui.report.comment.ReportCommentDialogFragment
import com.fendevan.flowmaterial.ui.report.comment.ReportCommentMavericksFactory
import com.fendevan.flowmaterial.ui.report.comment.ReportCommentViewModel
import com.fendevan.flowmaterial.ui.report.comment.ReportCommentViewModelFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import viewmodel.factory.ViewModelFactory

/**
 * Reporting a material: the sheet lists the server's report reasons, Next opens the comment sheet
 * for the chosen reason, and a signed-in user's report is posted with that reason and comment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ReportOptionDialogFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the interceptor with each POST's encoded path and its UTF-8 body.
     */
    private val posted = mutableListOf<Pair<String, String>>()

    @After
    fun signOut() {
        // Clears the sign-in the test performs, so it cannot carry into other tests.
        CommonApplication.getAppComponent(app).getAccountManager().let { if (it.isLoggedIn) it.logout() }
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper between checks so Rx results reach
     * the views; if the deadline passes, the final assertTrue fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun theChosenReasonAndCommentArePostedForTheMaterial() {
        // The interceptor never calls chain.proceed, so it answers every request itself and the
        // base URL is never contacted.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val json = if (request.method == "POST") {
                // The body is copied into an okio Buffer to read it as text without sending
                // anything.
                posted += request.url.encodedPath to Buffer().also { request.body!!.writeTo(it) }.readUtf8()
                """{"code":1}"""
            } else {
                """{"code":1,"data":{"list":[{"title":"Spam","descption":"Ads or junk","type":"spam"},
                    {"title":"Copyright","descption":"Not theirs to share","type":"copyright"}]}}"""
            }
            // A synthetic 200 response tied to the original request, which Retrofit turns into the
            // Rx result.
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(json.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(FlowMaterialsApi::class.java)
        // The same repository backs both view model factories and the graph, so both sheets use
        // the stubbed API.
        val repository = MaterialsRepository().apply { materialsApi = api }
        // The option sheet gets its controller through this injector entry, which runs with the
        // fragment instance when the sheet is injected.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                ReportOptionViewModel::class.java to
                    ReportOptionMavericksFactory.create(ReportOptionViewModelFactory.create { repository }).get() as ViewModelFactory<*, *>,
                ReportCommentViewModel::class.java to
                    ReportCommentMavericksFactory.create(ReportCommentViewModelFactory.create { repository }).get() as ViewModelFactory<*, *>,
            ),
            injectors = mapOf(ReportOptionDialogFragment::class.java to { fragment: Any ->
                ReportOptionFragmentInjector.inject(fragment as ReportOptionDialogFragment, ReportOptionController())
            }),
        )
        // Signs in before the sheet is shown; the report is expected to post only for a signed-in
        // user.
        CommonApplication.getAppComponent(app).getAccountManager().updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // "mavericks:arg" is the key Mavericks reads a fragment's argument from; the id "m7" is
        // expected to appear in the report path.
        val sheet = ReportOptionDialogFragment().apply { arguments = bundleOf("mavericks:arg" to ReportOptionArgument("m7")) }
        sheet.show(host.supportFragmentManager, "report")
        shadowOf(Looper.getMainLooper()).idle()
        val root = sheet.requireView()
        val list = root.findViewById<RecyclerView>(R.id.rvList)
        // Waits until both stubbed reasons have reached the adapter.
        waitFor { list.adapter?.itemCount == 2 }
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt
        // would return null; 1080 by 1920 is room enough for both rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Copyright", list.getChildAt(1).findViewById<TextView>(R.id.tvTitle).text.toString())

        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The test reads full alpha as the sign that Next became usable once a reason was chosen.
        assertEquals(1f, root.findViewById<TextView>(R.id.tvNext).alpha)
        root.findViewById<TextView>(R.id.tvNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The comment sheet is added to the option sheet's child fragment manager, not to the
        // activity's fragment manager.
        val comment = sheet.childFragmentManager.findFragmentByTag("ReportCommentDialogFragment") as ReportCommentDialogFragment
        val commentView = comment.requireView()
        commentView.findViewById<EditText>(R.id.etInput).setText("copied from my site")
        commentView.findViewById<TextView>(R.id.tvReport).performClick()

        // Waits for both the captured POST and the comment sheet's dismissal.
        waitFor { posted.isNotEmpty() && !comment.isAdded }
        // substringBefore("?") compares only the path, ignoring any query string.
        assertEquals("/api/v1/user/material/m7/report", posted.single().first.substringBefore("?"))
        // The chosen reason is sent as a one-element JSON array of its type.
        assertTrue(posted.single().second.contains("\"type\":[\"copyright\"]"))
        assertTrue(posted.single().second.contains("\"comment\":\"copied from my site\""))
    }
}
