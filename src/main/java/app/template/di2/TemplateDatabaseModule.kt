/*
 * Builds the template storage and ad objects from a Context. The two databases come from
 * getInstance, and each DAO provider reads its DAO from the database passed in, so a database must
 * be obtained before any DAO that depends on it. The methods keep no state of their own.
 */
package app.template.di2

import app.ads.template.TemplateNativeAdLoader
import ads2.AdsManager
import android.content.Context
import com.fendevan.template.component.database.LocalTemplateDatabase
import com.fendevan.template.component.database.OnlineTemplateDatabase
import app.template.database.LikeTemplateDao
import app.template.database.LocalTemplateDao
import app.template.database.OnlineTemplateDao
import app.template.database.TemplateCategoryChildDao

class TemplateDatabaseModule {

    fun provideOnlineTemplateDatabase(context: Context): OnlineTemplateDatabase {
        return OnlineTemplateDatabase.getInstance(context)
    }

    fun provideLocalTemplateDatabase(context: Context): LocalTemplateDatabase {
        return LocalTemplateDatabase.getInstance(context)
    }

    /**
     * A new loader is built on every call, unlike the databases, so a caller that needs one shared
     * loader must keep the result.
     */
    fun provideTemplateAdsRepository(
        context: Context,
        googleAdsManager: AdsManager,
    ): TemplateNativeAdLoader {
        return TemplateNativeAdLoader(context, googleAdsManager)
    }

    fun provideLocalTemplateDao(database: LocalTemplateDatabase): LocalTemplateDao {
        return database.dao()
    }

    fun provideOnlineTemplateDao(database: OnlineTemplateDatabase): OnlineTemplateDao {
        return database.onlineTemplateDao()
    }

    /**
     * Returns the database's likeTemplateDao as a LikeTemplateDao.
     */
    fun provideOnlineCollectionDao(database: OnlineTemplateDatabase): LikeTemplateDao {
        return database.likeTemplateDao()
    }

    /**
     * Returns the templateCategoryChildDao of the online database.
     */
    fun provideOnlineSyncDao(database: OnlineTemplateDatabase): TemplateCategoryChildDao {
        return database.templateCategoryChildDao()
    }
}
