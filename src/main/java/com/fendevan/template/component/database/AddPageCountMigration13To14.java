/*
 * Moves the schema from version 13 to 14 by adding a pageCount integer column to OnlineTemplate,
 * where every existing row gets the default 1.
 */
package com.fendevan.template.component.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AddPageCountMigration13To14 extends Migration {
    
    public AddPageCountMigration13To14() {
        super(13, 14);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `OnlineTemplate` ADD COLUMN `pageCount` INTEGER NOT NULL DEFAULT 1");
    }
}
