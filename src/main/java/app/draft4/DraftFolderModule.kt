/*
 * Provides the draft folder database and two DAOs taken from it. Each DAO provider needs the
 * database, so provideDraftFolderDatabase comes first.
 */
package app.draft4

import android.content.Context
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao
import com.fendevan.folder.dao.DraftFolderDatabase

class DraftFolderModule {
    fun provideDraftFolderDatabase(context: Context): DraftFolderDatabase? {
        return DraftFolderDatabase.getDatabase(context)
    }

    /**
     * Returns the attribution DAO, not the folder DAO.
     */
    fun provideDraftFolderDao(database: DraftFolderDatabase): DraftAttributionDao? {
        return database.attributionDao()
    }

    fun provideFolderRepository(
        database: DraftFolderDatabase
    ): DraftFolderDao? {
        return database.folderDao()
    }
}
