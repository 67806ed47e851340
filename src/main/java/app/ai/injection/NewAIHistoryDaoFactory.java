/*
 * Dagger factory whose get() pulls a NewAIHistoryDatabase from its provider and returns the
 * AIShareMarketKeyDao that AIServiceModule.provideNewAIHistoryDao builds from it. The private
 * constructor leaves create as the only way to obtain a factory.
 */
package app.ai.injection;

import com.fendevan.ai.component.dao.AIShareMarketKeyDao;
import com.fendevan.ai.component.dao.NewAIHistoryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NewAIHistoryDaoFactory implements Factory<AIShareMarketKeyDao> {
  private final AIServiceModule module;

  private final Provider<NewAIHistoryDatabase> databaseProvider;

  private NewAIHistoryDaoFactory(AIServiceModule module,
      Provider<NewAIHistoryDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AIShareMarketKeyDao get() {
    return provideNewAIHistoryDao(module, databaseProvider.get());
  }

  public static NewAIHistoryDaoFactory create(AIServiceModule module,
      Provider<NewAIHistoryDatabase> databaseProvider) {
    return new NewAIHistoryDaoFactory(module, databaseProvider);
  }

  /**
   * Returns an AIShareMarketKeyDao, not an AIHistoryDao; nothing is cached here, and a null from
   * the module throws NullPointerException.
   */
  public static AIShareMarketKeyDao provideNewAIHistoryDao(AIServiceModule instance,
      NewAIHistoryDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewAIHistoryDao(database));
  }
}
