/*
 * Drives the create-palette sheet end to end against a local HTTP server, an in-memory Room
 * database and a signed-in test account. The server records each request as "METHOD path body" in
 * requests and answers every call with one fixed success body. The test installs the
 * AddStyleViewModel factory into the material graph before the sheet is shown, so the sheet's view
 * model posts through that Retrofit and stores into that database. Main-looper work is driven by
 * hand, through idle() and waitFor, because the result intents, the adapter and the network reply
 * all settle asynchronously.
 */
package com.fendevan.flowmaterial.ui.palettes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.room.Room
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import app.util.BaseActivity
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewModel
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewModelFactory
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewModelFactoryProvider
import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectPhotoActivity
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The create-palette sheet: colours read from a photo come back as the picker's result; create stays off below three
 * colours (a removed one turns it off again); a created palette is posted, stored as the user's and handed to the caller
 * before the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CreatePalettesDialogTest {
    /**
     * Bare activity that hosts the sheet; the theme is set before super.onCreate so it is in place
     * before any Material view is inflated.
     */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * Thread-safe list, because the HTTP server's handler thread appends to it while the test
     * thread reads it.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, read back later through server.address.port; the
     * server starts when the test instance is built, so each test gets its own.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add("${exchange.requestMethod} ${exchange.requestURI.path} " + exchange.requestBody.readBytes().decodeToString())
            // Every path gets this same reply, so the unique id "p-1" checked at the end comes
            // from here.
            val body = """{"code":1,"data":{"unique_id":"p-1","updated_at_ms":5}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        // Undoes the sign-in performed by the test, so later tests start signed out.
        CommonApplication.getAppComponent(app).getAccountManager().let { if (it.isLoggedIn) it.logout() }
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper on each pass so posted UI work runs
     * while background work gets time; if the deadline passes, the final assertTrue fails without
     * a message.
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
    fun coloursFromAPhotoMakeAPaletteThatIsPostedStoredAndHandedBack() {
        val component = CommonApplication.getAppComponent(app)
        // Signs in user 7 first; the stored palette is later expected to carry this id as its
        // userId.
        component.getAccountManager().updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )
        // Registers the local server's address under the "vnflow" domain name, and the single
        // recorded request below is expected to arrive there.
        RetrofitUrlManager.getInstance().putDomain("vnflow", "http://127.0.0.1:${server.address.port}/")
        // Main-thread queries are allowed so the final lookup can run in runBlocking on the test
        // thread.
        val database = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val api = component.getRetrofit().create(FlowLanreZoApi::class.java)
        // Installs the repository and the AddStyleViewModel factory, built over this test's
        // account manager, DAO and API, before the sheet is shown.
        MaterialGraphForTests.install(
            MaterialsRepository(),
            viewModelFactories = mapOf(
                AddStyleViewModel::class.java to AddStyleViewModelFactoryProvider.create(
                    AddStyleViewModelFactory.create({ app }, { component.getAccountManager() }, { database.styleDao() }, { api })
                ).get() as ViewModelFactory<*, *>
            ),
        )
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val created = mutableListOf<LanreZoStyle>()
        // Every palette the sheet hands back is collected, so a repeated hand-back can be
        // detected.
        CreatePalettesDialog.show(host.supportFragmentManager) { created += it }
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by the tag under which show adds it.
        val sheet = host.supportFragmentManager.findFragmentByTag("CreatePalettesDialog") as CreatePalettesDialog
        val view = sheet.requireView()
        val create = view.findViewById<TextView>(R.id.tvCreate)
        // With no colours yet, create starts disabled.
        assertFalse(create.isEnabled)

        // "from a photo" opens the colour reader; its picked colours come back as the result
        view.findViewById<View>(R.id.tvReadImage).performClick()
        // The click must have started an activity for result; its intent is reused to deliver the
        // reply.
        val reader = shadowOf(host).nextStartedActivityForResult
        assertEquals(SelectPhotoActivity::class.java.name, reader.intent.component!!.className)
        // Three colours are returned under the "SELECT_COLOR_LIST" extra; three is the count at
        // which create becomes enabled.
        shadowOf(host).receiveResult(
            reader.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("SELECT_COLOR_LIST", arrayListOf("#FF0000", "#00FF00", "#0000FF")),
        )
        waitFor { create.isEnabled }
        // The counter reads picked/limit, here 3 of 10.
        assertEquals("Colours 3/10", view.findViewById<TextView>(R.id.tvColorAddCount).text.toString())

        // a removed colour turns create off again; the photo's colours merge back in
        val list = view.findViewById<RecyclerView>(R.id.rvAddColorList)
        // The adapter binds its rows after a layout pass, so the test waits until row 0 exists
        // before clicking its remove button.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivRemove).performClick()
        // Removing "#FF0000" leaves two colours, which drops below three and turns create off.
        waitFor { !create.isEnabled }
        // A second photo read adds "#FFFFFF", bringing the count back to three.
        view.findViewById<View>(R.id.tvReadImage).performClick()
        shadowOf(host).receiveResult(
            shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("SELECT_COLOR_LIST", arrayListOf("#FFFFFF")),
        )
        waitFor { create.isEnabled }

        create.performClick()
        // Waits for both the hand-back and the dismissal, since the two happen separately.
        waitFor { created.isNotEmpty() && !sheet.isAdded }
        // single() also asserts that exactly one request was sent; the trailing space in the
        // expected text marks where the path ends and the body begins in the recorded line.
        assertTrue(requests.single(), requests.single().startsWith("POST /") && requests.single().contains("/api/v1/user/lanrezo/styles "))
        // the effect list may reach the sheet again before the handled effect is taken off it: the same palette each time
        val palette = created.toSet().single()
        // The removed red is gone, the merged white comes last, and every colour is kept without
        // its "#".
        assertEquals(listOf("00FF00", "0000FF", "FFFFFF"), palette.color)
        assertEquals("p-1", palette.uniqueId)
        // The row is looked up by the palette's local id, which shows the palette was written to
        // the database as well as posted.
        val stored = runBlocking { database.styleDao().findByLocalUniqueId(palette.localUniqueId) }!!
        assertEquals(7L, stored.userId)
        assertEquals(true, stored.isUploadSuccess)
        // Closed here rather than in an @After method, because the database is local to this test.
        database.close()
    }
}
