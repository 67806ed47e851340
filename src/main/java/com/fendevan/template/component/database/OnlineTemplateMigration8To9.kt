/*
 * Upgrades the OnlineTemplate table from schema version 8 to 9 by rebuilding it. A table with the
 * target schema is created, every row is copied into it column by column, the old table is dropped
 * and the new one takes its name. Once the swap is done, the migration passes the same connection
 * to a DeleteDraftPathSpec instance for its post-migrate step.
 */
package com.fendevan.template.component.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@Suppress("ClassName", "RedundantVisibilityModifier")
@StabilityInferred(parameters = 0)
public class OnlineTemplateMigration8To9 : Migration(8, 9) {
  /**
   * Created once per migration object in init and used in migrate only after the table swap.
   */
  private val autoMigrationSpec: AutoMigrationSpec

  init {
    autoMigrationSpec = OnlineTemplateDatabase.DeleteDraftPathSpec()
  }

  // Rebuilds the OnlineTemplate table with the new schema and copies the existing rows over.
  public override fun migrate(connection: SQLiteConnection) {
    // The primary key is uuid rather than id. Because of IF NOT EXISTS, an existing table named
    // _new_OnlineTemplate is kept as it is and not recreated.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_OnlineTemplate` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `creationType` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tags` TEXT, `postId` INTEGER NOT NULL, `postvideourl` TEXT, `maxspeed` REAL NOT NULL, `platform` TEXT, `title` TEXT, `background` TEXT, `params` TEXT, `createTime` TEXT, `createTimeMs` INTEGER NOT NULL, `applyNum` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `commentNum` INTEGER NOT NULL, `vntUrl` TEXT, `clips` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `pixelWidth` INTEGER NOT NULL, `pixelHeight` INTEGER NOT NULL, `paymentType` TEXT, `price` REAL NOT NULL, `currencyType` TEXT, `version` INTEGER NOT NULL, `userNickName` TEXT, `userAvatarUrl` TEXT, `username` TEXT, `downloaded` INTEGER NOT NULL, `vntFileName` TEXT, `localVntPath` TEXT, `videoFileName` TEXT, `localVideoPath` TEXT, `backgroundFileName` TEXT, `localBackgroundPath` TEXT, `localTemplateFolderPath` TEXT, `userChannel` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`uuid`))")
    // Every column is copied by name, including userChannel, so the version 8 table must already
    // have each column listed here. Because this is a plain INSERT, two source rows with the same
    // uuid abort the statement.
    connection.execSQL("INSERT INTO `_new_OnlineTemplate` (`id`,`uuid`,`categoryId`,`userId`,`type`,`creationType`,`duration`,`tags`,`postId`,`postvideourl`,`maxspeed`,`platform`,`title`,`background`,`params`,`createTime`,`createTimeMs`,`applyNum`,`likeNum`,`commentNum`,`vntUrl`,`clips`,`recommend`,`pixelWidth`,`pixelHeight`,`paymentType`,`price`,`currencyType`,`version`,`userNickName`,`userAvatarUrl`,`username`,`downloaded`,`vntFileName`,`localVntPath`,`videoFileName`,`localVideoPath`,`backgroundFileName`,`localBackgroundPath`,`localTemplateFolderPath`,`userChannel`) SELECT `id`,`uuid`,`categoryId`,`userId`,`type`,`creationType`,`duration`,`tags`,`postId`,`postvideourl`,`maxspeed`,`platform`,`title`,`background`,`params`,`createTime`,`createTimeMs`,`applyNum`,`likeNum`,`commentNum`,`vntUrl`,`clips`,`recommend`,`pixelWidth`,`pixelHeight`,`paymentType`,`price`,`currencyType`,`version`,`userNickName`,`userAvatarUrl`,`username`,`downloaded`,`vntFileName`,`localVntPath`,`videoFileName`,`localVideoPath`,`backgroundFileName`,`localBackgroundPath`,`localTemplateFolderPath`,`userChannel` FROM `OnlineTemplate`")
    // The old table is dropped only after the copy, so the rows are already safe in
    // _new_OnlineTemplate.
    connection.execSQL("DROP TABLE `OnlineTemplate`")
    // The rename must follow the drop because the name OnlineTemplate is taken until then.
    connection.execSQL("ALTER TABLE `_new_OnlineTemplate` RENAME TO `OnlineTemplate`")
    // Runs after the rename so the spec works on the table under its final name.
    autoMigrationSpec.onPostMigrate(connection)
  }
}
