/*
 * Pixel density formats, per inch or per centimetre, each with its label.
 */
package com.fendevan.flow.ui.size.customsize

enum class ResolutionFormat(val value: String) {
    PX_IN("px / in"),
    PX_CM("px / cm")
}
