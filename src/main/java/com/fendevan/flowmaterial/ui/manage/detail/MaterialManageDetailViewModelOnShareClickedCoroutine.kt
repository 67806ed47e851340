/*
 * Shares the selection. A single material is shared by its own file path. Several materials are
 * zipped into a temp file whose path becomes the share result.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import app.permission.ZipUtils
import media.FileUtils
import java.io.File

internal suspend fun MaterialManageDetailViewModel.onShareClickedCoroutine(
    state: MaterialManageDetailState
) {
    if (state.selectMaterials.isEmpty()) return
    updateState(MaterialManageDetailViewModelOnShareClicked1)
    if (state.selectMaterials.size > 1) {
        // 导入的超过1个文件的时候，导出的压缩包命名
        val zipPath = FileUtils.getImportedStickersTempDir(getContext()) + "${File.separator}${
            if (isDataLoaded()) {
                "VN_Stickers.zip"
            } else {
                "Flow_Stickers.zip"
            }
        }"
        // Any zip left from an earlier share at this path is deleted before the new one is
        // written.
        if (FileUtils.fileExists(zipPath)) {
            FileUtils.deleteRecursivelyByPath(zipPath)
        }

        val files = state.selectMaterials.map {
            File(it.getFilePath())
        }
        // For example, three selected materials give three File entries packed into one archive at
        // zipPath.
        ZipUtils.createZip(zipPath, files)
        updateState(
            MaterialManageDetailViewModelOnShareClicked3(zipPath)
        )
    } else {
        updateState(MaterialManageDetailViewModelOnShareClicked4(state))
    }
}
