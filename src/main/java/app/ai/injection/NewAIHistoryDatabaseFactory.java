/*
 * Dagger factory for NewAIHistoryDatabase: every get() reads a Context from its provider and
 * delegates to AIServiceModule.provideNewAIHistoryDatabase, with create as the only way to build
 * the factory.
 */
package app.ai.injection;

import android.content.Context;

import com.fendevan.ai.component.dao.NewAIHistoryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NewAIHistoryDatabaseFactory implements Factory<NewAIHistoryDatabase> {
  private final AIServiceModule module;

  private final Provider<Context> contextProvider;

  private NewAIHistoryDatabaseFactory(AIServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewAIHistoryDatabase get() {
    return provideNewAIHistoryDatabase(module, contextProvider.get());
  }

  public static NewAIHistoryDatabaseFactory create(AIServiceModule module,
      Provider<Context> contextProvider) {
    return new NewAIHistoryDatabaseFactory(module, contextProvider);
  }

  /**
   * Callable without a factory instance; the factory adds no caching, and a null returned by the
   * module throws NullPointerException.
   */
  public static NewAIHistoryDatabase provideNewAIHistoryDatabase(AIServiceModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewAIHistoryDatabase(context));
  }
}
