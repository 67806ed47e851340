package com.fendevan.ai.download

/**
 * UPDATE still means a copy is installed, just older than the current version.
 */
enum class AIVendorDownloadStatus {
    UN_INSTALL,//未安装
    INSTALL,//已安装
    UPDATE//有更新
}
