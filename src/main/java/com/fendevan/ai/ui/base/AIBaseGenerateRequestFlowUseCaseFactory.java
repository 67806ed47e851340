/*
 * Builds AIBaseGenerateRequestFlowUseCase objects for Dagger from four providers: an AIRepository,
 * an ApiHostConfig, an OkHttpClient and an AIHistoryDao. The constructor is private, so instances
 * come from create, which only stores the providers. Each get call asks every provider for a value
 * and passes the four values, in that fixed order, to newInstance. Callers that already hold the
 * dependencies can call newInstance directly and skip the providers.
 */
package com.fendevan.ai.ui.base;

import com.fendevan.ai.component.api.AIRepository;
import com.fendevan.ai.component.dao.AIHistoryDao;
import com.fendevan.common.component.api.ApiHostConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class AIBaseGenerateRequestFlowUseCaseFactory implements Factory<AIBaseGenerateRequestFlowUseCase> {
  private final Provider<AIRepository> repositoryProvider;

  private final Provider<ApiHostConfig> commonApiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AIHistoryDao> daoProvider;

  private AIBaseGenerateRequestFlowUseCaseFactory(
      Provider<AIRepository> repositoryProvider,
      Provider<ApiHostConfig> commonApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AIHistoryDao> daoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commonApiProvider = commonApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public AIBaseGenerateRequestFlowUseCase get() {
    // Nothing is cached here: every get builds a new use case from fresh provider lookups.
    return newInstance(repositoryProvider.get(), commonApiProvider.get(), okHttpClientProvider.get(), daoProvider.get());
  }

  public static AIBaseGenerateRequestFlowUseCaseFactory create(
      Provider<AIRepository> repositoryProvider,
      Provider<ApiHostConfig> commonApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AIHistoryDao> daoProvider) {
    return new AIBaseGenerateRequestFlowUseCaseFactory(repositoryProvider, commonApiProvider, okHttpClientProvider, daoProvider);
  }

  public static AIBaseGenerateRequestFlowUseCase newInstance(AIRepository repository,
      ApiHostConfig commonApi, OkHttpClient okHttpClient, AIHistoryDao dao) {
    return new AIBaseGenerateRequestFlowUseCase(repository, commonApi, okHttpClient, dao);
  }
}
