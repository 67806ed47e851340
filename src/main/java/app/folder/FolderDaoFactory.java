/*
 * Dagger factory that yields a DraftFolderDao. Each get() takes a database from the provider and
 * hands it, with the stored module, to the static method, which has the module build the DAO.
 */
package app.folder;

import com.fendevan.folder.dao.DraftFolderDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.draft.dao.DraftFolderDao;
import javax.inject.Provider;

public final class FolderDaoFactory implements Factory<DraftFolderDao> {
  private final DraftFolderModule folderModule;

  private final Provider<DraftFolderDatabase> databaseProvider;

  public FolderDaoFactory(DraftFolderModule folderModule,
      Provider<DraftFolderDatabase> databaseProvider) {
    this.folderModule = folderModule;
    this.databaseProvider = databaseProvider;
  }

  public static FolderDaoFactory create(DraftFolderModule folderModule,
      Provider<DraftFolderDatabase> databaseProvider) {
    return new FolderDaoFactory(folderModule, databaseProvider);
  }

  public static DraftFolderDao provideDraftFolderDao(DraftFolderModule instance,
      DraftFolderDatabase database) {
    // Throws through checkNotNullFromProvides when the module returns null, rather than passing
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderDao(database));
  }

  @Override
  public DraftFolderDao get() {
    return provideDraftFolderDao(folderModule, databaseProvider.get());
  }
}
