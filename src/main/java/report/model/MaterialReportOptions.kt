/*
 * A Gson wrapper whose list key holds report choices; a missing list stays empty.
 */
package report.model

import com.google.gson.annotations.SerializedName

data class MaterialReportOptions(
    @SerializedName("list") val list: List<ReportOption> = emptyList(),
)
