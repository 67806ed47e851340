package app.filter.inject;

import com.fendevan.data.database.FilterDatabase;
import com.fendevan.data.database.FilterGroupDao;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import inject.InstanceProvider;

/**
 * Supplies FilterGroupDao through the module. Each get() first fetches the database from its
 * provider, so the DAO follows whatever database that returns.
 */
public final class FilterGroupDaoFactory implements Factory<FilterGroupDao> {
    private final FilterDatabaseModule module;

    private final InstanceProvider<FilterDatabase> databaseProvider;

    public FilterGroupDaoFactory(FilterDatabaseModule module,
                                 InstanceProvider<FilterDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FilterGroupDao get() {
        return provideFilterGroupDao(module, databaseProvider.get());
    }

    public static FilterGroupDaoFactory create(FilterDatabaseModule module,
                                               InstanceProvider<FilterDatabase> databaseProvider) {
        return new FilterGroupDaoFactory(module, databaseProvider);
    }

    /**
     * Static entry point, so the module method can be called without constructing this factory.
     */
    public static FilterGroupDao provideFilterGroupDao(FilterDatabaseModule instance,
                                                       FilterDatabase database) {
        return Preconditions.f(instance.provideFilterGroupDao(database));
    }
}
