/*
 * Copies the image at the stored path into an ExportImage folder inside the project directory
 * passed to each call.
 */
package com.fendevan.flow.ui.editor

import media.FileUtils
import java.io.File

internal class ApplyToVNExportImageAction(private val imagePath: String) : (String) -> Unit {
  override fun invoke(vnProjectPath: String) {
    val exportImageDir = "$vnProjectPath${File.separator}ExportImage"
    // The folder is created first so that the copy has a target directory.
    FileUtils.ensureDir(exportImageDir)
    // 把图片复制到ExportImage目录下
    FileUtils.copyFileToDir(imagePath, exportImageDir)
  }
}
