/*
 * Pairs a material's unique id with the URL it downloads from.
 */
package com.fendevan.common.component.cloud

data class MaterialResult(val uniqueId: String, val downloadUrl: String)
