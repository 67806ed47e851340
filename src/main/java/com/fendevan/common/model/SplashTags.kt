/*
 * Pairs two nullable tag lists; either may be null, so callers must check.
 */
package com.fendevan.common.model

data class SplashTags(
    val default: List<String>?,
    val discovery: List<String>?
)
