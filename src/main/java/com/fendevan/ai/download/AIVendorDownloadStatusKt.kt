/*
 * Turns a download status into an install flag of 0 or 1 and into a boolean; UPDATE counts as
 * installed, the same as INSTALL.
 */
package com.fendevan.ai.download

fun AIVendorDownloadStatus.toInstallFlag(): Int {
    return when (this) {
        AIVendorDownloadStatus.UN_INSTALL -> return 0
        AIVendorDownloadStatus.INSTALL -> return 1
        AIVendorDownloadStatus.UPDATE -> return 1
    }
}

fun AIVendorDownloadStatus.isInstalled(): Boolean {
    return this == AIVendorDownloadStatus.INSTALL || this == AIVendorDownloadStatus.UPDATE
}
