/*
 * Immutable option set with one flag, showMask, off by default.
 */
package com.fendevan.template.ui.export

data class CmykPdfConfig(
    val showMask: Boolean = false // 是否显示遮罩
)
