/*
 * Upgrades the schema from version 8 to 9 by rebuilding OnlineTemplate. It creates a replacement
 * table with uuid as primary key and userChannel as NOT NULL DEFAULT '', copies the rows across
 * column by column, drops the old table and renames the new one into place. Only after the rename
 * does it run DeleteDraftPathSpec's post-migration step, so that step works on the rebuilt table
 * under its final name.
 */
package com.fendevan.template.component.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class OnlineTemplateRebuildMigration8To9 extends Migration {
    /**
     * Created once per migration instance in the constructor and used only after the table swap.
     */
    private final AutoMigrationSpec autoMigrationSpec;

    public OnlineTemplateRebuildMigration8To9() {
        super(8, 9);
        autoMigrationSpec = new OnlineTemplateDatabase.DeleteDraftPathSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `_new_OnlineTemplate` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `creationType` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tags` TEXT, `postId` INTEGER NOT NULL, `postvideourl` TEXT, `maxspeed` REAL NOT NULL, `platform` TEXT, `title` TEXT, `background` TEXT, `params` TEXT, `createTime` TEXT, `createTimeMs` INTEGER NOT NULL, `applyNum` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `commentNum` INTEGER NOT NULL, `vntUrl` TEXT, `clips` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `pixelWidth` INTEGER NOT NULL, `pixelHeight` INTEGER NOT NULL, `paymentType` TEXT, `price` REAL NOT NULL, `currencyType` TEXT, `version` INTEGER NOT NULL, `userNickName` TEXT, `userAvatarUrl` TEXT, `username` TEXT, `downloaded` INTEGER NOT NULL, `vntFileName` TEXT, `localVntPath` TEXT, `videoFileName` TEXT, `localVideoPath` TEXT, `backgroundFileName` TEXT, `localBackgroundPath` TEXT, `localTemplateFolderPath` TEXT, `userChannel` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`uuid`))");
        // The copy names each column on both sides, so the old table must already hold every
        // listed column, including userChannel, or the SELECT fails; two old rows with the same
        // uuid would break the new primary key and abort the copy.
        database.execSQL(
                "INSERT INTO `_new_OnlineTemplate` (`id`,`uuid`,`categoryId`,`userId`,`type`,`creationType`,`duration`,`tags`,`postId`,`postvideourl`,`maxspeed`,`platform`,`title`,`background`,`params`,`createTime`,`createTimeMs`,`applyNum`,`likeNum`,`commentNum`,`vntUrl`,`clips`,`recommend`,`pixelWidth`,`pixelHeight`,`paymentType`,`price`,`currencyType`,`version`,`userNickName`,`userAvatarUrl`,`username`,`downloaded`,`vntFileName`,`localVntPath`,`videoFileName`,`localVideoPath`,`backgroundFileName`,`localBackgroundPath`,`localTemplateFolderPath`,`userChannel`) SELECT `id`,`uuid`,`categoryId`,`userId`,`type`,`creationType`,`duration`,`tags`,`postId`,`postvideourl`,`maxspeed`,`platform`,`title`,`background`,`params`,`createTime`,`createTimeMs`,`applyNum`,`likeNum`,`commentNum`,`vntUrl`,`clips`,`recommend`,`pixelWidth`,`pixelHeight`,`paymentType`,`price`,`currencyType`,`version`,`userNickName`,`userAvatarUrl`,`username`,`downloaded`,`vntFileName`,`localVntPath`,`videoFileName`,`localVideoPath`,`backgroundFileName`,`localBackgroundPath`,`localTemplateFolderPath`,`userChannel` FROM `OnlineTemplate`");
        // The old table must be dropped first, because the rename below needs the name
        // OnlineTemplate to be free.
        database.execSQL("DROP TABLE `OnlineTemplate`");
        database.execSQL("ALTER TABLE `_new_OnlineTemplate` RENAME TO `OnlineTemplate`");
        // Runs last, once OnlineTemplate names the rebuilt table again.
        autoMigrationSpec.onPostMigrate(database);
    }
}
