/*
 * Checks that the licence screen fetches a material's licence and renders it. An OkHttp
 * interceptor records each request path and answers with JSON whose description is HTML. The
 * host's start call produces an intent that is replayed into a real MaterialLicenseActivity. The
 * test then polls until the text arrives and checks the request path, the plain text, the single
 * link span and the movement method.
 */
package com.fendevan.flowmaterial.ui.detail

import android.os.Looper
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.Spanned
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A material's licence: the screen asks the materials API for it and shows its HTML with working links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialLicenseActivityTest {

    @Test
    fun theLicenceOfTheGivenMaterialIsShownAsHtmlWithLinks() {
        // Collects the encoded path of each request so the test can check exactly which calls were
        // made.
        val requests = mutableListOf<String>()
        // The interceptor answers without calling proceed, so no request leaves the process.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().url.encodedPath
            val json = """{"code":1,"data":{"description":"<b>Free</b> for <a href=\"https://example.org/l\">personal use</a>"}}"""
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(json.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(FlowMaterialsApi::class.java)
        // Only the API is set on the repository, and no view-model factories are registered.
        MaterialGraphForTests.install(MaterialsRepository().apply { materialsApi = api })

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MaterialLicenseActivity.start(host, "m42")
        // The intent the start call recorded on the host; building the activity from it passes the
        // same extras, including m42.
        val started = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(MaterialLicenseActivity::class.java, started).setup().get()
        val description = activity.findViewById<TextView>(R.id.tvLicenseDescription)

        // Polls until the description has text or about 10 seconds pass; the assertions below fail
        // if it never arrives.
        val deadline = System.currentTimeMillis() + 10_000
        while (description.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one request, whose path carries the material id given to start.
        assertEquals(listOf("/api/v1/public/material/m42/license"), requests)
        // The bold tag and anchor are gone from the text, showing the HTML was parsed rather than
        // shown raw.
        assertEquals("Free for personal use", description.text.toString())
        val links = (description.text as Spanned).getSpans(0, description.text.length, URLSpan::class.java)
        assertEquals("https://example.org/l", links.single().url)
        // Without LinkMovementMethod the span would be shown but not clickable.
        assertTrue(description.movementMethod is LinkMovementMethod)
    }
}
