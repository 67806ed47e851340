/*
 * The only tip position is ImagePicker, whose value repeats its name.
 */
package com.fendevan.ai.component.model

enum class AIVendorTipPosition(val value: String) {
    ImagePicker("ImagePicker")
}
