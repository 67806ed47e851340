/*
 * A UiEffect singleton with no data, so every use shares one instance.
 */
package com.fendevan.template.ui.filledit

object ShowPremiumMaterialUiEffect : UiEffect()
