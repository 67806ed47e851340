/*
 * Carries the same id lists, cover id and pages as UpdateResultParams, but no title, size, timing
 * or version fields.
 */
package com.fendevan.common.model.cloud

data class UploadResultParams(
        val footage_ids: List<String>,
        val material_ids: List<String>,
        val config_ids: List<String>,
        val cover_id: String,
        val pages: List<PageParams>
)
