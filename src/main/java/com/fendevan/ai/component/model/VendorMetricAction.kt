/*
 * Lists the metric actions, each paired with the string sent as its action.
 */
package com.fendevan.ai.component.model

enum class VendorMetricAction(
    val action: String
) {
    INSTALL("install"),
    USE("use");
}
