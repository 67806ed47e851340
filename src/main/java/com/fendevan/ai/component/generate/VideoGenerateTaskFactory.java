/*
 * Produces VideoGenerateTask instances for Dagger in the same way as the photo factory. Providers
 * of a Context, a GeneratePhotoRequestFlowCase and an AIHistoryDao are resolved on every get() and
 * passed, in that order, to the constructor through newInstance.
 */
package com.fendevan.ai.component.generate;

import android.content.Context;

import app.ai.GeneratePhotoRequestFlowCase;
import com.fendevan.ai.component.dao.AIHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoGenerateTaskFactory implements Factory<VideoGenerateTask> {
  private final Provider<Context> contextProvider;

  /**
   * The video task is built from a GeneratePhotoRequestFlowCase as well; its value reaches the
   * constructor as generateRequestCase, the second argument.
   */
  private final Provider<GeneratePhotoRequestFlowCase> storeProvider;

  private final Provider<AIHistoryDao> daoProvider;

  private VideoGenerateTaskFactory(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> storeProvider, Provider<AIHistoryDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public VideoGenerateTask get() {
    return newInstance(contextProvider.get(), storeProvider.get(), daoProvider.get());
  }

  public static VideoGenerateTaskFactory create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> storeProvider, Provider<AIHistoryDao> daoProvider) {
    return new VideoGenerateTaskFactory(contextProvider, storeProvider, daoProvider);
  }

  public static VideoGenerateTask newInstance(Context context,
      GeneratePhotoRequestFlowCase generateRequestCase, AIHistoryDao aiHistoryDao) {
    return new VideoGenerateTask(context, generateRequestCase, aiHistoryDao);
  }
}
