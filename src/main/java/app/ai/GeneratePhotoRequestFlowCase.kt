package app.ai

import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIGenerateResult
import com.fendevan.ai.request.AIRequestFactory
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase
import com.fendevan.data.bean.ai.AIAppModelRequestInfo
import java.io.File
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import request.AIModelDividerEpoxyModel

/**
 * The generate request of the picture and video kits: the history's input pictures (and masks)
 * go as multipart files under the field names the kit's model gives (imageInfo.source / mask),
 * the settings as the generate config map; the request itself is AIBaseGenerateRequestFlowUseCase's.
 */
class GeneratePhotoRequestFlowCase(
    private val useCase: AIBaseGenerateRequestFlowUseCase
) {
    private val partFactory = AIRequestFactory()

    fun execute(
        history: AIHistory,
        inputImages: List<AIModelDividerEpoxyModel>?,
        currentAiVendorAppConfig: AIAppConfigArgument,
        aiAppRequestConfig: AIAppModelRequestInfo,
        isVnFlow: Boolean,
        configMap: HashMap<String, Any>
    ): Flow<AIGenerateResult?> {
        val imageInfo = currentAiVendorAppConfig.currentAIAppModel?.imageInfo
        val files = ArrayList<Triple<String, String, RequestBody>>()
        inputImages.orEmpty().forEachIndexed { index, image ->
            val source = imageInfo?.source
            val field = source?.platformFieldNames?.getOrNull(index) ?: source?.platformFieldName
            partFactory.createPicturePart(field, File(image.imagePath))?.let { files.add(it) }
            if (image.maskPath.isNotEmpty()) {
                partFactory.createPicturePart(imageInfo?.mask?.platformFieldName, File(image.maskPath))?.let { files.add(it) }
            }
        }
        return useCase.generate(
            aiHistory = history,
            aiVendorAppConfig = currentAiVendorAppConfig,
            requestConfig = aiAppRequestConfig,
            isUseVNFlowServer = isVnFlow,
            generateConfigValueMap = HashMap<String, Any?>(configMap),
            extraParams = HashMap(),
            requestBodyFileList = files
        )
    }
}
