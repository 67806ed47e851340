/*
 * Maps each AI kit and workflow to its ids, string and drawable resources, guide images and
 * navigation routes, and loads the "VNFlow" vendor configuration and per-kit UI configuration from
 * JSON. Each JSON load prefers a file in the downloaded vendor directory and falls back to the
 * copy bundled in the app's assets, parsing on the IO dispatcher. The parsed vendor and UI configs
 * are memoised in this object's own state, so later calls skip the file read. Routes for a vendor
 * app are chosen first by its workflow string and otherwise by parsing its id into a kit. Path
 * helpers build model and draft folders from a vendor id, revision and app id, and copy a model's
 * config and folder into a draft.
 */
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
object AIKitHelper {

    /**
     * 目前支持的AI Kit枚举
     */
    enum class AIKit {
        /**
         * Only the kits with a branch in getKitId map to a non-empty id; the rest get "".
         */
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

    /**
     * Each workflow string equals the constant's name, except TTS, which uses lowercase "tts".
     */
    enum class AIKitWorkflow(val workflow: String) {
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
             * Matching is exact and case-sensitive, so "TTS" finds nothing and yields null; any
             * unknown string also gives null.
             */
            fun findWorkflow(workflow: String): AIKitWorkflow? {
                return entries.find {
                    it.workflow == workflow
                }
            }
        }
    }

    /**
     * Kits without a branch here (RepairDamagedPhoto, RemoveObject and the audio kits) return an
     * empty string. The ids are the same strings parseAIKit reads back, so "upscale" round-trips
     * to UpscaleImage.
     */
    fun AIKit.getKitId(): String {
        return when (this) {
            AIKit.EnhancePortrait -> "enhance_portrait"
            AIKit.ColorizeImage -> "colorize"
            AIKit.UpscaleImage -> "upscale"
            AIKit.CorrectLightImage -> "correct_light_image"
            AIKit.MakeIDPassportPhoto -> "id_photo"
            AIKit.ProductPhoto -> "product_photo"
            AIKit.ChangeBackGroup -> "remove_bg"
            AIKit.TextToImage -> "text_to_image"
            AIKit.ImageToImage -> "image_edit"
            AIKit.TextToVideo -> "text_to_video"
            AIKit.ImageToVideo -> "image_to_video"
            else -> ""
        }
    }

    /**
     * Set on the first successful load in getVNFlowAiVendor and then returned by every later call;
     * nothing in this object clears it.
     */
    private var currentVendor: AIVendor? = null

    /**
     * Keyed by kit id and holding at most 10 UI configs; the least recently used entry is evicted
     * when an eleventh is added.
     */
    private val vendorAppUiCache = LruCache<String, AIVendorAppUI>(10)

    /**
     * Only the literal id "VNFlow" is served from the local config; any other id is looked up
     * through the market manager.
     */
    suspend fun getAIVendor(aiVendorId: String): AIVendor? {
        return if (aiVendorId == "VNFlow") {
            // Hands out copy() of the memoised vendor rather than the object kept in
            // currentVendor; null when the config could not be loaded.
            getVNFlowAiVendor(MediaApplication.getApplication())?.copy()
        } else {
            marketManager.findVendor(aiVendorId)
        }
    }

    /**
     * Every kit has a branch, so adding a constant to AIKit makes this when fail to compile until
     * a title is added.
     */
    val AIKit.KitTitleRes: Int
        get() {
            return when (this) {
                AIKit.EnhancePortrait -> R.string.ai_kit_enhance_portrait
                AIKit.ColorizeImage -> R.string.ai_kit_colorize_image
                AIKit.RepairDamagedPhoto -> R.string.ai_kit_repair_damaged_photo
                AIKit.UpscaleImage -> R.string.ai_kit_upscale_image
                AIKit.CorrectLightImage -> R.string.ai_kit_correct_light_image
                AIKit.MakeIDPassportPhoto -> R.string.ai_kit_make_id_passport_photo
                AIKit.ProductPhoto -> R.string.ai_kit_product_photo
                AIKit.ChangeBackGroup -> R.string.ai_kit_change_background
                AIKit.RemoveObject -> R.string.ai_kit_remove_object
                AIKit.TextToImage -> R.string.ai_kit_text_to_image
                AIKit.ImageToImage -> R.string.ai_kit_image_to_image
                AIKit.TextToVideo -> R.string.ai_kit_text_to_video
                AIKit.ImageToVideo -> R.string.ai_kit_image_to_video
                AIKit.TextToSpeech -> R.string.ai_kit_text_to_speech
                AIKit.TextToMusic -> R.string.ai_kit_text_to_music
                AIKit.TextToSoundEffect -> R.string.ai_kit_text_to_sound_effect
            }
        }

    /**
     * TextToVideo reuses the text-to-image icon.
     */
    val AIKit.KitIconRes: Int
        get() {
            return when (this) {
                AIKit.EnhancePortrait -> R.drawable.ai_ic_kit_enhance_portrait
                AIKit.ColorizeImage -> R.drawable.ai_ic_kit_colorize_image
                AIKit.RepairDamagedPhoto -> R.drawable.ai_ic_kit_repait_damaged_photos
                AIKit.UpscaleImage -> R.drawable.ai_ic_kit_upscale_image
                AIKit.CorrectLightImage -> R.drawable.ai_ic_kit_correct_light_image
                AIKit.MakeIDPassportPhoto -> R.drawable.ai_ic_kit_make_id_passport_photo
                AIKit.ProductPhoto -> R.drawable.ai_ic_kit_product_photo
                AIKit.ChangeBackGroup -> R.drawable.ai_ic_kit_change_background
                AIKit.RemoveObject -> R.drawable.ai_ic_kit_remove_object
                AIKit.TextToImage -> R.drawable.ai_ic_kit_text_to_image
                AIKit.ImageToImage -> R.drawable.ai_ic_kit_inpaint
                AIKit.TextToVideo -> R.drawable.ai_ic_kit_text_to_image
                AIKit.ImageToVideo -> R.drawable.ai_ic_kit_image_to_video
                AIKit.TextToSpeech -> R.drawable.ai_ic_kit_text_to_speech
                AIKit.TextToMusic -> R.drawable.ai_ic_kit_text_to_music
                AIKit.TextToSoundEffect -> R.drawable.ai_ic_kit_text_to_sound_effect
            }
        }

    /**
     * Lists keep the order written, which is not always numeric order; RemoveObject has no branch
     * and falls to the else, giving an empty list.
     */
    val AIKit.KitGuideImages: List<Int>
        get() {
            return when (this) {
                AIKit.EnhancePortrait -> listOf(
                    R.drawable.ic_guide_enhance_portrait_1,
                    R.drawable.ic_guide_enhance_portrait_2,
                    R.drawable.ic_guide_enhance_portrait_3,
                )

                // Colorize shows guide 3 first, then 1 and 2.
                AIKit.ColorizeImage -> listOf(
                    R.drawable.ic_guide_colorize_3, R.drawable.ic_guide_colorize_1, R.drawable.ic_guide_colorize_2
                )

                AIKit.RepairDamagedPhoto -> listOf(R.drawable.ai_ic_kit_repait_damaged_photos)
                AIKit.UpscaleImage -> listOf(
                    R.drawable.ic_guide_upscale_3,
                    R.drawable.ic_guide_upscale_2,
                    R.drawable.ic_guide_upscale_1,
                )

                AIKit.CorrectLightImage -> listOf(
                    R.drawable.ic_guide_correct_light_1, R.drawable.ic_guide_correct_light_2, R.drawable.ic_guide_correct_light_3
                )

                AIKit.MakeIDPassportPhoto -> listOf(
                    R.drawable.ic_guide_id_photo_2, R.drawable.ic_guide_id_photo_1, R.drawable.ic_guide_id_photo_3
                )

                AIKit.ProductPhoto -> listOf(
                    R.drawable.ic_guide_product_photo_1,
                    R.drawable.ic_guide_product_photo_2,
                    R.drawable.ic_guide_product_photo_3,
                )

                AIKit.ChangeBackGroup -> listOf(R.drawable.ai_ic_kit_change_background)
                AIKit.TextToImage -> listOf(
                    R.drawable.ic_guide_text_to_image_1,
                    R.drawable.ic_guide_text_to_image_2,
                    R.drawable.ic_guide_text_to_image_3,
                )

                AIKit.ImageToImage -> listOf(
                    R.drawable.ic_guide_inpaint_1,
                    R.drawable.ic_guide_inpaint_2,
                    R.drawable.ic_guide_inpaint_3,
                )

                AIKit.TextToVideo -> listOf(R.drawable.ai_ic_kit_text_to_image)
                AIKit.ImageToVideo -> listOf(R.drawable.ai_ic_kit_image_to_video)
                AIKit.TextToSpeech -> listOf(R.drawable.ai_ic_kit_text_to_speech)
                AIKit.TextToMusic -> listOf(R.drawable.ai_ic_kit_text_to_music)
                AIKit.TextToSoundEffect -> listOf(R.drawable.ai_ic_kit_text_to_sound_effect)
                else -> listOf()
            }
        }

    /**
     * Kits without a dedicated guide text all share R.string.ai_guide_undo.
     */
    val AIKit.KitGuideTextRes: Int
        get() {
            return when (this) {
                AIKit.EnhancePortrait -> R.string.ai_guide_enhance_portrait
                AIKit.ColorizeImage -> R.string.ai_guide_colorize
                AIKit.RepairDamagedPhoto -> R.string.ai_guide_undo
                AIKit.UpscaleImage -> R.string.ai_guide_upscale
                AIKit.CorrectLightImage -> R.string.ai_guide_correct_light_image
                AIKit.MakeIDPassportPhoto -> R.string.ai_guide_id_photo
                AIKit.ProductPhoto -> R.string.ai_guide_product_photo
                AIKit.ChangeBackGroup -> R.string.ai_guide_undo
                AIKit.RemoveObject -> R.string.ai_guide_undo
                AIKit.TextToImage -> R.string.ai_guide_text_to_image
                AIKit.ImageToImage -> R.string.ai_guide_inpaint
                AIKit.TextToVideo -> R.string.ai_guide_undo
                AIKit.ImageToVideo -> R.string.ai_guide_undo
                AIKit.TextToSpeech -> R.string.ai_guide_undo
                AIKit.TextToMusic -> R.string.ai_guide_undo
                AIKit.TextToSoundEffect -> R.string.ai_guide_undo
            }
        }

    /**
     * Inverse of getKitId for the nine ids listed; any other string, including "", returns null.
     */
    fun String.parseAIKit(): AIKit? {
        return when (this) {
            "colorize" -> AIKit.ColorizeImage
            "enhance_portrait" -> AIKit.EnhancePortrait
            "image_edit" -> AIKit.ImageToImage
            "id_photo" -> AIKit.MakeIDPassportPhoto
            "product_photo" -> AIKit.ProductPhoto
            "text_to_image" -> AIKit.TextToImage
            "upscale" -> AIKit.UpscaleImage
            "remove_bg" -> AIKit.ChangeBackGroup
            "correct_light_image" -> AIKit.CorrectLightImage
            else -> null
        }
    }

    /**
     * Several kits share the enhance-photo screen. Kits without a branch return "", which appRoute
     * passes on unchanged.
     */
    private fun AIKit.getKitRoute(): String {
        return when (this) {
            AIKit.ColorizeImage -> "/ai/enhance_photo"
            AIKit.EnhancePortrait -> "/ai/enhance_photo"
            AIKit.ImageToImage -> "/ai/image_to_photo"
            AIKit.MakeIDPassportPhoto -> "ai/id_photo"
            AIKit.ProductPhoto -> "ai/product_photo"
            AIKit.TextToImage -> "/ai/text_to_photo"
            AIKit.UpscaleImage -> "/ai/enhance_photo"
            AIKit.RepairDamagedPhoto -> "/ai/enhance_photo"
            AIKit.CorrectLightImage -> "/ai/enhance_photo"
            else -> ""
        }
    }

    /**
     * Returns the memoised vendor without touching disk once one has been loaded.
     */
    suspend fun getVNFlowAiVendor(context: Context): AIVendor? = withContext(Dispatchers.IO) {
        if (currentVendor != null) {
            return@withContext currentVendor
        }
        // A downloaded config.json in the vendor directory takes priority over the bundled asset.
        val dstDir = AIVendorPaths.getVendorDirPath("VNFlow")
        val file = File(dstDir, "config.json")
        val gson = MediaApplication.getApplication().lazyNumberGson
        try {
            val vendorConfig = if (file.exists()) {
                file.inputStream().use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        gson.fromJson(reader, AIVendor::class.java)
                    }
                }
            } else {
                // Used only when no downloaded config exists; the asset path is fixed under
                // aikits/VNFlow.
                context.assets.open("aikits/VNFlow/config.json").use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        gson.fromJson(reader, AIVendor::class.java)
                    }
                }
            }
            // Only a parse that completes without throwing is memoised; on an exception
            // currentVendor keeps its old value and the method returns null.
            currentVendor = vendorConfig
            return@withContext currentVendor
        } catch (e: Exception) {
            //ignore
        }
        // Reached only when reading or parsing threw; a later call tries the load again.
        return@withContext null
    }

    /**
     * Same download-then-asset fallback as getVNFlowAiVendor, but per kit: the file is ui.json
     * inside a subfolder named by dallaTorId.
     */
    suspend fun getAIKitUiConfig(dallaTorId: String): AIVendorAppUI? = withContext(Dispatchers.IO) {
        val cache = vendorAppUiCache[dallaTorId]
        if (cache != null) {
            return@withContext cache
        }
        val dstDir = AIVendorPaths.getVendorDirPath("VNFlow")
        val aiKitDir = dstDir + File.separator + dallaTorId
        val file = File(aiKitDir, "ui.json")
        val gson = MediaApplication.getApplication().lazyNumberGson
        return@withContext try {
            // A kit folder missing from disk falls back to aikits/VNFlow/<dallaTorId>/ui.json in
            // the assets.
            val aiKitUIConfig = if (file.exists()) {
                file.inputStream().use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        gson.fromJson(reader, AIVendorAppUIConfig::class.java)
                    }
                }
            } else {
                MediaApplication.getApplication().assets.open("aikits/VNFlow/$dallaTorId/ui.json").use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        gson.fromJson(reader, AIVendorAppUIConfig::class.java)
                    }
                }
            }
            // Only the English localisation is taken; other languages in the file are ignored.
            val uiConfig = aiKitUIConfig?.localized?.en
            // Null results are not cached, so a missing or incomplete config is read again on the
            // next call.
            if (uiConfig != null) {
                vendorAppUiCache.put(dallaTorId, uiConfig)
            }
            uiConfig
        } catch (e: Exception) {
            // Any read or parse failure, including a missing asset, becomes null instead of
            // propagating.
            null
        }
    }

    /**
     * Empty when the vendor config could not be loaded or has no categories.
     */
    suspend fun getAIKitCategoryWithKitsList(context: Context): List<AIVendorCategory> =
        withContext(Dispatchers.IO) {
            val vendor = getVNFlowAiVendor(context)
            vendor?.categories ?: emptyList()
        }

    /**
     * Example: workflow "tts" finds TTS and gives "/ai/tts". With an empty workflow and id
     * "upscale", the id parses to UpscaleImage and gives "/ai/enhance_photo".
     */
    val AIVendorApp.appRoute: String
        get() {
            // A non-empty but unrecognised workflow gives "" and does not fall back to the id.
            return if (!TextUtils.isEmpty(workflow)) {
                workflow.let {
                    AIKitWorkflow.findWorkflow(it)?.workflowRoute
                }.orEmpty()
            } else {
                id.parseAIKit()?.getKitRoute().orEmpty()
            }
        }

    /**
     * Covers every workflow constant, so each recognised workflow has a route.
     */
    private val AIKitWorkflow.workflowRoute: String
        get() {
            return when (this) {
                AIKitWorkflow.Enhance -> "/ai/enhance_photo"
                AIKitWorkflow.TextToImage -> "/ai/text_to_photo"
                AIKitWorkflow.ImageToImage -> "/ai/image_to_photo"
                AIKitWorkflow.TextToVideo -> "/ai/text_to_video"
                AIKitWorkflow.ImageToVideo -> "/ai/image_to_video"
                AIKitWorkflow.Restyle -> "/ai/restyle"
                AIKitWorkflow.MixImage -> "/ai/mix_image"
                AIKitWorkflow.TTS -> "/ai/tts"
                AIKitWorkflow.SantaCall -> "/ai/santa_call"
                AIKitWorkflow.HappyNewYear -> "/ai/greet"
            }
        }

    /**
     * Example: ("/data/ai", "VNFlow", 3, "colorize") with "/" as the separator gives
     * "/data/ai/VNFlow_v3/colorize".
     */
    fun buildModelFolderPath(aiFolderPath: String, vendorId: String, revision: Int, appId: String): String {
        return aiFolderPath + File.separator + vendorId + "_v" + revision + File.separator + appId
    }

    /**
     * Reads the vendor id, revision and app id from the model info and passes them on in the order
     * buildModelFolderPath expects.
     */
    fun getModelFolderPath(aiFolderPath: String, modelInfo: AIModelInfo): String {
        val vendorId = modelInfo.vendorID
        val modelVersion = modelInfo.revision
        val modelName = modelInfo.appID
        return buildModelFolderPath(aiFolderPath, vendorId, modelVersion, modelName)
    }

    /**
     * Same "AI" subfolder that copyAIConfigToDraftFolder writes into.
     */
    fun getDraftAIFolder(draftSavePath: String): String {
        return draftSavePath + File.separator + "AI"
    }

    /**
     * Copies the revision's config.json and the model's app folder from the download root into
     * draftSavePath/AI/<tag>.
     */
    suspend fun copyAIConfigToDraftFolder(modelInfo: AIModelInfo, draftSavePath: String): Boolean =
        withContext(Dispatchers.IO) {
            // The tag is derived from the fixed vendor "VNFlow" and the model's revision, so
            // different revisions land in separate draft folders.
            val tag = AIVendorPaths.getVendorTag("VNFlow", modelInfo.revision)
            val downloadRootDir = AIVendorPaths.getDownloadRoot() + tag
            val configSrcPath = File(downloadRootDir, "config.json").path
            val draftAIFolder = draftSavePath + File.separator + "AI" + File.separator + tag
            // The result of this config copy is not returned; the Boolean comes only from the
            // directory copy below.
            StoragePathUtils.copyFileTo(configSrcPath, draftAIFolder)
            val modelSrc = File(downloadRootDir, modelInfo.appID).path
            val draftModelFolder = draftAIFolder + File.separator + modelInfo.appID
            // The model folder sits beside the config inside the tagged draft folder, keeping the
            // source layout.
            StoragePathUtils.copyDirectory(modelSrc, draftModelFolder)
        }

    /**
     * Built on first access, which is the first getAIVendor call with an id other than "VNFlow".
     */
    private val marketManager by lazy {
        AIModelDatabaseProvider.obtainComponent(MediaApplication.getApplication()).getVNFlowAIMarketManager()
    }
}
