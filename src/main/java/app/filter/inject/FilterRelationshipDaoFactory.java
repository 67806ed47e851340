package app.filter.inject;

import com.fendevan.data.database.FilterDatabase;
import com.fendevan.data.database.FilterRelationshipDao;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import inject.InstanceProvider;

/**
 * Supplies FilterRelationshipDao through the module. The database provider is consulted on every
 * get(), and this class keeps no instance between calls.
 */
public final class FilterRelationshipDaoFactory implements Factory<FilterRelationshipDao> {
    private final FilterDatabaseModule module;

    private final InstanceProvider<FilterDatabase> databaseProvider;

    public FilterRelationshipDaoFactory(FilterDatabaseModule module,
                                        InstanceProvider<FilterDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FilterRelationshipDao get() {
        return provideFilterRelationshipDao(module, databaseProvider.get());
    }

    public static FilterRelationshipDaoFactory create(FilterDatabaseModule module,
                                                      InstanceProvider<FilterDatabase> databaseProvider) {
        return new FilterRelationshipDaoFactory(module, databaseProvider);
    }

    /**
     * Static form of get(): the module and database are passed in directly instead of being read
     * from fields and providers.
     */
    public static FilterRelationshipDao provideFilterRelationshipDao(FilterDatabaseModule instance,
                                                                     FilterDatabase database) {
        return Preconditions.f(instance.provideFilterRelationshipDao(database));
    }
}
