/*
 * Lists failure causes for routing to an AI vendor, each carrying a short English message.
 */
package com.fendevan.ai.ui.market.helper

enum class RouterError(val msg: String) {
    // 供应商没有安装
    AI_VENDOR_UNINSTALL("vendor un install"),
    // 还未配置api key
    AI_KEY_UN_CONFIG("key un config"),
    // 供应商的app文件损坏
    AI_VENDOR_APP_FILE_BREAKDOWN("file has breakdown"),
    // 照片太大
    AI_SELECTED_PHOTO_TOO_LARGE("photo too large"),
}
