/*
 * Gives Dagger a single instance of each of two databases and of their DAOs. FilterDatabase backs
 * filters, groups and relationships, and OnlineFilterDatabase backs favorites, online filters and
 * categories. Every provider is @Singleton, so each DAO is read once from the database instance
 * Dagger already built and is then shared.
 */
package app.filter.inject

import android.content.Context
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.FilterDatabase
import com.fendevan.data.database.FilterFavoriteDao
import com.fendevan.data.database.OnlineFilterCategoryDao
import com.fendevan.data.database.OnlineFilterDao
import com.fendevan.data.database.OnlineFilterDatabase
import com.fendevan.data.database.FilterGroupDao
import com.fendevan.data.database.FilterRelationshipDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FilterDatabaseModule {

    /**
     * getInstance needs a Context that the including component must bind, because this module
     * provides none.
     */
    @Provides
    @Singleton
    fun provideFilterDatabase(context: Context): FilterDatabase =
        FilterDatabase.getInstance(context)

    /**
     * Depends on the singleton database above, so Dagger builds the database before the first DAO
     * is requested.
     */
    @Provides
    @Singleton
    fun provideFilterDao(database: FilterDatabase): FilterDao =
        database.filterDao

    @Provides
    @Singleton
    fun provideFilterGroupDao(database: FilterDatabase): FilterGroupDao =
        database.filterGroupDao

    @Provides
    @Singleton
    fun provideFilterRelationshipDao(database: FilterDatabase): FilterRelationshipDao =
        database.filterRelationshipDao

    /**
     * Online filters, their categories and the favorites come from the second database,
     * OnlineFilterDatabase.
     */
    @Provides
    @Singleton
    fun provideOnlineFilterDatabase(context: Context): OnlineFilterDatabase =
        OnlineFilterDatabase.getInstance(context)

    @Provides
    @Singleton
    fun provideFilterFavoriteDao(onlineFilterDatabase: OnlineFilterDatabase): FilterFavoriteDao =
        onlineFilterDatabase.filterFavoriteDao

    @Provides
    @Singleton
    fun provideOnlineFilterDao(onlineFilterDatabase: OnlineFilterDatabase): OnlineFilterDao =
        onlineFilterDatabase.onlineFilterDao

    @Provides
    @Singleton
    fun provideOnlineFilterCategoryDao(onlineFilterDatabase: OnlineFilterDatabase): OnlineFilterCategoryDao =
        onlineFilterDatabase.onlineFilterCategoryDao
}
