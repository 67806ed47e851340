/*
 * Drives AddStyleActivity under Robolectric against a loopback HttpServer that records each
 * request's method, path and body and always answers with one fixed success payload.
 * signedInWithTheScreensGraph must run before the screen is built. It signs in user 7, points the
 * "vnflow" domain at the server and installs the view model factory over a fresh in-memory
 * database, so the screen reads and writes that database. Each test then clicks tvCreate, waits on
 * the main looper through waitFor, and checks the recorded requests and the stored row. stop shuts
 * the server and logs out, so the next test starts signed out.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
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
import viewmodel.factory.ViewModelFactory
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The brand style screen (route /material/brand_kit/add_style) opened on a stored style: a style
 * without a name is refused with a warning; a renamed style is updated on the server and stored
 * again as uploaded before the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AddStyleActivityTest {
    /**
     * Read through a getter on each use because Robolectric supplies a new application for each
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * Copy-on-write because the server's handler thread appends while the test thread reads.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the OS choose a free port, read back later through server.address.port; a
     * backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add("${exchange.requestMethod} ${exchange.requestURI.path} " + exchange.requestBody.readBytes().decodeToString())
            // Local id l-1 and unique id s-1 match plainStyle, so the reply describes the same
            // style the screen sent.
            val body = """{"code":1,"data":{"local_id":"l-1","unique_id":"s-1","name":"Bold","updated_at_ms":5}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            // use closes the response body, which completes the exchange; left open, the client
            // would keep waiting for bytes.
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        // A delay of 0 stops at once without waiting for open exchanges.
        server.stop(0)
        // Guarded so that a test which never signed in does not call logout.
        CommonApplication.getAppComponent(app).getAccountManager().let { if (it.isLoggedIn) it.logout() }
    }

    /**
     * Polls for up to 10 seconds, sleeping 20 ms and draining the main looper each round so that
     * posted UI work and results delivered to the main thread get to run; the final assert fails
     * the test if the condition is still false at the deadline.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /** Ann signed in, the API on the loopback server, and what the materials graph binds for this screen: its view model's factory over an in-memory database. */
    private fun signedInWithTheScreensGraph(): LanreZoDatabase {
        val component = CommonApplication.getAppComponent(app)
        component.getAccountManager().updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )
        // RetrofitUrlManager rewrites requests tagged with the vnflow domain to this base URL, so
        // the API calls land on the loopback server.
        RetrofitUrlManager.getInstance().putDomain("vnflow", "http://127.0.0.1:${server.address.port}/")
        // Returned so the test can read back what the screen stored and close the database itself.
        val database = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val api = component.getRetrofit().create(FlowLanreZoApi::class.java)
        MaterialGraphForTests.install(
            MaterialsRepository(),
            viewModelFactories = mapOf(
                AddStyleViewModel::class.java to AddStyleViewModelFactoryProvider.create(
                    AddStyleViewModelFactory.create({ app }, { component.getAccountManager() }, { database.styleDao() }, { api })
                ).get() as ViewModelFactory<*, *>
            ),
        )
        return database
    }

    /**
     * Already carries the server id s-1, and the test expects the screen to show Update for it and
     * to send the request to styles/s-1.
     */
    private fun plainStyle() = LanreZoStyle(
        localUniqueId = "l-1", uniqueId = "s-1", name = "Plain",
        titleFont = LanreZoStyleFont(postScriptName = "Inter-Regular"),
        subtitleFont = LanreZoStyleFont(postScriptName = "Inter-Regular"),
        color = listOf("FF0000", "00FF00", "0000FF"), userId = 7,
    )

    @Test
    fun aRenamedStyleIsUpdatedOnTheServerAndStoredAsUploaded() {
        val database = signedInWithTheScreensGraph()
        val stored = plainStyle()
        // Here the style is only passed in the extra and never inserted, so the row found later
        // exists only because the screen stored it.
        val intent = Intent(app, AddStyleActivity::class.java).putExtra("EXTRA_BRAND_KIT_STYLE_DETAIL", stored)
        val activity = Robolectric.buildActivity(AddStyleActivity::class.java, intent).setup().get()
        // The button reading Update shows that the screen has loaded the passed style.
        waitFor { activity.findViewById<TextView>(R.id.tvCreate)?.text?.toString() == "Update" }
        val name = activity.findViewById<EditText>(R.id.etStyleName)
        assertEquals("Plain", name.text.toString())

        // no name: refused before anything is sent
        name.setText("  ")
        activity.findViewById<TextView>(R.id.tvCreate).performClick()
        waitFor { activity.findViewById<View>(R.id.tvAddNameWarn).visibility == View.VISIBLE }
        // The blank name must stop the save before any request is made, so nothing has been
        // recorded.
        assertTrue(requests.isEmpty())

        name.setText("Bold")
        activity.findViewById<TextView>(R.id.tvCreate).performClick()
        // The screen finishing signals that the server reply was handled and the row saved.
        waitFor { activity.isFinishing }
        assertEquals(1, requests.size)
        // The trailing space in the expected path matches the space the handler writes between
        // path and body, so the id is exactly s-1 and not a prefix; the first argument prints the
        // recorded request on failure.
        assertTrue(requests.single(), requests.single().startsWith("PUT /") && requests.single().contains("/api/v1/user/lanrezo/styles/s-1 "))
        assertTrue(requests.single().contains("\"name\":\"Bold\""))
        val saved = runBlocking { database.styleDao().findByLocalUniqueId("l-1") }!!
        assertEquals("Bold", saved.name)
        // isUploadSuccess is true only after the server accepted the update.
        assertEquals(true, saved.isUploadSuccess)
        assertEquals(7L, saved.userId)
        database.close()
    }

    @Test
    fun aStyleEditedAcrossARecreateIsUpdatedNotStoredAgain() {
        val database = signedInWithTheScreensGraph()
        val stored = plainStyle()
        // Inserted first here, so a second row after the save would show the style was stored
        // again rather than updated.
        runBlocking { database.styleDao().insert(stored) }
        val intent = Intent(app, AddStyleActivity::class.java).putExtra("EXTRA_BRAND_KIT_STYLE_DETAIL", stored)
        val controller = Robolectric.buildActivity(AddStyleActivity::class.java, intent).setup()
        waitFor { controller.get().findViewById<TextView>(R.id.tvCreate)?.text?.toString() == "Update" }

        // a rotation recreates the screen; it still edits the same style
        controller.recreate()
        val activity = controller.get()
        waitFor { activity.findViewById<TextView>(R.id.tvCreate)?.text?.toString() == "Update" }
        activity.findViewById<EditText>(R.id.etStyleName).setText("Bold")
        activity.findViewById<TextView>(R.id.tvCreate).performClick()
        waitFor { activity.isFinishing }
        // Exactly one PUT is recorded, so the first instance sent nothing.
        assertEquals(1, requests.size)
        assertTrue(requests.single(), requests.single().startsWith("PUT /") && requests.single().contains("/api/v1/user/lanrezo/styles/s-1 "))
        val styles = database.styleDao().listStyles(7L)
        // A single row with local id l-1 shows that the edit replaced the stored style instead of
        // adding a second one.
        assertEquals(listOf("l-1"), styles.map { it.localUniqueId })
        assertEquals("Bold", styles.single().name)
        database.close()
    }
}
