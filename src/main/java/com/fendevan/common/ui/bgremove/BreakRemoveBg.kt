/*
 * Event with two path payloads: a removed-background image and its mask.
 */
package com.fendevan.common.ui.bgremove

data class BreakRemoveBg(
    val removeBgImagePath: String,
    val removeBgMaskPath: String
) : BgRemoveEvent()
