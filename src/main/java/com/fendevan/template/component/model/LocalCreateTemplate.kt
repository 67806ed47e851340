/*
 * Declares setters for a locally created template, redeclaring five inherited from LocalTemplate
 * and adding description and external link.
 */
package com.fendevan.template.component.model

interface LocalCreateTemplate : LocalTemplate {
    override fun setPublishState(publishState: Int)

    override fun setPublishId(publishId: Int)

    override fun setTitle(title: String)

    override fun setUUID(uuid: String)

    fun setDescription(description: String)

    override fun setTags(tags: String)

    fun setExternalLink(externalLink: String)
}
