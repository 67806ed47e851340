/*
 * Loads a TTS vendor config from JSON and turns the first model's "voice" setting into a list of
 * VoiceOption objects, which it caches in this object. loadTTSConfig reads the config on the IO
 * dispatcher. It prefers a config.json in the vendor directory's tts folder and otherwise uses the
 * bundled asset. loadVoiceOptions builds the list from that config, keeping only voices named in
 * the advertisement's enabledVoice list unless debug mode is on. loadVoiceOption finds one id in
 * that list.
 */
package com.fendevan.ai.ui.tts

import android.content.Context
import app.core.MediaApplication
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.widget.compose.VoiceOption
import app.common.CommonApplication
import com.fendevan.data.bean.ai.AIAppConfig
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

object TTSConfigHelper {

    /**
     * Null until the first successful load. Once set, even to an empty list, it is returned for
     * the rest of the process, so later changes to the config or to enabledVoice are not seen.
     */
    private var voiceOptions: List<VoiceOption>? = null

    private suspend fun Context.loadTTSConfig(): AIAppConfig = withContext(Dispatchers.IO) {
        val gson = MediaApplication.getApplication().lazyNumberGson

        val vendorName = "VNFlow"
        val vendorDirPath = AIVendorPaths.getVendorDirPath(vendorName)
        val dstDir = vendorDirPath + File.separator + "tts"

        val fileName = "config.json"

        // The resolved path is vendorDirPath/tts/config.json.
        val dstFile = File(dstDir, fileName)
        // Prefer a local copy of the config, otherwise fall back to the bundled asset
        val fileIns = try {
            when {
                dstFile.exists() -> {
                    Logger.instance.info("Loading TTS config from local: ${dstFile.absolutePath}")
                    FileInputStream(dstFile).use { fileIn ->
                        InputStreamReader(fileIn).use {
                            gson.fromJson(it, AIAppConfig::class.java)
                        }
                    }
                }

                else -> {
                    Logger.instance.info("Loading TTS config from assets: aikits/$vendorName/tts/$fileName")
                    assets.open("aikits/$vendorName/tts/$fileName").use { fileIn ->
                        InputStreamReader(fileIn).use {
                            gson.fromJson(it, AIAppConfig::class.java)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.instance.error(e, "Failed to load TTS config")
            // Rethrowing lets the catch in loadVoiceOptions turn the failure into an empty list
            // that is not cached.
            throw e
        }

        fileIns
    }

    suspend fun Context.loadVoiceOption(voiceId: String): VoiceOption? {
        // Returns null when the list is empty or no entry has this id; ids are the option values.
        return loadVoiceOptions().find { it.id == voiceId }
    }

    suspend fun Context.loadVoiceOptions(): List<VoiceOption> = withContext(Dispatchers.IO) {
        try {
            // Returning early from withContext skips the config read and both repository lookups.
            voiceOptions?.let { return@withContext it }
            val config = loadTTSConfig()
            val voiceList = mutableListOf<VoiceOption>()

            val splashAdRepository =
                CommonApplication.getAppComponent(this@loadVoiceOptions).getSplashAdRepository()
            val debugPreference =
                CommonApplication.getAppComponent(this@loadVoiceOptions).getSessionRepository()
            // A missing ai section gives an empty list, so then only debug mode lets any voice
            // through.
            val enabledVoice = splashAdRepository
                .getAdvertisement()
                .ai
                ?.enabledVoice
                ?: emptyList()

            // 只取第一个模型的语音选项
            val model = config.models.firstOrNull()
            model?.settings?.firstOrNull { setting ->
                setting.id == "voice"
            }?.let { setting ->
                setting.voiceOptions.forEach { si ->
                    if (enabledVoice.contains(si.value) || debugPreference.isDebugEnabled()) {
                        // With enabledVoice ["a"] and options a and b, only a is added when debug
                        // is off; with debug on, both are added, each keyed by the same paramName.
                        voiceList.add(
                            VoiceOption(
                                id = si.value,
                                name = si.title.getName(this@loadVoiceOptions),
                                key = setting.paramName,
                                value = si.value,
                                thumbnailUrl = si.thumbnailUrl,
                                voicePreviewUrl = si.voicePreview.default,
                                settings = si.settings
                            )
                        )
                    }
                }
            }

            if (voiceList.isEmpty()) {
                Logger.instance.warn("No voice options found in config, returning empty list")
            }
            // An empty result is cached too, so later calls do not retry.
            voiceOptions = voiceList

            voiceList
        } catch (e: Exception) {
            Logger.instance.error(e, "Failed to load TTS voice options")
            // This path does not set the cache, so the next call tries the load again.
            emptyList()
        }
    }
}
