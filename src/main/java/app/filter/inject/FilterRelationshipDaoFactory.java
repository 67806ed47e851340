/*
 * Supplies FilterRelationshipDao instances to Dagger by delegating to
 * FilterDatabaseModule.provideFilterRelationshipDao. get pulls a FilterDatabase from its provider
 * each time and passes it, with the stored module, to the static helper. The helper performs the
 * module call and refuses a null result, so anything injected through this factory is non-null.
 */
package app.filter.inject;

import com.fendevan.data.database.FilterDatabase;
import com.fendevan.data.database.FilterRelationshipDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilterRelationshipDaoFactory implements Factory<FilterRelationshipDao> {
    private final FilterDatabaseModule module;

    private final Provider<FilterDatabase> databaseProvider;

    public FilterRelationshipDaoFactory(FilterDatabaseModule module,
                                        Provider<FilterDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FilterRelationshipDao get() {
        // No DAO or database is cached here; each get asks the provider again.
        return provideFilterRelationshipDao(module, databaseProvider.get());
    }

    public static FilterRelationshipDaoFactory create(FilterDatabaseModule module,
                                                      Provider<FilterDatabase> databaseProvider) {
        return new FilterRelationshipDaoFactory(module, databaseProvider);
    }

    public static FilterRelationshipDao provideFilterRelationshipDao(FilterDatabaseModule instance,
                                                                     FilterDatabase database) {
        // A null return from the module method throws a NullPointerException here rather than
        // being handed to the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideFilterRelationshipDao(database));
    }
}
