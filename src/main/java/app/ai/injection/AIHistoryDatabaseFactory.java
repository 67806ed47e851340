/*
 * Dagger factory that produces an AIHistoryDatabase by passing the provider's Context to
 * AIServiceModule.provideAIHistoryDatabase on each get() call; construction goes through create
 * because the constructor is private.
 */
package app.ai.injection;

import android.content.Context;

import com.fendevan.ai.component.dao.AIHistoryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AIHistoryDatabaseFactory implements Factory<AIHistoryDatabase> {
  private final AIServiceModule module;

  private final Provider<Context> contextProvider;

  private AIHistoryDatabaseFactory(AIServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AIHistoryDatabase get() {
    return provideAIHistoryDatabase(module, contextProvider.get());
  }

  public static AIHistoryDatabaseFactory create(AIServiceModule module,
      Provider<Context> contextProvider) {
    return new AIHistoryDatabaseFactory(module, contextProvider);
  }

  /**
   * Callable without a factory instance; no caching happens here, and a null from the module
   * throws NullPointerException.
   */
  public static AIHistoryDatabase provideAIHistoryDatabase(AIServiceModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAIHistoryDatabase(context));
  }
}
