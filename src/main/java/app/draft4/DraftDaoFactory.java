/*
 * Supplies DraftFolderDao to the dependency graph: get() takes a DraftFolderDatabase from its
 * provider on each call and passes it to the module's provideFolderRepository. The static
 * provideDao runs the same step without a factory instance. It throws NullPointerException if the
 * module returns null, so a null DAO never reaches a consumer.
 */
package app.draft4;

import com.fendevan.folder.dao.DraftFolderDatabase;

import app.draft.dao.DraftFolderDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DraftDaoFactory implements Factory<DraftFolderDao> {
  private final DraftFolderModule module;

  private final Provider<DraftFolderDatabase> databaseProvider;

  private DraftDaoFactory(DraftFolderModule module, Provider<DraftFolderDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DraftFolderDao get() {
    return provideDao(module, databaseProvider.get());
  }

  public static DraftDaoFactory create(DraftFolderModule module,
      Provider<DraftFolderDatabase> databaseProvider) {
    return new DraftDaoFactory(module, databaseProvider);
  }

  public static DraftFolderDao provideDao(DraftFolderModule instance,
      DraftFolderDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideFolderRepository(database));
  }
}
