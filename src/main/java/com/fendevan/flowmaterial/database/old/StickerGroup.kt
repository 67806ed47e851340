package com.fendevan.flowmaterial.database.old

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.fendevan.data.bean.EditPackInfo

@Keep
@Entity
data class StickerGroup(
    val type: Int,
    var folder: String? = null,
    var iconUrl: String? = null,
    var iconRes: Int = 0,
    @PrimaryKey(autoGenerate = true) var id: Int = 0
) {

    /**
     * This field is not stored, so it is null after every load.
     */
    @Ignore
    var editPackInfo: EditPackInfo? = null

    /**
     * version and identifier are added by MIGRATION_1_2. The default of 0 here matches the column
     * default.
     */
    var version: Int = 0
    @Ignore
    var materialCategoryUniqueId: String? = null
    var identifier: String? = null
}
