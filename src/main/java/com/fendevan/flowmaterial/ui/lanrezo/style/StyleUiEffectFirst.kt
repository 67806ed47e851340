/*
 * A data-free effect; every use refers to one shared instance.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

object StyleUiEffectFirst : LanreZoStyleUiEffect()
