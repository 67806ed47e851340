/*
 * Opens a vendor's installed AI app by reading the app's folder into an AIAppConfigArgument and
 * routing to the app's screen. routerToAppByVendor is the entry point: it checks install state and
 * usability, builds the argument on the IO dispatcher, then calls openAIApp on the main
 * dispatcher. openAIApp copies the call's inputs into the argument and either launches the screen
 * through a result launcher or starts the router request. A non-null RouterError reports which
 * check stopped the flow.
 */
package com.fendevan.ai.ui.market.helper

import android.net.Uri
import com.didi.drouter.store.RouterStore
import router.ServiceLocator
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.data.bean.ai.AIAppConfig
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.data.bean.ai.AIReturnMode
import com.fendevan.core.util.StoragePathUtils
import app.core.MediaApplication
import logging.Logger
import app.storage.AIMarketMmkv
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UseAIVendorAppRouterHelper {

    // Builds the argument from the app's folder inside the vendor's install directory
    suspend fun generateAIAppConfigArgument(
        aiVendor: AIVendor,
        aiVendorAppId: String,
        vendorModelId: String? = null
    ): AIAppConfigArgument? = withContext(Dispatchers.IO) {
        // The folder name is the app id itself, and the same id becomes dallaTorId, which
        // openAIApp later uses to find the app in the vendor.
        val vendorAppDir = AIVendorPaths.getVendorDirPath(aiVendor.id) + File.separator + aiVendorAppId
        generateAIAppConfigArgumentByDir(aiVendor, vendorAppDir, aiVendorAppId, vendorModelId)
    }

    // Returns null when the config, request or response file is missing or the config can't be read
    suspend fun generateAIAppConfigArgumentByDir(
        aiVendor: AIVendor,
        appDir: String,
        aiVendorAppId: String,
        vendorModelId: String?
    ): AIAppConfigArgument? = withContext(Dispatchers.IO) {
        val configPath = AIVendorPaths.getConfigPath(appDir)
        val requestData = AIVendorPaths.getRequestScriptPath(appDir)
        val responseData = AIVendorPaths.getResponseScriptPath(appDir)
        // The others and settings paths are passed along without an existence check, so their
        // absence does not cause a null result.
        val othersData = AIVendorPaths.getOthersPath(appDir)
        val settingsData = AIVendorPaths.getSettingsPath(appDir)
        if (
            StoragePathUtils.fileExists(configPath) &&
            StoragePathUtils.fileExists(requestData) &&
            StoragePathUtils.fileExists(responseData)
        ) {
            try {
                val fileText = StoragePathUtils.readFileContent(configPath)
                // A malformed config makes this throw, and the catch below turns that into a null
                // result.
                val originConfig =
                    MediaApplication.getApplication().lazyNumberGson.fromJson(
                        fileText,
                        AIAppConfig::class.java
                    )
                // A config without models yields null, because a model must be chosen.
                if (originConfig.models.isNullOrEmpty()) {
                    return@withContext null
                }
                // Falls back to the model stored for this vendor app
                val realVendorModelId = if (vendorModelId.isNullOrEmpty().not()) {
                    vendorModelId
                } else {
                    AIMarketMmkv.instance.getSelectedModelId(aiVendor.id, aiVendorAppId)
                }
                // If neither the requested id nor the stored id matches a model, the first model
                // is used; e.g. models a and b with requested id c gives a.
                val aiModel = originConfig.models?.firstOrNull {
                    it.model == realVendorModelId
                } ?: originConfig.models.first()
                return@withContext AIAppConfigArgument(
                    dallaTorId = aiVendorAppId,
                    vendor = aiVendor,
                    currentAIAppModel = aiModel,
                    aiAppConfigJsonFilePath = configPath,
                    aiAppBuildRequestBodyJsonJsFilePath = requestData,
                    aiAppParseResponseBodyJsonJsFilPath = responseData,
                    aiAppOthersJsonFilePath = othersData,
                    aiDynamicSettingsJsonFilePath = settingsData
                )
            } catch (e: Exception) {
                // The exception is only printed, and control falls through to the null below.
                e.printStackTrace()
            }
        }
        null
    }

    fun openAIApp(
        context: Context,
        aiAppConfigArgument: AIAppConfigArgument,
        inputFiles: List<AIMediaInputFile>?,
        params: HashMap<String, Any>? = null,
        disableSettings: List<String>? = null,
        aiKitResultLauncher: ActivityResultLauncher<Intent>? = null,
        returnMode: AIReturnMode = AIReturnMode.DEFAULT,
    ) {
        val dallaTorId = aiAppConfigArgument.dallaTorId
        // A missing app for this id is only logged; nothing opens, and callers get no error value.
        val info = aiAppConfigArgument.vendor.getAiVendorApp(dallaTorId) ?: run {
            Logger.log("aiVendorApp is null")
            return
        }
        val route = with(AIKitHelper) { info.appRoute }
        // params is copied into a new HashMap, so later changes to the caller's map do not reach
        // the extra.
        val request = ServiceLocator.build(route)
            .putExtra("mavericks:arg", aiAppConfigArgument.copy(
                dallaTorId = dallaTorId,
                inputFiles = inputFiles,
                params = params?.let { HashMap<String, Any?>(it) },
                disableSettings = disableSettings,
            ))
            .putExtra("EXTRA_AI_RETURN_MODE", returnMode)
        // Without a launcher the route still starts, but no result is delivered to a
        // caller-supplied launcher; with one, the route's screen is started through it.
        val screen = RouterStore.getRouterMetas(Uri.parse(route)).firstOrNull()?.activityClassName
        // The screen is the activity class of the first router entry for the route; if none is
        // registered, request.start is used even when a launcher was passed.
        if (aiKitResultLauncher != null && screen != null) {
            aiKitResultLauncher.launch(Intent().setClassName(context, screen).putExtras(request.extra))
        } else {
            request.start(context)
        }
    }

    suspend fun routerToAppByVendor(
        context: Context,
        aiVendor: AIVendor,
        aiVendorAppId: String,
        inputFiles: List<AIMediaInputFile>,
        params: HashMap<String, Any>?,
        disableSettings: List<String>?,
        aiKitResultLauncher: ActivityResultLauncher<Intent>?,
        aiReturnMode: AIReturnMode,
    ): RouterError? {
        // Checks run in this order and the first failure is returned: not installed, then vendor
        // not usable, then broken app files.
        if (AIVendorPaths.getStatus(aiVendor.id, aiVendor.version) == AIVendorDownloadStatus.UN_INSTALL) {
            return RouterError.AI_VENDOR_UNINSTALL
        }
        if (!aiVendor.isCanUse()) {
            return RouterError.AI_KEY_UN_CONFIG
        }
        // No model id is passed, so the stored selection or the first model decides.
        val aiAppConfigArgument = generateAIAppConfigArgument(aiVendor, aiVendorAppId)
            ?: return RouterError.AI_VENDOR_APP_FILE_BREAKDOWN
        // openAIApp runs on the main dispatcher because it starts a screen or launches through an
        // ActivityResultLauncher.
        withContext(Dispatchers.Main) {
            openAIApp(
                context,
                aiAppConfigArgument,
                inputFiles,
                params,
                disableSettings,
                aiKitResultLauncher,
                aiReturnMode,
            )
        }
        // Null means the flow reached openAIApp, including the case where that call only logged a
        // missing app.
        return null
    }

}
