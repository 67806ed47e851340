/*
 * Robolectric tests drive the text-to-speech screen and its voice loading. openForAcme sets the
 * order: the enabled voice ids go into the app's launch config, the vendor and view-model
 * factories are installed in the test graph, and a model config with the voices "warm" (speed 1.2)
 * and "deep" (speed 0.8) is written to both the shared voice folder and the acme vendor's folder.
 * Only then is the screen started with the route argument. The tests check the request sent on
 * Generate and the error dialog that follows, that emptying the field clears the state, and that
 * TTSConfigHelper filters voices by the enabled list and re-reads a config file that was
 * unreadable.
 */
package com.fendevan.ai.ui.tts

import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.common.CommonApplication
import app.common.TestApplication
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.common.model.AIConfig
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.common.model.SplashAdvertisement
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import com.airbnb.mvrx.withState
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
import java.io.File
import java.time.Duration

/**
 * The text-to-speech kit (route `/ai/tts`): the typed text and the first voice the app offers go
 * to the kit's vendor with the user's key; the vendor's answer can't be read here (its response
 * script needs the JS engine), so the screen shows the failure. Its voices come from the VN Flow
 * TTS config, only those the app enables.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TextToSpeechActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }
    private val server get() = graph.server
    /**
     * The third test corrupts this file and then rewrites it through writeConfig on its parent
     * folder.
     */
    private val voiceConfig = File(AIVendorPaths.getVendorDirPath("VNFlow"), "tts/config.json")

    @After
    fun tearDown() {
        // The option sheet's cost request (through the app's AI service) loads the VN Flow kit config.
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)
        // Runs after the reflective reset above, so the next test starts from a fresh graph.
        graph.close()
    }

    private fun writeConfig(dir: File) {
        dir.mkdirs()
        // Builds one voice option whose value and English title are the id, with a speed slider
        // defaulting to the given string.
        val voice = { id: String, speed: String ->
            """{"value":"$id","title":{"en":"$id"},"thumbnailUrl":"","voicePreview":{"default":""},"settings":[{"id":"speed","paramName":"speed","uxWidget":"Slider","defaultValue":"$speed"}]}"""
        }
        // One model, tts-v1, whose voice setting is sent as voice_id and whose submit goes to the
        // local server's /v1/tts with the key in an Authorization header prefixed "Bearer ".
        File(AIVendorPaths.getConfigPath(dir.path)).writeText(
            """{"models":[{"model":"tts-v1","settings":[{"id":"voice","paramName":"voice_id","uxWidget":"Voice",""" +
                """"voiceOptions":[${voice("warm", "1.2")},${voice("deep", "0.8")}]}],""" +
                """"request":{"submit":{"url":"http://127.0.0.1:${server.address.port}/v1/tts","method":"POST"},""" +
                """"authorization":{"type":"Key","apiKeyPosition":"Header","apiKeyPairKey":"Authorization","apiKeyPrefix":"Bearer "}}}]}"""
        )
        // Both script files are left empty.
        File(AIVendorPaths.getRequestScriptPath(dir.path)).writeText("")
        File(AIVendorPaths.getResponseScriptPath(dir.path)).writeText("")
    }

    /** The voices the app's launch config enables (none by default). */
    private fun enableVoices(vararg ids: String) {
        // The fields are set by reflection, and loaded is set to true, so the repository treats
        // this config as already fetched.
        val repository = CommonApplication.getAppComponent(app).getSplashAdRepository()
        repository.javaClass.getDeclaredField("advertisement").apply { isAccessible = true }
            .set(repository, SplashAdvertisement(ai = AIConfig(enabledVoice = ids.toList())))
        repository.javaClass.getDeclaredField("loaded").apply { isAccessible = true }.set(repository, true)
        // The static voice cache is cleared so the next load applies the new enabled list.
        TTSConfigHelper::class.java.getDeclaredField("voiceOptions").apply { isAccessible = true }.set(null, null)
    }

    /** What the AI graph (AIComponentFactory; here the test's own) gives the screen, the market on the local server. */
    private fun fillAIGraph(vendor: AIVendor) {
        graph.installVendors(vendor)
        val factories = mapOf(
            TextToSpeechViewModel::class.java to TextToSpeechViewModelProvider.create(TextToSpeechViewModelFactory.create({ app }, { graph.useCase })).get(),
            TTSOptionViewModel::class.java to TTSOptionViewModelProvider.create(TTSOptionViewModelFactory.create { app }).get(),
        )
        // kitMembers is passed with the factories, as the template screen's setup does.
        LoopbackAIMarket.install(factories + graph.pendingFactory(), graph.kitMembers())
    }

    /**
     * Each round sleeps 20 ms of real time, then advances the main looper by 20 ms.
     */
    private fun idle(times: Int = 1) = repeat(times) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * Returns without failing after 10 seconds; the callers' assertions report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }

    /**
     * Depth-first pre-order list of this view and all its descendants.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Taps the Compose element that shows [text] (no Compose test rule on this classpath). */
    private fun View.clickText(text: String) {
        // Gathers merged semantics nodes from every Compose root in the tree.
        val nodes = all().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        // Matches the whole text exactly and throws if no node shows it.
        val node = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // Throws if the matched node has no click action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Opens the screen for an installed vendor with a key, as the kit's route hands it its configuration. */
    private fun openForAcme(vararg voices: String): TextToSpeechActivity {
        enableVoices(*voices)
        val vendor = AIVendor(id = "acme", name = "Acme", status = AIVendorDownloadStatus.INSTALL, setupKey = AIVendorKeyInfo(key = "sk-test"))
        fillAIGraph(vendor)
        writeConfig(voiceConfig.parentFile!!)
        writeConfig(File(AIVendorPaths.getVendorDirPath("acme"), "tts"))
        // The !! fails the test if the helper yields no argument for the "tts" app.
        val argument = runBlocking { UseAIVendorAppRouterHelper.generateAIAppConfigArgument(vendor, "tts") }!!

        return Robolectric.buildActivity(TextToSpeechActivity::class.java,
            Intent(app, TextToSpeechActivity::class.java).putExtra("mavericks:arg", argument)).setup().get()
    }

    @Test
    fun theTypedTextGoesToTheVendorWithTheFirstVoice() {
        // The acme model's submit URL points at this server.
        graph.startVendorServer()
        val activity = openForAcme("warm", "deep")
        val root = activity.window.decorView
        idleUntil { root.all().any { it is EditText } }
        root.all().filterIsInstance<EditText>().single().setText("Hello there")
        // About 200 ms of looper time lets the typed text reach the view-model state before
        // Generate is tapped.
        idle(10)
        root.clickText("Generate")
        // The error dialog is the sign that the request has finished.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        // One POST with the user's key; the bracket list is empty because no named file fields are
        // sent.
        assertEquals(listOf("POST /v1/tts Bearer sk-test []"), graph.requests)
        // "warm" is the first enabled voice, so it is the one chosen.
        assertEquals("warm", activity.generateViewModel.getParamValue("voice_id"))
        assertEquals(
            app.getString(R.string.ai_generate_error_common_tip),
            ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.tvErrorMsg).text.toString()
        )
    }

    @Test
    fun deletingAllTheTypedTextEmptiesTheText() {
        // No vendor server is started here; this test never taps Generate.
        val activity = openForAcme("warm")
        val root = activity.window.decorView
        idleUntil { root.all().any { it is EditText } }
        val field = root.all().filterIsInstance<EditText>().single()
        field.setText("Hello there")
        idle(10)
        field.setText("")
        idle(10)

        // the emptied field reaches the state, so Generate has no old text to send
        assertEquals("", withState(activity.generateViewModel as TextToSpeechViewModel) { it.inputText })
    }

    @Test
    fun onlyTheVoicesTheAppEnablesAreOfferedAndAnUnreadableConfigIsReadAgain() {
        // The server is only started, because its port goes into the config that writeConfig
        // writes below.
        server.start()
        enableVoices("deep")
        // The single brace cannot be parsed, so the first load yields an empty list.
        voiceConfig.apply { parentFile!!.mkdirs() }.writeText("{")
        assertEquals(emptyList<Any>(), runBlocking { with(TTSConfigHelper) { app.loadVoiceOptions() } })

        writeConfig(voiceConfig.parentFile!!)
        // The second load returns voices, so the empty result from the bad file was not kept.
        val voices = runBlocking { with(TTSConfigHelper) { app.loadVoiceOptions() } }

        assertEquals(listOf("deep"), voices.map { it.id })
        // 0.8 comes from the slider default that writeConfig gives "deep"; "warm" is filtered out
        // because only "deep" is enabled.
        assertEquals(listOf(0.8f), voices.map { it.getDefaultSpeed() })
    }
}
