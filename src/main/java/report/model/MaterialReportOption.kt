/*
 * One Gson-mapped report choice; its description is read from the key descption exactly as
 * spelled.
 */
package report.model

import com.google.gson.annotations.SerializedName

data class ReportOption(
    @SerializedName("descption") val description: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("type") val type: String = "",
)
