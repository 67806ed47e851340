/*
 * Supplies the draft-folder database and the two DAOs taken from it.
 */
package app.folder

import android.content.Context
import com.fendevan.folder.dao.DraftFolderDatabase
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao

class DraftFolderModule {

    /**
     * The instance comes from DraftFolderDatabase.getDatabase rather than a new construction here.
     */
    fun provideDraftFolderDatabase(context: Context): DraftFolderDatabase {
        return DraftFolderDatabase.getDatabase(context)
    }

    /**
     * Both DAO providers read from whichever database they are handed.
     */
    fun provideAttributionDao(database: DraftFolderDatabase): DraftAttributionDao {
        return database.attributionDao()
    }

    fun provideFolderDao(database: DraftFolderDatabase): DraftFolderDao {
        return database.folderDao()
    }
}
