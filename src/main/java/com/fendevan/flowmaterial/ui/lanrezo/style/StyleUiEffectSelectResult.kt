package com.fendevan.flowmaterial.ui.lanrezo.style

import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle

/**
 * The style picked in select mode: the list hands it back to its caller and closes.
 */
data class StyleUiEffectSelectResult(val result: LanreZoStyle) : LanreZoStyleUiEffect()
