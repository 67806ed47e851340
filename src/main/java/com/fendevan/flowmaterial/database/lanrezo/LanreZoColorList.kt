/*
 * Holds a list of LanreZoColor entries with a version number; both fields may be null.
 */
package com.fendevan.flowmaterial.database.lanrezo

import androidx.annotation.Keep

@Keep
data class LanreZoColorList(
        var list: List<LanreZoColor>? = null,
        var version: Int? = null
)
