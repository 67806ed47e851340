/*
 * Carries one boolean setting, which is true unless a value is supplied.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep

@Keep
data class PublishTemplateConfig(
    val proOnly: Boolean = true,
)
