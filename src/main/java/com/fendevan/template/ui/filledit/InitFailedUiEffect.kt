/*
 * A UiEffect singleton with no data, so every use is the same object.
 */
package com.fendevan.template.ui.filledit

object InitFailedUiEffect : UiEffect()
