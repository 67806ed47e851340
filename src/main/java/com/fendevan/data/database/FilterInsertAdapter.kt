/*
 * Writes a Filter as one row of the Filter table. Room takes the statement from createQuery and,
 * for each entity, calls bind, which fills the 29 placeholders in the same order as the column
 * list. Booleans go in as 0 or 1, and nullable properties go in as SQL NULL when unset.
 */
package com.fendevan.data.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.filter.Filter

/**
 * Insert adapter for [Filter]
 */
class FilterInsertAdapter : EntityInsertAdapter<Filter>() {
    protected override fun createQuery(): String {
        // OR REPLACE means a row that clashes on a unique or primary key is removed and the new
        // one is written instead of failing. The column list, the placeholder count and the
        // indices in bind must stay in step.
        return "INSERT OR REPLACE INTO `Filter` (`filterUUID`,`isFavorite`,`allowEdit`,`filterUseTimeStamp`,`filterUpdateTimeStamp`,`fileCreateTimeStamp`,`filterId`,`filterType`,`intensity`,`fileMD5`,`fileName`,`filePath`,`cubePath`,`thumbnailPath`,`groupUUID`,`groupCategory`,`name`,`price`,`customFilterSavePath`,`protect`,`show`,`authorDeviceId`,`uploadTimeUs`,`serverFilterId`,`createUserId`,`imageUrl`,`imageThumbnailUrl`,`imageAfterFilterUrl`,`afterFilterThumbnailUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    protected override fun bind(statement: SQLiteStatement, entity: Filter) {
        statement.bindText(1, entity.filterUUID)
        // SQLite has no boolean type, so the flag is stored as INTEGER 1 for true and 0 for false,
        // matching the INTEGER flag columns.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.allowEdit) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        statement.bindLong(4, entity.filterUseTimeStamp)
        statement.bindLong(5, entity.filterUpdateTimeStamp)
        statement.bindLong(6, entity.fileCreateTimeStamp)
        statement.bindLong(7, entity.filterId.toLong())
        statement.bindLong(8, entity.filterType.toLong())
        statement.bindDouble(9, entity.intensity.toDouble())
        statement.bindText(10, entity.fileMD5)
        // Nullable column: a null property binds SQL NULL, because bindText takes only non-null
        // text. The same pattern repeats for indices 12 to 14 and 17 to 19.
        val _tmpFileName: String? = entity.fileName
        if (_tmpFileName == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpFileName)
        }
        val _tmpFilePath: String? = entity.filePath
        if (_tmpFilePath == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpFilePath)
        }
        val _tmpCubePath: String? = entity.cubePath
        if (_tmpCubePath == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpCubePath)
        }
        val _tmpThumbnailPath: String? = entity.thumbnailPath
        if (_tmpThumbnailPath == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpThumbnailPath)
        }
        statement.bindText(15, entity.groupUUID)
        statement.bindText(16, entity.groupCategory)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _tmpName)
        }
        // price is a nullable Double, so it binds either NULL or a REAL value rather than text.
        val _tmpPrice: Double? = entity.price
        if (_tmpPrice == null) {
            statement.bindNull(18)
        } else {
            statement.bindDouble(18, _tmpPrice)
        }
        val _tmpCustomFilterSavePath: String? = entity.customFilterSavePath
        if (_tmpCustomFilterSavePath == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpCustomFilterSavePath)
        }
        val _tmp_2: Int = if (entity.protect) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.show) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
        // authorDeviceId is bound directly as text, which matches the NOT NULL column added in the
        // 7-to-8 migration.
        statement.bindText(22, entity.authorDeviceId)
        statement.bindLong(23, entity.uploadTimeUs)
        statement.bindText(24, entity.serverFilterId)
        // Int fields such as createUserId widen to Long because bindLong is the integer binder
        // used here.
        statement.bindLong(25, entity.createUserId.toLong())
        statement.bindText(26, entity.imageUrl)
        statement.bindText(27, entity.imageThumbnailUrl)
        statement.bindText(28, entity.imageAfterFilterUrl)
        statement.bindText(29, entity.afterFilterThumbnailUrl)
    }
}
