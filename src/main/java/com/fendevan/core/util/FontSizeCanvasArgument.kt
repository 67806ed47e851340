/*
 * Carries a nullable DesignCanvas as the only field of a data class.
 */
package com.fendevan.core.util

import com.fendevan.data.bean.DesignCanvas

data class FontSizeCanvasArgument(val designCanvas: DesignCanvas?)
