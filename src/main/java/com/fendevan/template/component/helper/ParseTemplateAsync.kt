/*
 * Decides how to obtain the package password, then starts parsing. The password probe runs on the
 * IO dispatcher. If the fixed password opens the archive, it is used at once. Otherwise a password
 * dialog is shown, and its callback starts the parse.
 */
package com.fendevan.template.component.helper

import android.app.Activity
import com.fendevan.common.ui.project.load.InputProjectPasswordDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 异步解析模板（含密码校验与解析）。
 */
private suspend fun parseTemplateAsync(
    activity: Activity,
    vntPath: String,
    onFailed: (Throwable) -> Unit,
    onSuccess: (TemplateParseResult) -> Unit
) {
    try {
        val isDefaultPass = withContext(Dispatchers.IO) { isDefaultPassword(vntPath) }
        val parseWithPassword = ParseWithPassword(vntPath, onFailed, onSuccess)

        // 先校验密码，对需要密码的安装包使用输入密码对话框
        if (isDefaultPass) {
            parseWithPassword("UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h")
        } else {
            val inputProjectPasswordDialog = InputProjectPasswordDialog(activity)
            inputProjectPasswordDialog.showWithPath(vntPath, PasswordCallback(parseWithPassword))
        }
    } catch (e: Exception) {
        // Covers only the probe, the dialog setup and the launch; failures inside the launched
        // parse reach onFailed through parseAndCollect instead.
        onFailed(e)
    }
}
