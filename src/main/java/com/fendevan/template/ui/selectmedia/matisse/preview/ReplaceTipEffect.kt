/*
 * Singleton effect queued when an added media spans several same-colored slots.
 */
package com.fendevan.template.ui.selectmedia.matisse.preview

object ReplaceTipEffect : TemplateMediaPreviewUiEffect()
