/*
 * Dagger factory that obtains MaterialRecentUseDao from the MaterialDatabase supplied by
 * databaseProvider. It does so by calling provideMaterialEffectDao on the shared
 * MaterialDatabaseModule.INSTANCE.
 */
package app.di3;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.material.db.MaterialRecentUseDao;

public final class MaterialCacheFactory implements Factory<MaterialRecentUseDao> {
    private final Provider<MaterialDatabase> databaseProvider;

    private MaterialCacheFactory(Provider<MaterialDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static MaterialCacheFactory create(Provider<MaterialDatabase> databaseProvider) {
        return new MaterialCacheFactory(databaseProvider);
    }

    /**
     * get resolves the database from databaseProvider before calling here, and nothing is cached.
     * A null DAO from the module throws NullPointerException.
     */
    public static MaterialRecentUseDao provideInstance(MaterialDatabase database) {
        return Preconditions.checkNotNullFromProvides(MaterialDatabaseModule.INSTANCE.provideMaterialEffectDao(database));
    }

    @Override
    public MaterialRecentUseDao get() {
        return provideInstance(databaseProvider.get());
    }
}
