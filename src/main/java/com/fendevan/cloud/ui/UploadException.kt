/*
 * Sealed upload failure types let a `when` over them be exhaustive; one carries a DraftBrief.
 */
package com.fendevan.cloud.ui

import com.fendevan.data.bean.DraftBrief

internal sealed class UploadException : Exception() {
    class RequestException : UploadException()

    data class NeedCoverageException(val draftBrief: DraftBrief) : UploadException()
}
