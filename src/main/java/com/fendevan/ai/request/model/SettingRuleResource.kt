/*
 * Names the two setting rule resources: mask and no mask.
 */
package com.fendevan.ai.request.model

enum class SettingRuleResource(val resource: String) {
    Mask("mask"),
    NoMask("noMask")
}
