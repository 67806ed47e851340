/*
 * Holds a nullable LanreZoStyle list with a nullable version number.
 */
package com.fendevan.flowmaterial.database.lanrezo

import androidx.annotation.Keep

@Keep
data class LanreZoStyleList(
    var list: List<LanreZoStyle>? = null,
    var version: Int? = null
)
