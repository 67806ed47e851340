/*
 * Dagger factory for MaterialDao. get resolves a MaterialDatabase from databaseProvider, and
 * provideInstance hands it to provideMaterialDao on MaterialDatabaseModule.INSTANCE.
 */
package app.di3;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.material.db.MaterialDao;

public final class MaterialQueryFactory implements Factory<MaterialDao> {
    private final Provider<MaterialDatabase> databaseProvider;

    private MaterialQueryFactory(Provider<MaterialDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static MaterialQueryFactory create(Provider<MaterialDatabase> databaseProvider) {
        return new MaterialQueryFactory(databaseProvider);
    }

    /**
     * Usable without the factory when a database is at hand. A null DAO from the module throws
     * NullPointerException instead of being injected.
     */
    public static MaterialDao provideInstance(MaterialDatabase database) {
        return Preconditions.checkNotNullFromProvides(MaterialDatabaseModule.INSTANCE.provideMaterialDao(database));
    }

    @Override
    public MaterialDao get() {
        return provideInstance(databaseProvider.get());
    }
}
