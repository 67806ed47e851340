@file:JvmName("TemplateKt")

package com.fendevan.template.component.model

import com.fendevan.template.component.repository.model.OnlineTemplate

/**
 * Only true when features is non-null and holds exactly "DallaTor". A null list yields false.
 */
fun Template.isAITemplate(): Boolean {
    // Only an online template carries features; a saved one reads its online template's.
    val features = when (this) {
        is OnlineTemplate -> features
        is SavedOnlineTemplate -> onlineTemplate.features
        else -> null
    }
    return features?.contains("DallaTor") == true
}
