@file:JvmName("TemplateKt")

package com.fendevan.template.component.model

/**
 * Only true when features is non-null and holds exactly "DallaTor". A null list yields false.
 */
fun Template.isAITemplate(): Boolean {
    return features?.contains("DallaTor") == true
}
