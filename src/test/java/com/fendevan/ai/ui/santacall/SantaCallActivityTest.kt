/*
 * Runs the Santa call page against a loopback market. A local HTTP handler stands in for the
 * vendor endpoint and records each request's body and a method, path and Authorization line. The
 * view model factories are installed, a kit with four settings is written, and the activity is
 * built from its class name with the kit argument. Compose content is reached through semantics
 * nodes collected from every RootForTest in the view tree, so tests type, pick and click without a
 * Compose test rule. A polling helper alternates real sleeps with looper time so that background
 * work and UI updates both get to finish.
 */
package com.fendevan.ai.ui.santacall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.common.CommonApplication
import app.common.TestApplication
import app.factory.ShowcaseDownloadHelper
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.toVideoCallOutput
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.ui.base.AIBaseMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.ai.ui.base.RedeemSourceInfo
import com.fendevan.ai.ui.history.list.AIHistoryListViewModel
import com.fendevan.ai.ui.history.list.AIHistoryListViewModelCreator
import com.fendevan.ai.ui.history.list.AIHistoryListViewModelFactory
import com.fendevan.core.util.Some
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * The Santa call kit (route `/ai/santa_call`): its page lists the kit's adjustable settings; the
 * values typed and picked go with the call to the kit's vendor (with the user's key; the vendor's
 * answer can't be read here, its response script needs the JS engine, so the page shows the
 * failure). A finished call is saved to the kit's history as a video call, which the page then
 * lists and plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SantaCallActivityTest {

    /**
     * This is a getter and not a stored value, so each access reads the application Robolectric
     * set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The market is lazy and built on first use. tearDown reads it too, so it is created even in a
     * test that never opens the kit.
     */
    private val graph by lazy { LoopbackAIMarket(app) }
    /**
     * Raw request bodies the vendor handler received, in arrival order. graph.requests keeps only
     * the method, the path and the Authorization header.
     */
    private val bodies = ArrayList<String>()

    /**
     * Releases the loopback market after each test.
     */
    @After
    fun tearDown() = graph.close()

    private fun openKit(): AIBaseMvRxActivityWithBinding<*> {
        // Answers 200 with length -1, which in the JDK HTTP server means no response body is sent,
        // so the page gets an empty answer.
        graph.server.createContext("/v1/santa_call") { exchange ->
            bodies += exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Recorded as, for example, "POST /v1/santa_call Bearer sk-test", the exact form the
            // first test compares against.
            graph.requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")}"
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        graph.startVendorServer()
        graph.installVendors()
        val assets = ShowcaseDownloadHelper(app, CommonApplication.getAppComponent(app).getAnalytics())
        val factories = mapOf(
            SantaCallViewModel::class.java to SantaCallMavericksFactory.provider(SantaCallViewModelFactory.create({ app }, { graph.useCase }, { assets })).get(),
            AIHistoryListViewModel::class.java to AIHistoryListViewModelFactory.create(AIHistoryListViewModelCreator.create { graph.dao }).get(),
        )
        // The screen's two factories are merged with the market's pending factory before install,
        // and the market's kit members are passed along.
        LoopbackAIMarket.install(factories + graph.pendingFactory(), graph.kitMembers())
        // Builds one setting's JSON object. For example, setting("topic", "DropDown", X) yields
        // {"id":"topic","paramName":"topic","uxWidget":"DropDown",X}, where X adds the title,
        // options, defaults or flags.
        val setting = { name: String, widget: String, more: String -> """{"id":"$name","paramName":"$name","uxWidget":"$widget",$more}""" }
        // There are four settings: a required text field, a dropdown with two options, and a
        // switch and a slider. The switch and slider are marked supportAdjust false, with defaults
        // "false" and "2.5". The tests expect those two to be missing from the page but still to
        // carry their defaults into the call.
        val argument = graph.installKit(
            "santa_call",
            """"settings":[${setting("receiver_name", "TextField", """"title":{"en":"Receiver"},"required":true""")},""" +
                """${setting("topic", "DropDown", """"title":{"en":"Topic"},"placeholder":{"en":"Pick a topic"},"options":[{"title":{"en":"Gifts"},"value":"gifts"},{"title":{"en":"Snow"},"value":"snow"}]""")},""" +
                """${setting("is_incoming", "Switch", """"defaultValue":"false","supportAdjust":false""")},""" +
                """${setting("auto_answer_delay", "Slider", """"defaultValue":"2.5","supportAdjust":false""")}],"""
        )
        // The class is loaded by name and cast to Activity. The built activity is then cast to the
        // base binding activity so tests can read generateViewModel and fragmentTags.
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("com.fendevan.ai.ui.santacall.SantaCallActivity") as Class<Activity>
        return Robolectric.buildActivity(screen, Intent(app, screen).putExtra("mavericks:arg", argument)).setup().get()
            as AIBaseMvRxActivityWithBinding<*>
    }

    /**
     * Polls for at most ten seconds. Each round sleeps 20 ms of wall time for background threads
     * and advances the paused main looper by 20 ms. On timeout it returns quietly and leaves the
     * next assertion to fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Flattens a view tree depth-first with the view itself first. A leaf gives just a list of
     * itself.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Gathers the merged semantics nodes of every Compose root found anywhere under the window's
     * decor view.
     */
    private fun Activity.nodes(): List<SemanticsNode> = window.decorView.all().filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /**
     * Returns the first node whose Text property has an entry exactly equal to the string. It
     * returns null while nothing matches, which idleUntil uses as its wait condition.
     */
    private fun Activity.node(text: String): SemanticsNode? =
        nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    @Test
    fun theCallGoesToTheVendorWithTheTypedAndPickedSettings() {
        val activity = openKit()
        // The dropdown placeholder appearing shows that the settings have been laid out.
        idleUntil { activity.node("Pick a topic") != null }
        // only the adjustable settings are offered: the receiver's name and the topic
        assertEquals(1, activity.nodes().count { it.config.getOrNull(SemanticsActions.SetText) != null })
        val generate = activity.findViewById<TextView>(R.id.btnGenerate)
        assertEquals(false, generate.isEnabled)

        // The only SetText node is the receiver field. single() also fails the test if a second
        // text field appears.
        activity.nodes().single { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Rudolph"))
        // Clicking the placeholder opens the topic options, and "Gifts" is only clicked once it
        // has appeared.
        activity.node("Pick a topic")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { activity.node("Gifts") != null }
        activity.node("Gifts")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // the receiver is required: generating is possible once it is typed
        idleUntil { generate.isEnabled }
        generate.performClick()
        // Waiting on the error dialog makes sure the request has finished before the recorded
        // requests and parameters are checked.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        assertEquals(listOf("POST /v1/santa_call Bearer sk-test"), graph.requests)
        val viewModel = activity.generateViewModel
        // These are the values as the view model holds them: the typed name, the chosen option's
        // value rather than its title, and the switch's default string "false".
        assertEquals(listOf("Rudolph", "gifts", "false"), listOf("receiver_name", "topic", "is_incoming").map { viewModel.getParamValue(it) })
        // Generating pushes the Generating fragment on top of the config fragment.
        assertEquals(listOf(FragmentTag.GenerateConfig, FragmentTag.Generating), activity.fragmentTags)
        assertEquals(
            app.getString(R.string.ai_generate_error_common_tip),
            ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.tvErrorMsg).text.toString()
        )
    }

    @Test
    fun aFinishedCallIsSavedAsAVideoCallAndTheHistoryListPlaysIt() {
        val activity = openKit()
        // Cast to the concrete view model to reach updateParam and onSuccess.
        val viewModel = activity.generateViewModel as SantaCallViewModel
        idleUntil { activity.node("Pick a topic") != null }
        // Setting the parameters directly skips the Compose inputs. The history row is later
        // expected to be titled from these two values.
        viewModel.updateParam("receiver_name", "Rudolph")
        viewModel.updateParam("topic", "gifts")
        // A result as the manager would report it: vendor acme, model santa_call-v1, one audio
        // segment starting at 1.5, and a credit redeem of 3.
        val result = SantaCallGenerateResult(
            "acme", 1, "santa_call", "santa_call-v1", videoPath = "/calls/santa.mp4", videoUrl = "https://example.invalid/santa.mp4",
            audioSegments = listOf(SantaCallAudioSegment(audioUrl = "https://example.invalid/a.mp3", audioPath = "/calls/a.mp3", start = 1.5f)),
            params = hashMapOf(), redeemSourceInfo = RedeemSourceInfo("credit", 3f)
        )

        // the generation manager reports the finished call (no generation was started: its job id is empty)
        viewModel.onSuccess("", Some(AIGenerateManager.GenerateResult.Success(result)))
        // Waits for both the history fragment on top and a row titled from the receiver and topic,
        // because the row may show up after the fragment does.
        idleUntil { activity.fragmentTags.lastOrNull() == FragmentTag.GenerateHistory && activity.window.decorView.all().any { (it as? TextView)?.text == "Santa call for Rudolph (gifts)" } }

        // single() asserts that exactly one history row was written for the one success report.
        val history = runBlocking { graph.dao.getAllHistory() }.single()
        val call = history.toVideoCallOutput()!!
        assertEquals(listOf("santa_call", "acme", "santa_call-v1", "credit"), listOf(history.dallaTorId, history.vendorId, history.vendorModelId, history.redeemSource))
        assertEquals(3f, history.costCredits)
        // The caller name stays empty because none of the kit's settings supplies it.
        assertEquals(listOf("/calls/santa.mp4", "Rudolph", "", "gifts"), listOf(call.videoPath, call.recipientName, call.callerName, call.topic))
        // incoming and the answer delay come from the settings' defaults (not adjustable on the page)
        assertEquals(false, call.isIncoming)
        // The slider's default "2.5" comes back as a number, and the delta of 0.0 requires an
        // exact match.
        assertEquals(2.5, call.autoAnswerDelay, 0.0)
        assertEquals(listOf("/calls/a.mp3" to 1.5f), call.audioSegments.map { it.audioPath to it.start })

        // The row's TextView may not be clickable itself, so the walk climbs through its parents
        // to the first view with a click listener.
        activity.window.decorView.all().first { (it as? TextView)?.text == "Santa call for Rudolph (gifts)" }.let { row ->
            generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        // Tapping the row starts the play screen. Robolectric only records the intent, so the
        // check reads its component class.
        assertEquals(SantaCallPlayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
