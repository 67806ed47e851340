/*
 * Dagger factory that derives MaterialFavoriteDao from a MaterialDatabase by calling
 * provideMaterialStyleDao on MaterialDatabaseModule.INSTANCE. get resolves the database first.
 */
package app.di3;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.material.db.MaterialFavoriteDao;

public final class MaterialStorageFactory implements Factory<MaterialFavoriteDao> {
    private final Provider<MaterialDatabase> databaseProvider;

    private MaterialStorageFactory(Provider<MaterialDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static MaterialStorageFactory create(Provider<MaterialDatabase> databaseProvider) {
        return new MaterialStorageFactory(databaseProvider);
    }

    /**
     * Static entry point for callers holding a database. Nothing is cached, and a null result from
     * the module throws NullPointerException.
     */
    public static MaterialFavoriteDao provideInstance(MaterialDatabase database) {
        return Preconditions.checkNotNullFromProvides(MaterialDatabaseModule.INSTANCE.provideMaterialStyleDao(database));
    }

    @Override
    public MaterialFavoriteDao get() {
        return provideInstance(databaseProvider.get());
    }
}
