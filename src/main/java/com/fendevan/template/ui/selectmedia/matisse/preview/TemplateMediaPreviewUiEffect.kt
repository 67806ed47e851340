/*
 * Sealed base for one-off effects that the preview state queues in pendingUiEffect.
 */
package com.fendevan.template.ui.selectmedia.matisse.preview

sealed class TemplateMediaPreviewUiEffect
