/*
 * Supplies DraftFolderDatabase: get() asks the context provider for a Context each time and passes
 * it to the module's provideDraftFolderDatabase. The factory keeps no database of its own, so each
 * get() runs the module method again. A null result from the module fails with
 * NullPointerException inside provideDatabase.
 */
package app.draft4;

import android.content.Context;

import com.fendevan.folder.dao.DraftFolderDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DraftFolderDatabaseFactory implements Factory<DraftFolderDatabase> {
  private final DraftFolderModule module;

  private final Provider<Context> contextProvider;

  private DraftFolderDatabaseFactory(DraftFolderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DraftFolderDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static DraftFolderDatabaseFactory create(DraftFolderModule module,
      Provider<Context> contextProvider) {
    return new DraftFolderDatabaseFactory(module, contextProvider);
  }

  public static DraftFolderDatabase provideDatabase(DraftFolderModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftFolderDatabase(context));
  }
}
