/*
 * Dagger factory that yields a DraftAttributionDao. On every call, get() pulls a database from the
 * provider and passes it, with the stored module, to the static provide method, which asks the
 * module to build the DAO.
 */
package app.folder;

import com.fendevan.folder.dao.DraftFolderDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.draft.dao.DraftAttributionDao;
import javax.inject.Provider;

public final class DraftFolderDaoFactory implements Factory<DraftAttributionDao> {
  private final DraftFolderModule folderModule;

  private final Provider<DraftFolderDatabase> databaseProvider;

  public DraftFolderDaoFactory(DraftFolderModule folderModule,
      Provider<DraftFolderDatabase> databaseProvider) {
    this.folderModule = folderModule;
    this.databaseProvider = databaseProvider;
  }

  public static DraftFolderDaoFactory create(DraftFolderModule folderModule,
      Provider<DraftFolderDatabase> databaseProvider) {
    return new DraftFolderDaoFactory(folderModule, databaseProvider);
  }

  public static DraftAttributionDao provideDraftAttributionDao(DraftFolderModule instance,
      DraftFolderDatabase database) {
    // checkNotNullFromProvides throws if the module returns null, so a missing DAO fails here
    // rather than when it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideAttributionDao(database));
  }

  @Override
  public DraftAttributionDao get() {
    return provideDraftAttributionDao(folderModule, databaseProvider.get());
  }
}
