/*
 * Holds two immutable Boolean flags, show and isChecked, both defaulting to false.
 */
package com.fendevan.template.ui.publish

data class PublishTemplateConfig(
    val show: Boolean = false,
    val isChecked: Boolean = false
)
