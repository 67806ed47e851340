/*
 * Dagger module providing the online and local template databases as singletons from a Context,
 * plus the DAOs taken from them. Each DAO provider takes its database from the database provider,
 * so one database instance per component is shared by its DAOs.
 */
package app.template.di

import android.content.Context
import app.template.dao.LikeTemplateDao
import app.template.dao.LocalTemplateDao
import app.template.dao.OnlineTemplateDao
import app.template.dao.TemplateCategoryChildDao
import com.fendevan.template.component.database.LocalTemplateDatabase
import com.fendevan.template.component.database.OnlineTemplateDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class TemplateDatabaseModule {

    @Provides
    @Singleton
    fun provideOnlineTemplateDatabase(context: Context): OnlineTemplateDatabase {
        // Under @Singleton, Dagger calls getInstance once per component and reuses the result.
        return OnlineTemplateDatabase.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideLocalTemplateDatabase(context: Context): LocalTemplateDatabase {
        return LocalTemplateDatabase.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideLocalDao(localTemplateDatabase: LocalTemplateDatabase): LocalTemplateDao {
        return localTemplateDatabase.templateDao()
    }

    @Provides
    @Singleton
    fun provideOnlineDao(onlineTemplateDatabase: OnlineTemplateDatabase): OnlineTemplateDao {
        // OnlineTemplateDao is taken from the online database's likeTemplateDao accessor.
        return onlineTemplateDatabase.likeTemplateDao()
    }

    @Provides
    @Singleton
    fun provideOnlineCacheDao(onlineTemplateDatabase: OnlineTemplateDatabase): LikeTemplateDao {
        // LikeTemplateDao is taken from the online database's templateDao accessor.
        return onlineTemplateDatabase.templateDao()
    }

    @Provides
    @Singleton
    fun provideOnlineGroupDao(onlineTemplateDatabase: OnlineTemplateDatabase): TemplateCategoryChildDao {
        // The category child DAO also comes from the online database.
        return onlineTemplateDatabase.templateCategoryChildDao()
    }

}
