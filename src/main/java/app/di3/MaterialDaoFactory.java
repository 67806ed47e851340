/*
 * Dagger factory that derives MaterialCategoryChildrenDao from a MaterialDatabase. get resolves
 * the database from databaseProvider, and provideInstance passes it to provideMaterialCategoryDao
 * on MaterialDatabaseModule.INSTANCE.
 */
package app.di3;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.material.db.MaterialCategoryChildrenDao;

public final class MaterialDaoFactory implements Factory<MaterialCategoryChildrenDao> {
    private final Provider<MaterialDatabase> databaseProvider;

    private MaterialDaoFactory(Provider<MaterialDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static MaterialDaoFactory create(Provider<MaterialDatabase> databaseProvider) {
        return new MaterialDaoFactory(databaseProvider);
    }

    /**
     * Static, so a caller already holding a MaterialDatabase can skip the provider. A null result
     * from the module throws NullPointerException.
     */
    public static MaterialCategoryChildrenDao provideInstance(MaterialDatabase database) {
        return Preconditions.checkNotNullFromProvides(MaterialDatabaseModule.INSTANCE.provideMaterialCategoryDao(database));
    }

    @Override
    public MaterialCategoryChildrenDao get() {
        return provideInstance(databaseProvider.get());
    }
}
