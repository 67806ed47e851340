/*
 * Singleton case of FontPresetsUiEffect, with no data of its own.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

object FontPresetsEffectTwo : FontPresetsUiEffect()
