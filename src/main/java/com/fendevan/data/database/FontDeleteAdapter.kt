/*
 * Room delete adapter that removes the Font row whose uniqueLocalId equals the entity's, binding
 * that id as a 64-bit integer to the single placeholder.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.videogenerator.font.Font

internal class FontDeleteAdapter : EntityDeleteOrUpdateAdapter<Font>() {
    override fun createQuery(): String = "DELETE FROM `Font` WHERE `uniqueLocalId` = ?"

    override fun bind(statement: SQLiteStatement, entity: Font) {
        statement.bindLong(1, entity.uniqueLocalId.toLong())
    }
}
