/*
 * Supplies AIGenerateManager instances for Dagger from five providers: a Context, an AIHistoryDao,
 * a photo task, a video task and an AIBaseGenerateRequestFlowUseCase. create stores the providers
 * without resolving them. Each get() resolves all five in that order and passes them to
 * newInstance, which calls the constructor with the same argument order.
 */
package com.fendevan.ai.component.generate;

import android.content.Context;

import com.fendevan.ai.component.dao.AIHistoryDao;
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AIGenerateManagerFactory implements Factory<AIGenerateManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AIHistoryDao> daoProvider;

  private final Provider<PhotoGenerateTask> photoGenerateTaskProvider;

  private final Provider<VideoGenerateTask> videoGenerateTaskProvider;

  private final Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider;

  private AIGenerateManagerFactory(Provider<Context> contextProvider, Provider<AIHistoryDao> daoProvider,
      Provider<PhotoGenerateTask> photoGenerateTaskProvider,
      Provider<VideoGenerateTask> videoGenerateTaskProvider,
      Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.photoGenerateTaskProvider = photoGenerateTaskProvider;
    this.videoGenerateTaskProvider = videoGenerateTaskProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AIGenerateManager get() {
    // Nothing is cached here: every get() asks each provider again, so whether the manager shares
    // a dao or a task with other objects depends only on how those providers are bound.
    return newInstance(contextProvider.get(), daoProvider.get(), photoGenerateTaskProvider.get(), videoGenerateTaskProvider.get(), useCaseProvider.get());
  }

  public static AIGenerateManagerFactory create(Provider<Context> contextProvider,
      Provider<AIHistoryDao> daoProvider, Provider<PhotoGenerateTask> photoGenerateTaskProvider,
      Provider<VideoGenerateTask> videoGenerateTaskProvider,
      Provider<AIBaseGenerateRequestFlowUseCase> useCaseProvider) {
    return new AIGenerateManagerFactory(contextProvider, daoProvider, photoGenerateTaskProvider, videoGenerateTaskProvider, useCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved, so code outside the graph can build a manager
   * directly; the parameter order must stay aligned with the AIGenerateManager constructor.
   */
  public static AIGenerateManager newInstance(Context context, AIHistoryDao dao,
      PhotoGenerateTask photoGenerateTask, VideoGenerateTask videoGenerateTask,
      AIBaseGenerateRequestFlowUseCase useCase) {
    return new AIGenerateManager(context, dao, photoGenerateTask, videoGenerateTask, useCase);
  }
}
