/*
 * Supplies DraftAttributionDao: get() fetches a DraftFolderDatabase from its provider and passes
 * it to the module's provideDraftFolderDao. It stores no result, so every get() calls the module
 * again. provideRepository can also be called directly, and it throws NullPointerException when
 * the module returns null.
 */
package app.draft4;

import com.fendevan.folder.dao.DraftFolderDatabase;

import app.draft.dao.DraftAttributionDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DraftRepositoryFactory implements Factory<DraftAttributionDao> {
  private final DraftFolderModule module;

  private final Provider<DraftFolderDatabase> databaseProvider;

  private DraftRepositoryFactory(DraftFolderModule module,
      Provider<DraftFolderDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DraftAttributionDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static DraftRepositoryFactory create(DraftFolderModule module,
      Provider<DraftFolderDatabase> databaseProvider) {
    return new DraftRepositoryFactory(module, databaseProvider);
  }

  public static DraftAttributionDao provideRepository(DraftFolderModule instance,
      DraftFolderDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftFolderDao(database));
  }
}
