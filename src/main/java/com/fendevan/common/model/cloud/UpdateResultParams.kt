/*
 * Holds the values Gson serializes for an update result: footage, material and config ids, cover
 * id, title, size, modification time, duration, version and pages.
 */
package com.fendevan.common.model.cloud

import com.google.gson.annotations.SerializedName

/**
 * Snake-case property names go into JSON as written; only modifierTime is renamed, to
 * modifier_time.
 */
data class UpdateResultParams(
        val footage_ids: List<String>,
        val material_ids: List<String>,
        val config_ids: List<String>,
        val cover_id: String,
        val title: String,
        val size: Long,
        @SerializedName("modifier_time") val modifierTime: Long,
        val duration: Long,
        val version: Int,
        val pages: List<PageParams>
)
