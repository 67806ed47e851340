package app.folder

import android.content.Context
import com.fendevan.folder.dao.DraftFolderDatabase
import db.folder.DraftAttributionDao
import db.folder.DraftFolderDao

class DraftFolderModule {

    fun provideDraftFolderDatabase(context: Context): DraftFolderDatabase {
        return DraftFolderDatabase.getInstance(context)
    }

    /**
     * Both DAOs come from the database passed in, not from a new getInstance call.
     */
    fun provideAttributionDao(database: DraftFolderDatabase): DraftAttributionDao {
        return database.attributionDao()
    }

    fun provideFolderDao(database: DraftFolderDatabase): DraftFolderDao {
        return database.folderDao()
    }
}
