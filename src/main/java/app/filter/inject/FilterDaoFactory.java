/*
 * Supplies FilterDao instances to Dagger by delegating to FilterDatabaseModule.provideFilterDao.
 * Each get call pulls a FilterDatabase from the injected provider and hands it to the module, so
 * whether callers share one database follows from how that provider is scoped.
 */
package app.filter.inject;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilterDaoFactory implements Factory<FilterDao> {
    private final FilterDatabaseModule module;

    private final Provider<FilterDatabase> databaseProvider;

    public FilterDaoFactory(FilterDatabaseModule module, Provider<FilterDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FilterDao get() {
        // The database is fetched on every call rather than held in a field, leaving reuse to the
        // provider.
        return provideFilterDao(module, databaseProvider.get());
    }

    public static FilterDaoFactory create(FilterDatabaseModule module,
                                          Provider<FilterDatabase> databaseProvider) {
        return new FilterDaoFactory(module, databaseProvider);
    }

    public static FilterDao provideFilterDao(FilterDatabaseModule instance, FilterDatabase database) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a null DAO never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideFilterDao(database));
    }
}
