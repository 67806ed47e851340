/*
 * Statement adapter that writes an AIShareMarketKey with INSERT OR REPLACE, so a row that
 * conflicts on a unique key is deleted and the new one is written in its place.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.AIShareMarketKey

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ShareMarketKeyInsertAdapter : EntityInsertAdapter<AIShareMarketKey>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `AIShareMarketKey` (`uuid`,`vendorId`,`userId`,`userName`,`userAvatar`,`importTimeUs`,`encryptData`) VALUES (?,?,?,?,?,?,?)"

  /**
   * Bind indexes 1 to 7 must follow the column list in createQuery; userId is widened to Long
   * because SQLite binds integers as 64-bit.
   */
  protected override fun bind(statement: SQLiteStatement, entity: AIShareMarketKey) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.vendorId)
    statement.bindLong(3, entity.userId.toLong())
    statement.bindText(4, entity.userName)
    statement.bindText(5, entity.userAvatar)
    statement.bindLong(6, entity.importTimeUs)
    statement.bindText(7, entity.encryptData)
  }
}
