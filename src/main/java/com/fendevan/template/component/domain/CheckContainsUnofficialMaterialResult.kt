/*
 * Mutable per-material-type check result: whether unofficial material was found, and its score.
 */
package com.fendevan.template.component.domain

data class CheckContainsUnofficialMaterialResult(
    var containsUnofficialMaterial: Boolean = false,
    var score: Int = 0,
)
