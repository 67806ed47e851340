package com.fendevan.ai.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import android.widget.TextView
import app.ai.GeneratePhotoRequestFlowCase
import app.ai.di.AIModelDatabaseProvider
import app.common.TestApplication
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIBaseMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.ai.ui.idphoto.IDPhotoActivity
import com.fendevan.ai.ui.idphoto.IDPhotoViewModel
import com.fendevan.ai.ui.idphoto.IDPhotoViewModelFactory
import com.fendevan.ai.ui.idphoto.IDPhotoViewModelProvider
import com.fendevan.ai.ui.miximage.MixImageActivity
import com.fendevan.ai.ui.miximage.MixImageViewModel
import com.fendevan.ai.ui.miximage.MixImageViewModelFactory
import com.fendevan.ai.ui.miximage.MixImageViewModelProvider
import com.fendevan.ai.ui.productphoto.ProductPhotoActivity
import com.fendevan.ai.ui.productphoto.ProductPhotoMavericksFactory
import com.fendevan.ai.ui.productphoto.ProductPhotoViewModel
import com.fendevan.ai.ui.productphoto.ProductPhotoViewModelFactory
import com.fendevan.ai.ui.restyle.RestylePhotoActivity
import com.fendevan.ai.ui.restyle.RestylePhotoMavericksFactory
import com.fendevan.ai.ui.restyle.RestylePhotoViewModel
import com.fendevan.ai.ui.restyle.RestylePhotoViewModelFactory
import com.fendevan.ai.ui.restyle.RestylePhotoViewState
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

/**
 * The photo kits of the AI part (ID photo, restyle, mix image, product photo), each opened on its
 * photos with a vendor of the AI market: generate sends the photos to the vendor's server (one
 * multipart field a photo, as the kit's model names them) with the user's key, which the generation
 * looks up for the installed vendor (kept without it); the vendor's answer can't be read
 * here (its response script needs the JS engine), so the screen shows the generation's failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIPhotoKitsActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }
    private val db get() = graph.db
    private val requests get() = graph.requests

    @After
    fun tearDown() = graph.close()

    private fun startVendorServer() = graph.startVendorServer()

    /** What the AI graph (AIComponentFactory; here the test's own) gives the kits, the market on the local server. */
    private fun fillAIGraph(kitFactories: (GeneratePhotoRequestFlowCase) -> Map<Class<*>, Any>) {
        graph.installVendors(keyApart = true)
        LoopbackAIMarket.install(kitFactories(graph.request) + graph.pendingFactory(), graph.kitMembers())
    }

    private fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun photo(name: String): AIMediaInputFile {
        val file = File(app.filesDir, "pick/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return AIMediaInputFile(filePath = file.path)
    }

    /** Installs the vendor's kit [kitId] (its model: [model], the JSON members beside its request), opened on [photos]. */
    private fun install(kitId: String, model: String, photos: List<AIMediaInputFile>): AIAppConfigArgument =
        graph.installKit(kitId, "$model,").copy(inputFiles = photos)

    /**
     * Opens [screen] on the kit [kitId] ([install]), taps generate once it is enabled (after
     * [beforeGenerate]) and waits for the failure dialog.
     */
    private fun generate(
        screen: Class<out AIBaseMvRxActivityWithBinding<*>>, kitId: String, model: String, vararg photos: AIMediaInputFile,
        beforeGenerate: (Activity) -> Unit = {},
    ): AIBaseMvRxActivityWithBinding<*> {
        val argument = install(kitId, model, photos.toList())
        val activity = Robolectric.buildActivity(screen, Intent(app, screen).putExtra("mavericks:arg", argument)).setup().get()
        val button = (activity as Activity).findViewById<TextView>(R.id.btnGenerate)
        idleUntil { button.isEnabled }
        beforeGenerate(activity)
        button.performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(listOf(FragmentTag.GenerateConfig, FragmentTag.Generating), activity.fragmentTags)
        assertEquals(app.getString(R.string.ai_generate_error_common_tip), ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.tvErrorMsg).text.toString())
        idleUntil { runBlocking { db.aiHistoryDao().getAllHistory() }.single().status == "failed" }
        assertEquals("failed", runBlocking { db.aiHistoryDao().getAllHistory() }.single().status)
        return activity
    }

    @Test
    fun theIDPhotoKitSendsItsPhoto() {
        startVendorServer()
        fillAIGraph { mapOf(IDPhotoViewModel::class.java to IDPhotoViewModelProvider.create(IDPhotoViewModelFactory.create({ app }, { it })).get()) }
        generate(IDPhotoActivity::class.java, "id_photo", """"imageInfo":{"source":{"platformFieldName":"image"}}""", photo("face"))
        assertEquals(listOf("POST /v1/id_photo Bearer sk-test [image]"), requests)
    }

    /**
     * The product-photo kit lists its background templates under their categories (in the order
     * first seen), the default one selected; the tapped one goes with the generation.
     */
    @Test
    fun theProductPhotoKitSendsItsPhotoWithTheChosenBackground() {
        startVendorServer()
        fillAIGraph { mapOf(ProductPhotoViewModel::class.java to ProductPhotoMavericksFactory.provider(ProductPhotoViewModelFactory.create({ app }, { it })).get()) }
        val nature = """{"id":"nature","title":{"en":"Nature"}}"""
        val templates = """{"paramName":"templateId","defaultValue":"b2","options":[{"category":{"id":"studio","title":{"en":"Studio"}},"value":"a1"},""" +
            """{"category":$nature,"value":"b1"},{"category":$nature,"value":"b2"}]}"""
        generate(ProductPhotoActivity::class.java, "product_photo", """"imageInfo":{"source":{"platformFieldName":"image"}},"settings":[$templates]""", photo("bottle")) { activity ->
            val list = activity.findViewById<RecyclerView>(R.id.rvBgTemplate)
            idleUntil { list.childCount == 3 }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clSelectCategory).visibility)
            val tabs = activity.findViewById<MagicIndicator>(R.id.templateCategory).navigator as CommonNavigator
            assertEquals(listOf("Studio", "Nature"), (0 until tabs.adapter.count).map { (tabs.getPagerTitleView(it) as ClipPagerTitleView).text })
            assertEquals(listOf(false, false, true), (0 until 3).map { list.getChildAt(it).isSelected })
            list.getChildAt(0).performClick()
        }
        assertEquals(listOf("POST /v1/product_photo Bearer sk-test [image]"), requests)
        assertTrue(runBlocking { db.aiHistoryDao().getAllHistory() }.single().generateConfigJsonString.contains("\"templateId\":\"a1\""))
    }

    /** The restyle kit takes as many photos as its model allows and sends each under its own field. */
    @Test
    fun theRestyleKitSendsItsPhotoAndStyle() {
        startVendorServer()
        fillAIGraph { mapOf(RestylePhotoViewModel::class.java to RestylePhotoMavericksFactory.provider(RestylePhotoViewModelFactory.create({ app }, { it })).get()) }
        generate(RestylePhotoActivity::class.java, "restyle", """"imageInfo":{"source":{"platformFieldNames":["image","style"],"maxImageNum":2}}""", photo("room"), photo("style"))
        assertEquals(listOf("POST /v1/restyle Bearer sk-test [image, style]"), requests)
    }

    @Test
    fun theMixImageKitSendsItsPhotos() {
        startVendorServer()
        fillAIGraph { mapOf(MixImageViewModel::class.java to MixImageViewModelProvider.create(MixImageViewModelFactory.create({ app }, { it })).get()) }
        generate(MixImageActivity::class.java, "mix_image", """"imageInfo":{"source":{"platformFieldName":"images","maxImageNum":3}}""", photo("a"), photo("b"), photo("c"))
        assertEquals(listOf("POST /v1/mix_image Bearer sk-test [images, images, images]"), requests)
    }

    /**
     * The restyle kit's selection: a kit that takes one photo replaces it with the one picked, one
     * that takes several adds the picked ones; removing an index it lacks changes nothing.
     */
    @Test
    fun restyleReplacesASinglePhotoAndAddsToSeveral() {
        startVendorServer()
        fillAIGraph { mapOf(RestylePhotoViewModel::class.java to RestylePhotoMavericksFactory.provider(RestylePhotoViewModelFactory.create({ app }, { it })).get()) }
        val factory = AIModelDatabaseProvider.obtainComponent(app).viewModelFactories()[RestylePhotoViewModel::class.java] as RestylePhotoMavericksFactory
        fun selection(maxImageNum: Int, change: (RestylePhotoViewModel) -> Unit): List<String> {
            val argument = install("restyle", """"imageInfo":{"source":{"platformFieldName":"image","maxImageNum":$maxImageNum}}""", listOf(AIMediaInputFile(filePath = "a")))
            val viewModel = factory.createViewModel(RestylePhotoViewState(argument))
            idleUntil { withState(viewModel) { it.maxSelectImageNum } == maxImageNum }
            change(viewModel)
            idleUntil(300) { false }
            return withState(viewModel) { it.selectImageSavePathList }
        }
        assertEquals(listOf("b"), selection(1) { it.addImagePaths(listOf("b")) })
        assertEquals(listOf("a", "b", "c"), selection(3) { it.addImagePaths(listOf("b", "c")); it.removeImage(5) })
        assertEquals(listOf("b"), selection(3) { it.addImagePaths(listOf("b")); it.removeImage(0) })
    }
}
