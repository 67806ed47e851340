package app.di5;

import android.content.Context;

import app.backup.BackupProjectDao;
import app.backup.BackupTaskDao;
import app.backup.DownloadProjectDao;
import app.backup.db.FollowingUserDao;
import app.backup.db.UserBasicInfoDao;
import com.fendevan.cloud.component.database.CloudTaskDatabase;
import roomdao.CommonDatabase;

/**
 * The first three DAOs come from CloudTaskDatabase and the last two from CommonDatabase. Every
 * call goes through the database's shared instance. The methods are package-private, so only
 * app.di5 calls them.
 */
public class DatabaseModule {

    BackupProjectDao provideCloudTaskDao(Context context) {
        return CloudTaskDatabase.Companion.getDatabase(context).backupProjectRecordDao();
    }

    BackupTaskDao provideCloudTaskSyncDao(Context context) {
        return CloudTaskDatabase.Companion.getDatabase(context).backupTaskDao();
    }

    DownloadProjectDao provideCloudTaskCacheDao(Context context) {
        return CloudTaskDatabase.Companion.getDatabase(context).downloadProjectRecordDao();
    }

    FollowingUserDao provideCommonDao(Context context) {
        return CommonDatabase.Companion.getInstance(context).commonDao();
    }

    UserBasicInfoDao provideCommonCacheDao(Context context) {
        return CommonDatabase.Companion.getInstance(context).fileDao();
    }
}
