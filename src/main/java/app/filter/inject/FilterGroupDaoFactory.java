/*
 * Supplies FilterGroupDao instances to Dagger through FilterDatabaseModule.provideFilterGroupDao.
 * The instance method get fetches a FilterDatabase from its provider and forwards both module and
 * database to the static helper, which makes the module call and rejects a null result. The static
 * create method and the constructor do the same wiring.
 */
package app.filter.inject;

import com.fendevan.data.database.FilterDatabase;
import com.fendevan.data.database.FilterGroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilterGroupDaoFactory implements Factory<FilterGroupDao> {
    private final FilterDatabaseModule module;

    private final Provider<FilterDatabase> databaseProvider;

    public FilterGroupDaoFactory(FilterDatabaseModule module,
                                 Provider<FilterDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FilterGroupDao get() {
        // The database is resolved on each call, so any sharing depends on the provider's own
        // scope.
        return provideFilterGroupDao(module, databaseProvider.get());
    }

    public static FilterGroupDaoFactory create(FilterDatabaseModule module,
                                               Provider<FilterDatabase> databaseProvider) {
        return new FilterGroupDaoFactory(module, databaseProvider);
    }

    public static FilterGroupDao provideFilterGroupDao(FilterDatabaseModule instance,
                                                       FilterDatabase database) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException at
        // provision time.
        return Preconditions.checkNotNullFromProvides(instance.provideFilterGroupDao(database));
    }
}
