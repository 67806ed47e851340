/*
 * Builds a deep-link string for a shared template from an external link, an optional server UUID
 * and the template version.
 */
package com.fendevan.template.ui.share.create

import com.fendevan.core.util.ConstantFlags

object DeepLinkBuilder {
    fun build(externalLink: String, serverUUID: String, templateVersion: Int): String {
        val host = if (templateVersion == 4) {
            "template2"
        } else {
            "template"
        }
        val scheme = if (ConstantFlags.debugBooleanFlag) "VN://" else "FLOW://"
        return "$scheme$host?link=$externalLink".let { baseLink ->
            if (serverUUID.isNotEmpty()) {
                "$baseLink&uuid=$serverUUID"
            } else {
                baseLink
            }
        }
    }
}
