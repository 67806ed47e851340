/*
 * A data-free effect singleton, matched in a when by its type alone.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

object StyleUiEffectThird : LanreZoStyleUiEffect()
