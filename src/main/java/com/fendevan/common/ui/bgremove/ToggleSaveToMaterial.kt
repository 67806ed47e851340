/*
 * Event carrying the new save-to-material choice as a Boolean.
 */
package com.fendevan.common.ui.bgremove

data class ToggleSaveToMaterial(val save: Boolean) : BgRemoveEvent()
