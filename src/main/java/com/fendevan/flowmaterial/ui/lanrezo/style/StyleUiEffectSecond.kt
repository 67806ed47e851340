/*
 * A data-free effect object; equality and identity are the same here.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

object StyleUiEffectSecond : LanreZoStyleUiEffect()
