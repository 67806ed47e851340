/*
 * Statement adapter that deletes the AIShareMarketKey row matched by uuid; bind fills the single
 * placeholder, so only the entity's uuid decides which row is removed.
 */
package com.fendevan.ai.component.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.ai.component.dao.data.AIShareMarketKey

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ShareMarketKeyDeleteAdapter : EntityDeleteOrUpdateAdapter<AIShareMarketKey>() {
  protected override fun createQuery(): String = "DELETE FROM `AIShareMarketKey` WHERE `uuid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: AIShareMarketKey) {
    statement.bindText(1, entity.uuid)
  }
}
