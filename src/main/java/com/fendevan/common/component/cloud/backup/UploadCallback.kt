/*
 * Callbacks for uploading several files in turn, each reporting the file's index, the total count
 * and its path, with progress also giving a value.
 */
package com.fendevan.common.component.cloud.backup

interface UploadCallback {
    fun onUploadStart(index: Int, total: Int, path: String)
    fun onUploadFinish(index: Int, total: Int, path: String)
    fun onUploadProgress(index: Int, total: Int, path: String, progress: Int)
}
