/*
 * Outcome of preparing a template for publishing: Empty when there is nothing to publish,
 * otherwise Success carrying the publish argument.
 */
package com.fendevan.template.component.domain

import com.fendevan.template.ui.publish.PublishTemplateArgument

sealed class PreparePublishTemplateResult {
    object Empty : PreparePublishTemplateResult()
    data class Success(val argument: PublishTemplateArgument) : PreparePublishTemplateResult()
}
