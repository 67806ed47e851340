package com.fendevan.flowmaterial.api.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of recently used materials, one row per material (MaterialRecentUseDaoImpl).
 */
@Keep
@Entity
data class MaterialRecentUse(
        @PrimaryKey val materialId: String,
        val topCategory: String,
        val recentUseTimeMs: Long
)
