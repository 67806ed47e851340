/*
 * Bundles a type string, a keyword and an integer limit into one body.
 */
package com.fendevan.common.model.feedback

data class FeedbackSimilarKeyBody(
    val type: String,
    val keyword: String,
    val limit: Int
)
