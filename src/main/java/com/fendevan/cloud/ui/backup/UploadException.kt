/*
 * Upload failures form a closed set, so a `when` over them needs no else branch.
 */
package com.fendevan.cloud.ui.backup

import com.fendevan.data.bean.DraftBrief

sealed class UploadException : Exception() {
    /**
     * Carries the drafts to upload and the save paths that already exist.
     */
    data class NeedCoverageException(
        val uploadDraftBriefs: List<DraftBrief>,
        val existDraftSavePaths: Set<String>
    ) : UploadException()

    class RequestException : UploadException()
}
