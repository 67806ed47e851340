/*
 * Opens a picker for replacing the material of the activated edit component. It proceeds only for
 * video slices. Slices without AI result info open the material home, with flags chosen by
 * representation type, mask type or resource library type. Slices with AI result info first upload
 * that result, then open the template media picker with as many empty slots as the upload returns.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaAdditionArgument
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaArgument
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaType
import com.fendevan.template.ui.selectmedia.TemplateMedia
import java.util.UUID

internal suspend fun replaceMaterialFromState(
    state: FlowEditorState,
    viewModel: FlowEditorViewModel
) {
    val activateComponent = state.activatedEditComponent ?: return
    // 其他类型的片段暂不支持换素材功能
    if (activateComponent !is VideoSlice) return

    val aiResultInfo = activateComponent.aiResultInfo
    if (aiResultInfo == null) {
        // 未使用智能成片生成的则调起素材选择界面
        if (activateComponent.representationType == 2 ||
            activateComponent.representationType == 1 ||
            activateComponent.representationType == 4 ||
            activateComponent.mask?.type == 5001
        ) {
            // Representation types 1, 2 and 4, or a mask of type 5001, use home flag 404 and set
            // no selected home flag.
            viewModel.postUiEffect(
                GotoMaterialHome(
                    isReplace = true,
                    homeShowFlag = 404,
                    elementShowFlag = 2
                )
            )
        } else {
            val isLibraryResource = activateComponent.resourceLibraryType == 1001
            // A resourceLibraryType of 1001 selects flag 16, and any other value selects 2. Both
            // cases use home flag 406.
            val selectedFlag = if (isLibraryResource) {
                16
            } else {
                2
            }
            viewModel.postUiEffect(
                GotoMaterialHome(
                    isReplace = true,
                    homeShowFlag = 406,
                    selectedHomeFlag = selectedFlag,
                    elementShowFlag = 2
                )
            )
        }
    } else {
        // The same folder is passed to the upload and as dirPath for the picker, so both use one
        // location.
        val aiResultDirectory = AIKitHelper.getDraftAIFolder(state.draftBrief.saveDirPath)
        // The returned count sizes the placeholder list; a count of 0 gives an empty range and no
        // fill medias.
        val ensure = viewModel.playbackManager.uploadAiResult(
            aiResultInfo,
            aiResultDirectory
        )
        viewModel.postUiEffect(
            GotoSelectTemplateMedia(
                SelectTemplateMediaArgument(
                    templateId = null,
                    fillMedias = (0 until ensure)
                        .map {
                            // Each placeholder gets two independently generated random UUIDs, one
                            // for uuid and one for identifier.
                            TemplateMedia(
                                uuid = UUID.randomUUID().toString(),
                                identifier = UUID.randomUUID().toString(),
                                null,
                                false,
                                false,
                                0L,
                                null
                            )
                        },
                    enableFilter = false,
                    type = SelectTemplateMediaType.AI_ASSET,
                    additionArgument = SelectTemplateMediaAdditionArgument.AIGenerateArgument(
                        info = aiResultInfo,
                        dirPath = aiResultDirectory
                    )
                )
            )
        )
    }
}
