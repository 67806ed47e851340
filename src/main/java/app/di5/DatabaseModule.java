package app.di5;

import android.content.Context;

import app.backup.db.BackupProjectDao;
import app.backup.db.BackupTaskDao;
import app.backup.db.DownloadProjectDao;
import app.backup.db.FollowingUserDao;
import app.backup.db.UserBasicInfoDao;
import roomdao.CloudTaskDatabase;
import roomdao.CommonDatabase;

/**
 * The first three DAOs come from CloudTaskDatabase and the last two from CommonDatabase. Every
 * call goes through Companion.getInstance(context). The methods are package-private, so only
 * app.di5 calls them.
 */
public class DatabaseModule {

    BackupProjectDao provideCloudTaskDao(Context context) {
        return CloudTaskDatabase.Companion.getInstance(context).taskDao();
    }

    BackupTaskDao provideCloudTaskSyncDao(Context context) {
        return CloudTaskDatabase.Companion.getInstance(context).segmentDao();
    }

    DownloadProjectDao provideCloudTaskCacheDao(Context context) {
        return CloudTaskDatabase.Companion.getInstance(context).resourceDao();
    }

    FollowingUserDao provideCommonDao(Context context) {
        return CommonDatabase.Companion.getInstance(context).commonDao();
    }

    UserBasicInfoDao provideCommonCacheDao(Context context) {
        return CommonDatabase.Companion.getInstance(context).fileDao();
    }
}
