/*
 * Response holding one FeedbackFileResponse for each picture and one for the log.
 */
package com.fendevan.common.model.feedback

data class FeedbackFileLinkResponse(
        val pictures: List<FeedbackFileResponse>,
        val log: FeedbackFileResponse
)
