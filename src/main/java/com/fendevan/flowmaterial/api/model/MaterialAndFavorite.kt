/*
 * Room result that starts from a favorite row and loads the Material whose uniqueId equals its
 * materialId, or null if none matches.
 */
package com.fendevan.flowmaterial.api.model

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class MaterialAndFavorite(
    @Embedded
    val materialFavorite: MaterialFavorite,
    @Relation(
        parentColumn = "materialId",
        entityColumn = "uniqueId",
    )
    val material: Material?
)
