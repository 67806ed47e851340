/*
 * The Gson request body for a report: the selected type values and a comment.
 */
package report.model

import com.google.gson.annotations.SerializedName

data class MaterialReportBody(
    @SerializedName("type") val type: List<String> = emptyList(),
    @SerializedName("comment") val comment: String = "",
)
