package com.fendevan.flowmaterial.api.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of favorited materials, one row per material (MaterialFavoriteDaoImpl).
 */
@Keep
@Entity
data class MaterialFavorite(
        @PrimaryKey val materialId: String,
        val topCategory: String,
        val favoriteTimeMs: Long
)
