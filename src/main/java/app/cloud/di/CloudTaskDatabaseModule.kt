/*
 * Provides the three DAOs of the cloud task database. Each one comes from the instance that
 * CloudTaskDatabase.getDatabase returns for the given context.
 */
package app.cloud.di

import android.content.Context
import app.backup.BackupProjectDao
import app.backup.BackupTaskDao
import app.backup.DownloadProjectDao
import com.fendevan.cloud.component.database.CloudTaskDatabase

class CloudTaskDatabaseModule {

    /**
     * Despite its name, this returns the backup project record DAO, not the database.
     */
    fun providerCloudTaskDatabase(context: Context): BackupProjectDao {
        return CloudTaskDatabase.getDatabase(context).backupProjectRecordDao()
    }

    fun providerBackupTaskDatabase(context: Context): BackupTaskDao {
        return CloudTaskDatabase.getDatabase(context).backupTaskDao()
    }

    fun providerProjectDownloadTaskDatabase(context: Context): DownloadProjectDao {
        return CloudTaskDatabase.getDatabase(context).downloadProjectRecordDao()
    }

}
