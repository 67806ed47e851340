/*
 * Room result that starts from a recent-use row and loads the Material whose uniqueId equals its
 * materialId, or null if none matches.
 */
package com.fendevan.flowmaterial.api.model

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class MaterialAndRecentUse(
    @Embedded
    val materialRecentUsed: MaterialRecentUse,
    @Relation(
        parentColumn = "materialId",
        entityColumn = "uniqueId",
    )
    val material: Material?
)
