/*
 * Provides the material database, built from a Context, and hands out its DAOs by reading
 * properties of that database. The two LanreZo providers instead open LanreZoDatabase from the
 * Context themselves.
 */
package app.materials.di

import android.content.Context
import app.lanrezo.database.LanreZoColorDao
import app.lanrezo.database.LanreZoStyleDao
import app.material.database.MaterialCategoryChildrenDao
import app.material.database.MaterialDao
import app.material.database.MaterialFavoriteDao
import app.material.database.MaterialRecentUseDao
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase

object MaterialDatabaseModule {

    fun provideMaterialDatabase(context: Context): MaterialDatabase = MaterialDatabase.fromContext(context)

    /**
     * Returns the category-children DAO. The next two providers return the favorite and recent-use
     * DAOs, even though their names say category and font.
     */
    fun provideTemplateDao(database: MaterialDatabase): MaterialCategoryChildrenDao = database.categoryChildrenDao

    fun provideMaterialDao(database: MaterialDatabase): MaterialDao = database.materialDao

    fun provideCategoryDao(database: MaterialDatabase): MaterialFavoriteDao = database.favoriteDao

    fun provideFontDao(database: MaterialDatabase): MaterialRecentUseDao = database.recentUseDao

    /**
     * Brand kit DAOs take a Context and call LanreZoDatabase.fromContext on every call instead of
     * receiving a shared database parameter.
     */
    fun provideLanreZoDao(context: Context): LanreZoColorDao = LanreZoDatabase.fromContext(context).colorDao

    /**
     * Returns the style DAO of the LanreZo database, typed as LanreZoStyleDao.
     */
    fun provideLanreZoLinkDao(context: Context): LanreZoStyleDao = LanreZoDatabase.fromContext(context).styleDao

}
