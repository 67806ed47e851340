package app.filter.inject

import android.content.Context
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.FilterDatabase
import com.fendevan.data.database.FilterGroupDao
import com.fendevan.data.database.FilterRelationshipDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Every DAO is taken from the one singleton database, so all of them share its instance.
 */
@Module
class FilterDatabaseModule {

    /**
     * The injected Context is handed to getInstance to build the database.
     */
    @Provides
    @Singleton
    fun provideFilterDatabase(context: Context): FilterDatabase =
        FilterDatabase.getInstance(context)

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
}
