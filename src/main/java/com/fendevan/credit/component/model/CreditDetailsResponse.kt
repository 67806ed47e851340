/*
 * Wraps one page of credit history entries together with the paging info from "page_info".
 */
package com.fendevan.credit.component.model

import androidx.annotation.Keep
import com.fendevan.vlog.base.models.PageInfo
import com.google.gson.annotations.SerializedName

@Keep
data class CreditDetailsResponse(
    val list: List<CreditDetail>,
    @SerializedName("page_info") val pageInfo: PageInfo
)
