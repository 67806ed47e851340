package com.fendevan.ai.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ai.di.AIModelDatabaseProvider
import app.core.MediaApplication
import app.credit.di.CreditComponentProvider
import app.dallator.DallaTorService
import app.dallator.QueryTTSCostRequest
import com.didi.drouter.annotation.Service
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.ui.market.importcode.ImportAIMarketActivity
import com.fendevan.ai.utils.CreditCalculator
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.data.bean.AITemplateMeta
import com.fendevan.data.bean.ai.AIResultInfo
import com.fendevan.core.util.StoragePathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The app's AI service (AIKit kits) for the other parts: kit links and launches go through the
 * AI link screen ([AIURLChainTransferActivity], [AIURLHandler]), the balance and the text-to-speech
 * cost through the credit repository and the TTS kit's price script ([CreditCalculator]).
 */
@Service(function = [DallaTorService::class], cache = 2)
class DallaTorServiceImpl : DallaTorService {

    private val app get() = MediaApplication.getApplication()

    private val creditRepository by lazy { CreditComponentProvider.obtainComponent(app).getCreditRepository() }

    private val generateManager: AIGenerateManager by lazy { AIModelDatabaseProvider.obtainComponent(app).getAIGenerateManager() }

    /** Opens the kit (its photo picker first, where it takes photos), as a kit link does. */
    override fun launchAIKit(activity: Activity, dallaTorId: String, position: String, additionId: String?): Job =
        ((activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()).launch {
            AIURLChainTransferActivity.start(activity, dallaTorId)
        }

    /** AI templates run on the app's kits: enabled while the kit config lists any. */
    override fun isTemplateEnabled(): Boolean =
        AIModelDatabaseProvider.obtainComponent(app).getVNFlowAIKitsManager().hasVendorCategories()

    /**
     * Puts the template's kit files (from the installed vendor) in the template folder where the
     * template screen reads them, and returns what the template's generation costs (-1 if unknown).
     */
    override suspend fun downloadTemplate(aiTemplateMeta: AITemplateMeta, aiFolderPath: String): Float = withContext(Dispatchers.IO) {
        val vendor = AIKitHelper.getAIVendor(aiTemplateMeta.vendor.id) ?: return@withContext -1f
        val appId = aiTemplateMeta.app.id
        val appDir = AIKitHelper.buildModelFolderPath(aiFolderPath, vendor.id, aiTemplateMeta.vendor.revision, appId)
        if (!File(appDir).exists()) {
            StoragePathUtils.copyDirectory(AIVendorPaths.getVendorDirPath(vendor.id) + File.separator + appId, appDir)
        }
        val argument = UseAIVendorAppRouterHelper.generateAIAppConfigArgumentByDir(vendor, appDir, appId, aiTemplateMeta.modelID)
            ?: return@withContext -1f
        CreditCalculator.calculateCredits(argument.aiAppOthersJsonFilePath, app.gson.toJson(aiTemplateMeta.params)).toFloat()
    }

    /** The user's credit balance (what the TTS option sheet shows). */
    override fun observeDownloadProgress(): Flow<Float> = creditRepository.getBalanceFlow().map { it.balance }

    override suspend fun requestAiResult(params: Map<String, Any>): String =
        throw UnsupportedOperationException("A generation runs on its kit's screen")

    /** The progress of the latest generation that is running. */
    override fun observeProgress(): Flow<Int> = generateManager.progressFlow.mapNotNull { tasks ->
        tasks.values.filter { it.status == AIGenerateManager.BackgroundTaskStatus.GENERATING }
            .maxByOrNull { it.historyTimeUs }?.progress
    }

    /** Copies the kit files that made the result into [destDir] (a draft's folder), so it can be made again. */
    override suspend fun downloadResultFile(aiResultInfo: AIResultInfo, destDir: String) {
        AIKitHelper.copyAIConfigToDraftFolder(aiResultInfo.modelInfo, destDir)
    }

    override suspend fun uploadAiResult(aiResultInfo: AIResultInfo, aiFolderPath: String): Int =
        throw UnsupportedOperationException("Results are kept in the AI history, not uploaded")

    /** What the text-to-speech kit charges for the texts (its price script per text and voice); -1 if unknown. */
    override suspend fun uploadMaterials(request: List<QueryTTSCostRequest>): Float = withContext(Dispatchers.IO) {
        val vendor = AIKitHelper.getVNFlowAiVendor(app) ?: return@withContext -1f
        val argument = UseAIVendorAppRouterHelper.generateAIAppConfigArgument(vendor, AIKitHelper.AIKitWorkflow.TTS.workflow)
            ?: return@withContext -1f
        var total = 0.0
        for (item in request) {
            val params = mapOf(AIParamName.Prompt.paramName to item.text, AIParamName.VoiceId.paramName to item.voiceId)
            val cost = CreditCalculator.calculateCredits(argument.aiAppOthersJsonFilePath, app.gson.toJson(params))
            if (cost < 0) return@withContext -1f
            total += cost
        }
        total.toFloat()
    }

    /** Opens the kit that made the result again; its answer comes back through [aiKitResultLauncher]. */
    override fun launchResultPicker(
        activity: ComponentActivity,
        aiResultInfo: AIResultInfo,
        aiKitResultLauncher: ActivityResultLauncher<Intent>
    ) {
        aiKitResultLauncher.launch(
            Intent(activity, AIURLChainTransferActivity::class.java).putExtra("EXTRA_AI_KIT", aiResultInfo.modelInfo.appID)
        )
    }

    /** A scanned or copied vendor key code: its data opens the key import screen. */
    override fun handleCodeScan(context: Context, codeData: String) {
        ImportAIMarketActivity.start(context, codeData)
    }

    override fun openAiResult(id: String, activity: Activity, aiResultInfo: AIResultInfo) {
        AIURLChainTransferActivity.start(activity, id)
    }

    /** A `flow://AIKit?id=…` link: the kit it names, or the creation screen's kits without an id. */
    override fun openUrl(context: Context, urlString: String) {
        AIURLHandler().openFromUrl(context, urlString)
    }
}
