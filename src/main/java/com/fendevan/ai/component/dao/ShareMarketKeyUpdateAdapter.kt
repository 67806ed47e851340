/*
 * Statement adapter that overwrites all seven columns of the AIShareMarketKey row whose uuid
 * equals the entity's uuid; OR ABORT makes a constraint violation fail the statement.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.AIShareMarketKey

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ShareMarketKeyUpdateAdapter : EntityDeleteOrUpdateAdapter<AIShareMarketKey>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `AIShareMarketKey` SET `uuid` = ?,`vendorId` = ?,`userId` = ?,`userName` = ?,`userAvatar` = ?,`importTimeUs` = ?,`encryptData` = ? WHERE `uuid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: AIShareMarketKey) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.vendorId)
    statement.bindLong(3, entity.userId.toLong())
    statement.bindText(4, entity.userName)
    statement.bindText(5, entity.userAvatar)
    statement.bindLong(6, entity.importTimeUs)
    statement.bindText(7, entity.encryptData)
    // The uuid is bound twice: index 1 sets the column and index 8 selects the row, so this update
    // can never move a row to a new uuid.
    statement.bindText(8, entity.uuid)
  }
}
