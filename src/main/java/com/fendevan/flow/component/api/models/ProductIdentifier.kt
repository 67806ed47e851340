/*
 * One entry returned by getProductIdentifiers, holding group_identifier, identifier and type
 * strings that each default to empty.
 */
package com.fendevan.flow.component.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductIdentifier(
    @SerializedName("group_identifier")
    val groupIdentifier: String = "",
    @SerializedName("identifier")
    val identifier: String = "",
    @SerializedName("type")
    val type: String = ""
)
