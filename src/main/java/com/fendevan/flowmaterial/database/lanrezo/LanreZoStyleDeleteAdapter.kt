/*
 * Deletes a LanreZoStyle row by binding its localUniqueId as the single parameter of a DELETE that
 * matches on that column.
 */
package com.fendevan.flowmaterial.database.lanrezo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

public class LanreZoStyleDeleteAdapter internal constructor() :
        EntityDeleteOrUpdateAdapter<LanreZoStyle>() {
    protected override fun createQuery(): String = "DELETE FROM `LanreZoStyle` WHERE `localUniqueId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LanreZoStyle) {
        statement.bindText(1, entity.localUniqueId)
    }
}
