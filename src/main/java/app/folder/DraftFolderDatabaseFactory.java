/*
 * Dagger factory that yields a DraftFolderDatabase. Each get() fetches a Context from its provider
 * and has the stored module build the database; nothing is cached at this level.
 */
package app.folder;

import android.content.Context;

import com.fendevan.folder.dao.DraftFolderDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DraftFolderDatabaseFactory implements Factory<DraftFolderDatabase> {
  private final DraftFolderModule folderModule;

  private final Provider<Context> contextProvider;

  public DraftFolderDatabaseFactory(DraftFolderModule folderModule,
      Provider<Context> contextProvider) {
    this.folderModule = folderModule;
    this.contextProvider = contextProvider;
  }

  public static DraftFolderDatabaseFactory create(DraftFolderModule folderModule,
      Provider<Context> contextProvider) {
    return new DraftFolderDatabaseFactory(folderModule, contextProvider);
  }

  public static DraftFolderDatabase provideDraftFolderDatabase(DraftFolderModule instance,
      Context context) {
    // If the module returns a null database, checkNotNullFromProvides throws instead of passing
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftFolderDatabase(context));
  }

  @Override
  public DraftFolderDatabase get() {
    return provideDraftFolderDatabase(folderModule, contextProvider.get());
  }
}
