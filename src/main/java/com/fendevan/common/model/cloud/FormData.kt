/*
 * Holds three string properties, each defaulting to empty when absent.
 */
package com.fendevan.common.model.cloud

data class FormData(
    val additionalProp1: String = "",
    val additionalProp2: String = "",
    val additionalProp3: String = ""
)
