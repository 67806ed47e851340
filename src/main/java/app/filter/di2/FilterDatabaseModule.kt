/*
 * Supplies the two filter databases and the DAOs read from them. The online database yields the
 * favorite, online filter and category DAOs, and FilterDatabase yields the filter, relationship
 * and group DAOs. Each DAO method takes its database as a parameter instead of opening one, so the
 * caller must get the database first.
 */
package app.filter.di2

import android.content.Context
import com.fendevan.data.database.FilterDatabase
import com.fendevan.data.database.OnlineFilterDatabase

class FilterDatabaseModule {
    /**
     * Gets the database from OnlineFilterDatabase.getInstance with the given context; this class
     * keeps no reference of its own.
     */
    fun provideOnlineFilterDatabase(
        context: Context,
    ): OnlineFilterDatabase = OnlineFilterDatabase.getInstance(context)

    fun provideFilterFavoriteDao(onlineFilterDatabase: OnlineFilterDatabase) =
        onlineFilterDatabase.getFilterFavoriteDao()

    fun provideOnlineFilterDao(onlineFilterDatabase: OnlineFilterDatabase) =
        onlineFilterDatabase.getOnlineFilterDao()

    fun provideOnlineFilterCategoryDao(onlineFilterDatabase: OnlineFilterDatabase) =
        onlineFilterDatabase.getOnlineFilterCategoryDao()

    fun provideFilterDatabase(
        context: Context,
    ): FilterDatabase = FilterDatabase.getInstance(context)

    fun provideFilterDao(filterDatabase: FilterDatabase) = filterDatabase.getFilterDao()

    fun provideFilterRelationshipDao(filterDatabase: FilterDatabase) =
        filterDatabase.getFilterRelationshipDao()

    fun provideFilterGroupDao(filterDatabase: FilterDatabase) =
        filterDatabase.getFilterGroupDao()
}
