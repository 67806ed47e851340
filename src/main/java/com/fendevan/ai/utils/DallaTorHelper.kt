package com.fendevan.ai.utils

import android.content.Context
import android.text.TextUtils
import androidx.collection.LruCache
import app.core.MediaApplication
import app.ai.di.AIModelDatabaseProvider
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorApp
import com.fendevan.ai.component.model.AIVendorAppUI
import com.fendevan.ai.component.model.AIVendorAppUIConfig
import com.fendevan.ai.component.model.AIVendorCategory
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.ai.AIModelInfo
import java.io.File
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//这里是AI Kit的model相关的操作
object DallaTorHelper {

    /**
     * 目前支持的AI Kit枚举
     */
    enum class DallaTor {
        EnhancePortrait,
        ColorizeImage,
        RepairDamagedPhoto,
        UpscaleImage,
        CorrectLightImage,
        MakeIDPassportPhoto,
        ProductPhoto,
        ChangeBackGroup,
        RemoveObject,
        TextToImage,
        ImageToImage,
        TextToVideo,
        ImageToVideo,
        TextToSpeech,
        TextToMusic,
        TextToSoundEffect
    }

    enum class DallaTorWorkflow(val workflow: String) {
        Enhance("Enhance"),
        TextToImage("TextToImage"),
        Restyle("Restyle"),
        TTS("tts"),
        ImageToImage("ImageToImage"),
        TextToVideo("TextToVideo"),
        ImageToVideo("ImageToVideo"),
        MixImage("MixImage"),
        SantaCall("SantaCall"),
        HappyNewYear("HappyNewYear");

        companion object {
            /**
             * Exact, case-sensitive match against the wire value, so TTS matches only "tts".
             */
            fun findWorkflow(workflow: String): DallaTorWorkflow? {
                return entries.find {
                    it.workflow == workflow
                }
            }
        }
    }

    /**
     * Kits without an id here return "". parseDallaTor does not map every id back: "text_to_video"
     * and "image_to_video" parse to null.
     */
    fun DallaTor.getKitId(): String {
        return when (this) {
            DallaTor.EnhancePortrait -> "enhance_portrait"
            DallaTor.ColorizeImage -> "colorize"
            DallaTor.UpscaleImage -> "upscale"
            DallaTor.CorrectLightImage -> "correct_light_image"
            DallaTor.MakeIDPassportPhoto -> "id_photo"
            DallaTor.ProductPhoto -> "product_photo"
            DallaTor.ChangeBackGroup -> "remove_bg"
            DallaTor.TextToImage -> "text_to_image"
            DallaTor.ImageToImage -> "image_edit"
            DallaTor.TextToVideo -> "text_to_video"
            DallaTor.ImageToVideo -> "image_to_video"
            else -> ""
        }
    }

    private var currentVendor: AIVendor? = null

    /**
     * Holds at most 10 kit UI configs, keyed by kit id; the least recently used entry is dropped
     * first.
     */
    private val vendorAppUiCache = LruCache<String, AIVendorAppUI>(10)

    /**
     * "VNFlow" is served from the local config; any other id is looked up through the market
     * manager. The VNFlow result is a copy, so reassigning its fields does not change the cached
     * vendor.
     */
    suspend fun getAIVendor(aiVendorId: String): AIVendor? {
        return if (aiVendorId == "VNFlow") {
            getVNFlowAiVendor(MediaApplication.getApplication())?.copy()
        } else {
            marketManager.findVendor(aiVendorId)
        }
    }

    /**
     * Exhaustive over DallaTor, so a new kit must get a title here before it compiles. The same holds
     * for the icon and guide text below.
     */
    val DallaTor.KitTitleRes: Int
        get() {
            return when (this) {
                DallaTor.EnhancePortrait -> R.string.ai_kit_enhance_portrait
                DallaTor.ColorizeImage -> R.string.ai_kit_colorize_image
                DallaTor.RepairDamagedPhoto -> R.string.ai_kit_repair_damaged_photo
                DallaTor.UpscaleImage -> R.string.ai_kit_upscale_image
                DallaTor.CorrectLightImage -> R.string.ai_kit_correct_light_image
                DallaTor.MakeIDPassportPhoto -> R.string.ai_kit_make_id_passport_photo
                DallaTor.ProductPhoto -> R.string.ai_kit_product_photo
                DallaTor.ChangeBackGroup -> R.string.ai_kit_change_background
                DallaTor.RemoveObject -> R.string.ai_kit_remove_object
                DallaTor.TextToImage -> R.string.ai_kit_text_to_image
                DallaTor.ImageToImage -> R.string.ai_kit_image_to_image
                DallaTor.TextToVideo -> R.string.ai_kit_text_to_video
                DallaTor.ImageToVideo -> R.string.ai_kit_image_to_video
                DallaTor.TextToSpeech -> R.string.ai_kit_text_to_speech
                DallaTor.TextToMusic -> R.string.ai_kit_text_to_music
                DallaTor.TextToSoundEffect -> R.string.ai_kit_text_to_sound_effect
            }
        }

    val DallaTor.KitIconRes: Int
        get() {
            return when (this) {
                DallaTor.EnhancePortrait -> R.drawable.ai_ic_kit_enhance_portrait
                DallaTor.ColorizeImage -> R.drawable.ai_ic_kit_colorize_image
                DallaTor.RepairDamagedPhoto -> R.drawable.ai_ic_kit_repait_damaged_photos
                DallaTor.UpscaleImage -> R.drawable.ai_ic_kit_upscale_image
                DallaTor.CorrectLightImage -> R.drawable.ai_ic_kit_correct_light_image
                DallaTor.MakeIDPassportPhoto -> R.drawable.ai_ic_kit_make_id_passport_photo
                DallaTor.ProductPhoto -> R.drawable.ai_ic_kit_product_photo
                DallaTor.ChangeBackGroup -> R.drawable.ai_ic_kit_change_background
                DallaTor.RemoveObject -> R.drawable.ai_ic_kit_remove_object
                DallaTor.TextToImage -> R.drawable.ai_ic_kit_text_to_image
                DallaTor.ImageToImage -> R.drawable.ai_ic_kit_inpaint
                DallaTor.TextToVideo -> R.drawable.ai_ic_kit_text_to_image
                DallaTor.ImageToVideo -> R.drawable.ai_ic_kit_image_to_video
                DallaTor.TextToSpeech -> R.drawable.ai_ic_kit_text_to_speech
                DallaTor.TextToMusic -> R.drawable.ai_ic_kit_text_to_music
                DallaTor.TextToSoundEffect -> R.drawable.ai_ic_kit_text_to_sound_effect
            }
        }

    /**
     * Only RemoveObject reaches the else branch, and it gets an empty list. A new kit would fall
     * into it silently instead of failing to compile.
     */
    val DallaTor.KitGuideImages: List<Int>
        get() {
            return when (this) {
                DallaTor.EnhancePortrait -> listOf(
                    R.drawable.ic_guide_enhance_portrait_1,
                    R.drawable.ic_guide_enhance_portrait_2,
                    R.drawable.ic_guide_enhance_portrait_3,
                )

                DallaTor.ColorizeImage -> listOf(
                    R.drawable.ic_guide_colorize_3, R.drawable.ic_guide_colorize_1, R.drawable.ic_guide_colorize_2
                )

                DallaTor.RepairDamagedPhoto -> listOf(R.drawable.ai_ic_kit_repait_damaged_photos)
                DallaTor.UpscaleImage -> listOf(
                    R.drawable.ic_guide_upscale_3,
                    R.drawable.ic_guide_upscale_2,
                    R.drawable.ic_guide_upscale_1,
                )

                DallaTor.CorrectLightImage -> listOf(
                    R.drawable.ic_guide_correct_light_1, R.drawable.ic_guide_correct_light_2, R.drawable.ic_guide_correct_light_3
                )

                DallaTor.MakeIDPassportPhoto -> listOf(
                    R.drawable.ic_guide_id_photo_2, R.drawable.ic_guide_id_photo_1, R.drawable.ic_guide_id_photo_3
                )

                DallaTor.ProductPhoto -> listOf(
                    R.drawable.ic_guide_product_photo_1,
                    R.drawable.ic_guide_product_photo_2,
                    R.drawable.ic_guide_product_photo_3,
                )

                DallaTor.ChangeBackGroup -> listOf(R.drawable.ai_ic_kit_change_background)
                DallaTor.TextToImage -> listOf(
                    R.drawable.ic_guide_text_to_image_1,
                    R.drawable.ic_guide_text_to_image_2,
                    R.drawable.ic_guide_text_to_image_3,
                )

                DallaTor.ImageToImage -> listOf(
                    R.drawable.ic_guide_inpaint_1,
                    R.drawable.ic_guide_inpaint_2,
                    R.drawable.ic_guide_inpaint_3,
                )

                DallaTor.TextToVideo -> listOf(R.drawable.ai_ic_kit_text_to_image)
                DallaTor.ImageToVideo -> listOf(R.drawable.ai_ic_kit_image_to_video)
                DallaTor.TextToSpeech -> listOf(R.drawable.ai_ic_kit_text_to_speech)
                DallaTor.TextToMusic -> listOf(R.drawable.ai_ic_kit_text_to_music)
                DallaTor.TextToSoundEffect -> listOf(R.drawable.ai_ic_kit_text_to_sound_effect)
                else -> listOf()
            }
        }

    val DallaTor.KitGuideTextRes: Int
        get() {
            return when (this) {
                DallaTor.EnhancePortrait -> R.string.ai_guide_enhance_portrait
                DallaTor.ColorizeImage -> R.string.ai_guide_colorize
                DallaTor.RepairDamagedPhoto -> R.string.ai_guide_undo
                DallaTor.UpscaleImage -> R.string.ai_guide_upscale
                DallaTor.CorrectLightImage -> R.string.ai_guide_correct_light_image
                DallaTor.MakeIDPassportPhoto -> R.string.ai_guide_id_photo
                DallaTor.ProductPhoto -> R.string.ai_guide_product_photo
                DallaTor.ChangeBackGroup -> R.string.ai_guide_undo
                DallaTor.RemoveObject -> R.string.ai_guide_undo
                DallaTor.TextToImage -> R.string.ai_guide_text_to_image
                DallaTor.ImageToImage -> R.string.ai_guide_inpaint
                DallaTor.TextToVideo -> R.string.ai_guide_undo
                DallaTor.ImageToVideo -> R.string.ai_guide_undo
                DallaTor.TextToSpeech -> R.string.ai_guide_undo
                DallaTor.TextToMusic -> R.string.ai_guide_undo
                DallaTor.TextToSoundEffect -> R.string.ai_guide_undo
            }
        }

    /**
     * Inverse of getKitId for the kits that have a route; any other string gives null.
     */
    fun String.parseDallaTor(): DallaTor? {
        return when (this) {
            "colorize" -> DallaTor.ColorizeImage
            "enhance_portrait" -> DallaTor.EnhancePortrait
            "image_edit" -> DallaTor.ImageToImage
            "id_photo" -> DallaTor.MakeIDPassportPhoto
            "product_photo" -> DallaTor.ProductPhoto
            "text_to_image" -> DallaTor.TextToImage
            "upscale" -> DallaTor.UpscaleImage
            "remove_bg" -> DallaTor.ChangeBackGroup
            "correct_light_image" -> DallaTor.CorrectLightImage
            else -> null
        }
    }

    private fun DallaTor.getKitRoute(): String {
        return when (this) {
            DallaTor.ColorizeImage -> "/ai/enhance_photo"
            DallaTor.EnhancePortrait -> "/ai/enhance_photo"
            DallaTor.ImageToImage -> "/ai/image_to_photo"
            DallaTor.MakeIDPassportPhoto -> "ai/id_photo"
            DallaTor.ProductPhoto -> "ai/product_photo"
            DallaTor.TextToImage -> "/ai/text_to_photo"
            DallaTor.UpscaleImage -> "/ai/enhance_photo"
            DallaTor.RepairDamagedPhoto -> "/ai/enhance_photo"
            DallaTor.CorrectLightImage -> "/ai/enhance_photo"
            else -> ""
        }
    }

    /**
     * Once a load succeeds, the vendor is cached for the life of the process. Later calls return
     * it without reading disk, so a config downloaded afterwards is not seen. A failed load is not
     * cached, so the next call tries again.
     */
    suspend fun getVNFlowAiVendor(context: Context): AIVendor? = withContext(Dispatchers.IO) {
        if (currentVendor != null) {
            return@withContext currentVendor
        }
        val dstDir = AIVendorPaths.getVendorDirPath("VNFlow")
        val file = File(dstDir, "config.json")
        val gson = MediaApplication.getApplication().lazyNumberGson
        try {
            // A downloaded config.json in the vendor directory takes precedence over the copy
            // bundled in assets.
            val vendorConfig = if (file.exists()) {
                file.inputStream().use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        gson.fromJson(reader, AIVendor::class.java)
                    }
                }
            } else {
                context.assets.open("aikits/VNFlow/config.json").use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        gson.fromJson(reader, AIVendor::class.java)
                    }
                }
            }
            currentVendor = vendorConfig
            return@withContext currentVendor
        } catch (e: Exception) {
            //ignore
        }
        return@withContext null
    }

    /**
     * Only the English localized UI is returned and cached. Null results are not cached, so a
     * missing or broken ui.json is read again on every call.
     */
    suspend fun getDallaTorUiConfig(dallaTorId: String): AIVendorAppUI? = withContext(Dispatchers.IO) {
        val cache = vendorAppUiCache[dallaTorId]
        if (cache != null) {
            return@withContext cache
        }
        val dstDir = AIVendorPaths.getVendorDirPath("VNFlow")
        val dallaTorDir = dstDir + File.separator + dallaTorId
        val file = File(dallaTorDir, "ui.json")
        val gson = MediaApplication.getApplication().lazyNumberGson
        return@withContext try {
            val dallaTorUIConfig = if (file.exists()) {
                file.inputStream().use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        gson.fromJson(reader, AIVendorAppUIConfig::class.java)
                    }
                }
            } else {
                // The bundled fallback path is keyed by kit id, for example
                // "aikits/VNFlow/upscale/ui.json".
                MediaApplication.getApplication().assets.open("aikits/VNFlow/$dallaTorId/ui.json").use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        gson.fromJson(reader, AIVendorAppUIConfig::class.java)
                    }
                }
            }
            val uiConfig = dallaTorUIConfig?.localized?.en
            if (uiConfig != null) {
                vendorAppUiCache.put(dallaTorId, uiConfig)
            }
            uiConfig
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns an empty list when the VNFlow vendor cannot be loaded or has no categories.
     */
    suspend fun getDallaTorCategoryWithKitsList(context: Context): List<AIVendorCategory> =
        withContext(Dispatchers.IO) {
            val vendor = getVNFlowAiVendor(context)
            vendor?.categories ?: emptyList()
        }

    /**
     * A non-empty workflow always decides the route. An unknown workflow gives "" and does not
     * fall back to the id. Without a workflow, the id is parsed as a kit id, and ids with no route
     * give "".
     */
    val AIVendorApp.appRoute: String
        get() {
            return if (!TextUtils.isEmpty(workflow)) {
                workflow.let {
                    DallaTorWorkflow.findWorkflow(it)?.workflowRoute
                }.orEmpty()
            } else {
                id.parseDallaTor()?.getKitRoute().orEmpty()
            }
        }

    /**
     * Exhaustive when: adding a workflow entry will not compile until it gets a route here.
     */
    private val DallaTorWorkflow.workflowRoute: String
        get() {
            return when (this) {
                DallaTorWorkflow.Enhance -> "/ai/enhance_photo"
                DallaTorWorkflow.TextToImage -> "/ai/text_to_photo"
                DallaTorWorkflow.ImageToImage -> "/ai/image_to_photo"
                DallaTorWorkflow.TextToVideo -> "/ai/text_to_video"
                DallaTorWorkflow.ImageToVideo -> "/ai/image_to_video"
                DallaTorWorkflow.Restyle -> "/ai/restyle"
                DallaTorWorkflow.MixImage -> "/ai/mix_image"
                DallaTorWorkflow.TTS -> "/ai/tts"
                DallaTorWorkflow.SantaCall -> "/ai/santa_call"
                DallaTorWorkflow.HappyNewYear -> "/ai/greet"
            }
        }

    /**
     * The folder is named by vendor and revision, then app. For example ("/data/ai", "VNFlow", 3,
     * "upscale") gives "/data/ai/VNFlow_v3/upscale" on a "/" separator.
     */
    fun buildModelFolderPath(aiFolderPath: String, vendorId: String, revision: Int, appId: String): String {
        return aiFolderPath + File.separator + vendorId + "_v" + revision + File.separator + appId
    }

    fun getModelFolderPath(aiFolderPath: String, modelInfo: AIModelInfo): String {
        val vendorId = modelInfo.vendorID
        val modelVersion = modelInfo.revision
        val modelName = modelInfo.appID
        return buildModelFolderPath(aiFolderPath, vendorId, modelVersion, modelName)
    }

    /**
     * Draft AI data lives in "<draftSavePath>/AI". copyAIConfigToDraftFolder builds the same
     * prefix by hand.
     */
    fun getDraftAIFolder(draftSavePath: String): String {
        return draftSavePath + File.separator + "AI"
    }

    suspend fun copyAIConfigToDraftFolder(modelInfo: AIModelInfo, draftSavePath: String): Boolean =
        withContext(Dispatchers.IO) {
            val tag = AIVendorPaths.getVendorTag("VNFlow", modelInfo.revision)
            val downloadRootDir = AIVendorPaths.getDownloadRoot() + tag
            val configSrcPath = File(downloadRootDir, "config.json").path
            val draftAIFolder = draftSavePath + File.separator + "AI" + File.separator + tag
            StoragePathUtils.copyFileTo(configSrcPath, draftAIFolder)
            val modelSrc = File(downloadRootDir, modelInfo.appID).path
            val draftModelFolder = draftAIFolder + File.separator + modelInfo.appID
            // The Boolean returned is the result of this directory copy.
            StoragePathUtils.copyDirectory(modelSrc, draftModelFolder)
        }

    /**
     * Resolved on the first lookup of a vendor other than VNFlow.
     */
    private val marketManager by lazy {
        AIModelDatabaseProvider.obtainComponent(MediaApplication.getApplication()).getVNFlowAIMarketManager()
    }
}
