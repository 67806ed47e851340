/*
 * Hands out three DAOs, each read from the CommonDatabase that
 * CommonDatabase.Companion.getInstance returns for the given Context.
 */
package app.di2;

import android.content.Context;

import roomdao.CommonDatabase;
import user.database.FollowingUserDao;
import user.database.UserBasicInfoDao;
import user.database.UserProfileDao;

public class DatabaseModule {

    /**
     * Each method looks the database up again on every call; FirstDaoFactory, SecondDaoFactory and
     * ThirdDaoFactory pass in the Context.
     */
    FollowingUserDao createFirstDao(Context context) {
        return CommonDatabase.Companion.getInstance(context).followingUserDao();
    }

    UserBasicInfoDao createSecondDao(Context context) {
        return CommonDatabase.Companion.getInstance(context).userBasicInfoDao();
    }

    UserProfileDao createThirdDao(Context context) {
        return CommonDatabase.Companion.getInstance(context).userProfileDao();
    }
}
