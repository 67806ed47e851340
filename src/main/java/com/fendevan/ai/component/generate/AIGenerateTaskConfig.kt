package com.fendevan.ai.component.generate

import android.content.Context
import app.ai.di.AIModelDatabaseProvider
import app.core.MediaApplication
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.core.util.StoragePathUtils
import java.io.File

/**
 * One generation that AIGenerateManager runs: the stored history it belongs to. The kit's
 * configuration is restored from the history (vendor, kit id, model), so a task can be restarted
 * after the screen that started it is gone.
 */
sealed class AIGenerateTaskConfig {
    abstract val history: AIHistory

    /** The app's own kits ("VNFlow" vendor) are sent through the app's gateway. */
    val isVnFlow: Boolean
        get() = history.vendorId == "VNFlow"

    /**
     * The history's vendor. An installed market vendor carries no API key: the user's key for it
     * (or the shared key the history was made with) is looked up.
     */
    suspend fun getAIVendor(): AIVendor? {
        val vendor = AIKitHelper.getAIVendor(history.vendorId) ?: return null
        if (vendor.isVNFlowKit() || vendor.setupKey != null) return vendor
        val keyHelper = AIModelDatabaseProvider.obtainComponent(MediaApplication.getApplication()).getAIVendorKeyHelper()
        return vendor.copy(setupKey = keyHelper.queryAIVendorKeyInfo(vendor.id, history.shareKeyUUID))
    }

    suspend fun getAIVendorAppConfig(): AIAppConfigArgument? {
        val aiVendor = getAIVendor() ?: return null
        return UseAIVendorAppRouterHelper.generateAIAppConfigArgument(
            aiVendor,
            history.dallaTorId,
            history.vendorModelId.ifEmpty { null }
        )
    }

    /** Where the kit's results are saved: <ai dir>/<kit id>, created if absent. */
    fun getAIKitDir(context: Context): String {
        val dir = StoragePathUtils.getAiDir(context) + File.separator + history.dallaTorId
        StoragePathUtils.ensureDir(dir)
        return dir
    }
}
