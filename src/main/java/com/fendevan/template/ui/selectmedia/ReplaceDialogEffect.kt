package com.fendevan.template.ui.selectmedia

import com.fendevan.mediaselector.internal.entity.Item

/**
 * Picking [item] would overwrite another filled slot of the same colour: the screen asks whether to
 * replace the whole colour group or fill only the current slot.
 */
data class ReplaceDialogEffect(val item: Item) : SelectMediaUiEffect()

/**
 * No slot uses [path] any more: the grid unchecks it.
 */
data class RemoveMediaEffect(val path: String) : SelectMediaUiEffect()
