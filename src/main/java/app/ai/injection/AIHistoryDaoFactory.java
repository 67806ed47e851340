/*
 * Dagger factory for AIHistoryDao: get() takes a NewAIHistoryDatabase from its provider and hands
 * it to AIServiceModule.provideAIHistoryDao. Instances come only from create, because the
 * constructor is private.
 */
package app.ai.injection;

import com.fendevan.ai.component.dao.AIHistoryDao;
import com.fendevan.ai.component.dao.NewAIHistoryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AIHistoryDaoFactory implements Factory<AIHistoryDao> {
  private final AIServiceModule module;

  private final Provider<NewAIHistoryDatabase> databaseProvider;

  private AIHistoryDaoFactory(AIServiceModule module,
      Provider<NewAIHistoryDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AIHistoryDao get() {
    return provideAIHistoryDao(module, databaseProvider.get());
  }

  public static AIHistoryDaoFactory create(AIServiceModule module,
      Provider<NewAIHistoryDatabase> databaseProvider) {
    return new AIHistoryDaoFactory(module, databaseProvider);
  }

  /**
   * Nothing here caches the result, so each get() yields whatever the module returns for the
   * current database; a null return throws NullPointerException.
   */
  public static AIHistoryDao provideAIHistoryDao(AIServiceModule instance,
      NewAIHistoryDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideAIHistoryDao(database));
  }
}
