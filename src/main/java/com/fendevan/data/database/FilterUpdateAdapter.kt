/*
 * Rewrites an existing Filter row in place. Room takes the statement from createQuery and calls
 * bind for each entity. bind fills the first 29 placeholders with the new values, in the same
 * order as the insert adapter, then fills the 30th with the key that selects the row.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.filter.Filter

/**
 * Update adapter for [Filter]
 */
class FilterUpdateAdapter : EntityDeleteOrUpdateAdapter<Filter>() {
    protected override fun createQuery(): String {
        // OR ABORT makes a constraint violation undo this statement and raise an error. A
        // filterUUID that matches no row updates nothing and is not an error.
        return "UPDATE OR ABORT `Filter` SET `filterUUID` = ?,`isFavorite` = ?,`allowEdit` = ?,`filterUseTimeStamp` = ?,`filterUpdateTimeStamp` = ?,`fileCreateTimeStamp` = ?,`filterId` = ?,`filterType` = ?,`intensity` = ?,`fileMD5` = ?,`fileName` = ?,`filePath` = ?,`cubePath` = ?,`thumbnailPath` = ?,`groupUUID` = ?,`groupCategory` = ?,`name` = ?,`price` = ?,`customFilterSavePath` = ?,`protect` = ?,`show` = ?,`authorDeviceId` = ?,`uploadTimeUs` = ?,`serverFilterId` = ?,`createUserId` = ?,`imageUrl` = ?,`imageThumbnailUrl` = ?,`imageAfterFilterUrl` = ?,`afterFilterThumbnailUrl` = ? WHERE `filterUUID` = ?"
    }

    protected override fun bind(statement: SQLiteStatement, entity: Filter) {
        // Index 1 sets filterUUID to the entity's own value, so the key column is rewritten with
        // the same text it is matched on.
        statement.bindText(1, entity.filterUUID)
        // Booleans are written as 1 or 0 because the flag columns are INTEGER.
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
        // Nullable properties bind SQL NULL when unset, which clears the stored value. Indices 11
        // to 14 and 17 to 19 follow this pattern.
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
        // price binds as REAL or NULL and is never bound as text.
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
        statement.bindText(22, entity.authorDeviceId)
        statement.bindLong(23, entity.uploadTimeUs)
        statement.bindText(24, entity.serverFilterId)
        // createUserId is an Int that is widened for bindLong.
        statement.bindLong(25, entity.createUserId.toLong())
        statement.bindText(26, entity.imageUrl)
        statement.bindText(27, entity.imageThumbnailUrl)
        statement.bindText(28, entity.imageAfterFilterUrl)
        statement.bindText(29, entity.afterFilterThumbnailUrl)
        // The 30th placeholder is the WHERE key. Binding filterUUID here picks which row the 29
        // values above replace. Dropping or reordering this bind would update the wrong row or
        // leave a placeholder unbound.
        statement.bindText(30, entity.filterUUID)
    }
}
