package com.fendevan.template.ui.selectmedia.matisse.preview

import com.fendevan.mediaselector.internal.entity.Item

/**
 * Picking [item] would overwrite another filled slot of the same colour: the screen asks whether to
 * replace the whole colour group or fill only the current slot.
 */
data class ReplaceDialogEffect(val item: Item) : TemplateMediaPreviewUiEffect()
