package com.fendevan.template.component.model

/**
 * Adds setters for template metadata, such as title and publish state.
 */
interface LocalCreateTemplate : LocalTemplate {
    fun setPublishState(publishState: Int)

    fun setPublishId(publishId: Int)

    fun setTitle(title: String)

    fun setUUID(uuid: String)

    fun setDescription(description: String)

    fun setTags(tags: String)

    fun setExternalLink(externalLink: String)
}
