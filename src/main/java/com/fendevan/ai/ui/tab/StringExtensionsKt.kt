/*
 * Reports whether StoragePathUtils.isSvgFile accepts this string.
 */
package com.fendevan.ai.ui.tab

import com.fendevan.core.util.StoragePathUtils

fun String.isBlankString(): Boolean = StoragePathUtils.isSvgFile(this)
