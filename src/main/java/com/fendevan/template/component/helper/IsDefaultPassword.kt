/*
 * Reports whether the archive at vntPath opens with the fixed built-in password, using ZipUtils
 * for the check.
 */
package com.fendevan.template.component.helper

import app.permission.ZipUtils

/**
 * 检测是否为默认密码。
 */
internal fun isDefaultPassword(vntPath: String): Boolean {
    val defaultPass = "UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h"
    return ZipUtils.checkPassword(vntPath, defaultPass)
}
