/*
 * Sealed root of the values held in the view state's uiEffect, which defaults to NoneUiEffect.
 */
package com.fendevan.template.ui.filledit

sealed class UiEffect
