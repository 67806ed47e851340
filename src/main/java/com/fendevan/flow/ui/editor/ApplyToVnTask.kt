/*
 * Deletes the temporary media directory before the model applies the draft and its brief to VN.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import media.FileUtils

internal suspend fun applyToVnTask(
    model: FlowEditorViewModel,
    draft: Draft,
    state: FlowEditorState
) {
    // 清理临时媒体目录
    FileUtils.deleteRecursivelyByPath(FileUtils.getTempMediaDir(model.context))

    // 调用传递草稿接口
    model.applyDraftToVn(draft, state.draftBrief)
}
