/*
 * Drives AddStyleColorActivity against a loopback HttpServer that records every request and always
 * replies with one created palette, c-1. theScreensGraph installs the view model factory over a
 * fresh in-memory database. The first test also signs in user 7 and routes the "vnflow" domain to
 * the server before opening the screen. Colours reach the screen only through ColorEvent posts on
 * the default EventBus, and the count label starting "Colours n/" is polled to see them applied.
 * stop closes the server and logs out.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create

import android.os.Looper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.materials.di.MaterialGraphForTests
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.flow.R
import com.fendevan.flow.showsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.sun.net.httpserver.HttpServer
import event.ColorEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.greenrobot.eventbus.EventBus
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
 * The brand colour palette screen (route /material/brand_kit/add_color): a palette needs at least
 * three colours; colours read from a photo come in over the event bus, and a complete palette is
 * created on the server and stored for the signed-in user before the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AddStyleColorActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * Copy-on-write since the handler thread appends while the test thread reads.
     */
    private val bodies = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            bodies.add("${exchange.requestMethod} ${exchange.requestURI.path} " + exchange.requestBody.readBytes().decodeToString())
            // The reply's unique id c-1 is what the stored row is later checked against.
            val body = """{"code":1,"data":{"unique_id":"c-1","name":"Brand","color":["FF0000","00FF00","0000FF"]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        CommonApplication.getAppComponent(app).getAccountManager().let { if (it.isLoggedIn) it.logout() }
    }

    /**
     * Polls the condition while draining the main looper every 20 ms, then asserts it, failing
     * after 10 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /** What the materials graph binds for this screen: its view model's factory over an in-memory database. */
    private fun theScreensGraph(): LanreZoDatabase {
        val component = CommonApplication.getAppComponent(app)
        val database = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        // Created from the component's Retrofit, so its calls pass through the domain mapping that
        // RetrofitUrlManager holds.
        val api = component.getRetrofit().create(FlowLanreZoApi::class.java)
        MaterialGraphForTests.install(
            MaterialsRepository(),
            viewModelFactories = mapOf(
                AddStyleColorViewModel::class.java to AddStyleColorViewModelFactoryProvider.create(
                    AddStyleColorViewModelFactory.create({ app }, { api }, { database.colorDao() }, { component.getAccountManager() })
                ).get() as ViewModelFactory<*, *>
            ),
        )
        return database
    }

    @Test
    fun aPaletteOfThreeColoursFromAPhotoIsCreatedAndStoredForTheUser() {
        val component = CommonApplication.getAppComponent(app)
        // User 7 is signed in before the screen opens, so the palette is stored under 7 and
        // observeColors(7L) finds it.
        component.getAccountManager().updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )
        RetrofitUrlManager.getInstance().putDomain("vnflow", "http://127.0.0.1:${server.address.port}/")
        val database = theScreensGraph()
        val activity = Robolectric.buildActivity(AddStyleColorActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etStyleName).setText("Brand")

        // too few colours: the palette is not sent
        activity.findViewById<TextView>(R.id.tvCreate).performClick()
        // With a name but no colours, the warning shows and no request is made.
        waitFor { activity.findViewById<View>(R.id.tvAddColorWarn).visibility == View.VISIBLE }
        assertTrue(bodies.isEmpty())

        // the colours read from a photo; each colour's remove reads whatever the colour (on a backing of its own), and
        // a tap at its centre removes its colour
        EventBus.getDefault().post(ColorEvent(listOf("#FF0000", "#00FF00", "#0000FF", "#FFFF00")))
        // A count starting "Colours 4/" confirms that all four colours were taken in.
        waitFor { activity.findViewById<TextView>(R.id.tvColorAddCount).text.startsWith("Colours 4/") }
        // Returns the view and all its descendants, depth first, so colour items can be found by
        // their text anywhere in the window.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
        // Finds the first TextView showing the hex and looks up ivRemove within its parent, which
        // relies on the label and its remove icon sharing a parent.
        fun remove(hex: String) = (views(activity.window.decorView).first { it is TextView && it.text.toString() == hex }.parent as View).findViewById<ImageView>(R.id.ivRemove)
        for (hex in listOf("FF0000", "00FF00", "0000FF", "FFFF00")) {
            // The remove icon's background must be a GradientDrawable with a fully opaque colour,
            // and the icon must pass showsOnItsPage, for every swatch colour.
            val backing = (remove(hex).background as? GradientDrawable)?.color?.defaultColor
            assertTrue(hex, backing != null && Color.alpha(backing) == 255 && remove(hex).showsOnItsPage())
        }
        // Tapped through touch dispatch at the icon's position rather than performClick, so the
        // icon has to receive the touch where it is drawn.
        remove("FFFF00").tapAtItsCentre()
        // Three colours remain, enough for the palette to be sent.
        waitFor { activity.findViewById<TextView>(R.id.tvColorAddCount).text.startsWith("Colours 3/") }
        activity.findViewById<TextView>(R.id.tvCreate).performClick()
        waitFor { activity.isFinishing }

        assertEquals(1, bodies.size)
        // The trailing space in the expected path pins it to exactly /api/v1/user/lanrezo/colors.
        assertTrue(bodies.single(), bodies.single().startsWith("POST /") && bodies.single().contains("/api/v1/user/lanrezo/colors "))
        assertTrue(bodies.single().contains("\"FF0000\""))
        // first() takes the flow's current emission for user 7.
        val stored = runBlocking { database.colorDao().observeColors(7L).first() }
        // The stored id is the server's c-1, so the row was written from the reply.
        assertEquals(listOf("c-1"), stored.map { it.uniqueId })
        database.close()
    }

    @Test
    fun coloursAddedPastTheTenHeldOverwriteFromTheStartAgain() {
        // No sign-in and no server routing, because this test never clicks Create.
        val database = theScreensGraph()
        val activity = Robolectric.buildActivity(AddStyleColorActivity::class.java).setup().get()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
        fun shown(hex: String) = views(activity.window.decorView).any { it is TextView && it.text.toString() == hex }

        // ten colours fill the palette; eleven more overwrite all ten, the eleventh the first again
        EventBus.getDefault().post(ColorEvent((0 until 10).map { "#1000%02X".format(it) }))
        waitFor { activity.findViewById<TextView>(R.id.tvColorAddCount).text.startsWith("Colours 10/") }
        // Eleven more, #200000 through #20000A; the eleventh has no free place left in the ten.
        EventBus.getDefault().post(ColorEvent((0 until 11).map { "#2000%02X".format(it) }))
        // 20000A being shown means the eleventh colour wrapped round into the first place.
        waitFor { shown("20000A") }
        // The count is still 10, the most the palette holds.
        assertTrue(activity.findViewById<TextView>(R.id.tvColorAddCount).text.startsWith("Colours 10/"))
        database.close()
    }
}
