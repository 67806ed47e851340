/*
 * Preview event carrying the media template to hand on for publishing.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.model.MediaTemplate

internal data class GoTotPublishTemplate(val localTemplate: MediaTemplate) : PreviewEvent()
