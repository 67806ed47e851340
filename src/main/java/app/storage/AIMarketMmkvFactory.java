package app.storage;

import dagger.internal.Factory;

/**
 * The AI graph's factory for the process-wide AI market store.
 */
public final class AIMarketMmkvFactory implements Factory<AIMarketMmkv> {
  private static final AIMarketMmkvFactory INSTANCE = new AIMarketMmkvFactory();

  @Override
  public AIMarketMmkv get() {
    return AIMarketMmkv.getInstance();
  }

  public static AIMarketMmkvFactory create() {
    return INSTANCE;
  }
}
