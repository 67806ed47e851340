/*
 * Declares the AI-kit feature contract: launching the kit for an id and position, downloading
 * templates, requesting, downloading and uploading AI results, uploading materials, picking and
 * opening results, handling scanned codes, and opening URLs. Long operations are suspend
 * functions, and ongoing progress is exposed separately as Flows for callers to collect.
 */
package app.dallator

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.fendevan.data.bean.AITemplateMeta
import com.fendevan.data.bean.ai.AIResultInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job

interface DallaTorService {
    /**
     * The returned coroutine Job lets the caller cancel or await the launch.
     */
    fun launchAIKit(
        activity: Activity,
        dallaTorId: String,
        position: String,
        additionId: String?
    ): Job

    fun isTemplateEnabled(): Boolean

    suspend fun downloadTemplate(
        aiTemplateMeta: AITemplateMeta,
        aiFolderPath: String
    ): Float

    /**
     * This stream is separate from the Float that downloadTemplate returns, so a UI can collect
     * progress while the suspend call is still running.
     */
    fun observeDownloadProgress(): Flow<Float>

    suspend fun requestAiResult(params: Map<String, Any>): String

    fun observeProgress(): Flow<Int>

    suspend fun downloadResultFile(aiResultInfo: AIResultInfo, destDir: String)

    suspend fun uploadAiResult(
        aiResultInfo: AIResultInfo,
        aiFolderPath: String
    ): Int

    suspend fun uploadMaterials(request: List<QueryTTSCostRequest>): Float

    fun launchResultPicker(
        activity: ComponentActivity,
        aiResultInfo: AIResultInfo,
        aiKitResultLauncher: ActivityResultLauncher<Intent>
    )

    fun handleCodeScan(context: Context, codeData: String)

    fun openAiResult(id: String, activity: Activity, aiResultInfo: AIResultInfo)

    fun openUrl(context: Context, urlString: String)
}
