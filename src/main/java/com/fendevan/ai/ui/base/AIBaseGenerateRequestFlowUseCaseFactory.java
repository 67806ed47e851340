package com.fendevan.ai.ui.base;

import com.fendevan.ai.component.api.AIRepository;
import com.fendevan.ai.component.dao.AIHistoryDao;
import com.fendevan.common.component.api.ApiHostConfig;

import dagger.internal.c_2;

/**
 * Each get() call builds a new AIBaseGenerateRequestFlowUseCase and reads all four providers
 * again.
 */
public final class AIBaseGenerateRequestFlowUseCaseFactory implements c_2<AIBaseGenerateRequestFlowUseCase> {
  private final dagger.internal.f<AIRepository> repositoryProvider;

  private final dagger.internal.f<ApiHostConfig> commonApiProvider;

  private final dagger.internal.f<okhttp3.z> okHttpClientProvider;

  private final dagger.internal.f<AIHistoryDao> daoProvider;

  private AIBaseGenerateRequestFlowUseCaseFactory(
      dagger.internal.f<AIRepository> repositoryProvider,
      dagger.internal.f<ApiHostConfig> commonApiProvider,
      dagger.internal.f<okhttp3.z> okHttpClientProvider,
      dagger.internal.f<AIHistoryDao> daoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commonApiProvider = commonApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public AIBaseGenerateRequestFlowUseCase get() {
    // The arguments follow newInstance's order: repository, commonApi, okHttpClient, dao. All four
    // types differ, so swapping any two fails to compile.
    return newInstance(repositoryProvider.get(), commonApiProvider.get(), okHttpClientProvider.get(), daoProvider.get());
  }

  public static AIBaseGenerateRequestFlowUseCaseFactory create(
      dagger.internal.f<AIRepository> repositoryProvider,
      dagger.internal.f<ApiHostConfig> commonApiProvider,
      dagger.internal.f<okhttp3.z> okHttpClientProvider,
      dagger.internal.f<AIHistoryDao> daoProvider) {
    return new AIBaseGenerateRequestFlowUseCaseFactory(repositoryProvider, commonApiProvider, okHttpClientProvider, daoProvider);
  }

  public static AIBaseGenerateRequestFlowUseCase newInstance(AIRepository repository,
      ApiHostConfig commonApi, okhttp3.z okHttpClient, AIHistoryDao dao) {
    return new AIBaseGenerateRequestFlowUseCase(repository, commonApi, okHttpClient, dao);
  }
}
