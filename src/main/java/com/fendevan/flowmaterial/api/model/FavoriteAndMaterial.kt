/*
 * Room result pairing a Material row with its favorite, matched where MaterialFavorite.materialId
 * equals Material.uniqueId, and null when none exists.
 */
package com.fendevan.flowmaterial.api.model

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class FavoriteAndMaterial(
    @Embedded
    val material: Material,
    @Relation(
        parentColumn = "uniqueId",
        entityColumn = "materialId",
    )
    val materialFavorite: MaterialFavorite?
)
