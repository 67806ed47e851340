/*
 * Produces PhotoGenerateTask instances for Dagger from providers of a Context, a
 * GeneratePhotoRequestFlowCase and an AIHistoryDao. get() resolves the three providers again on
 * each call and forwards the values unchanged, in that order, through newInstance to the
 * constructor.
 */
package com.fendevan.ai.component.generate;

import android.content.Context;

import app.ai.GeneratePhotoRequestFlowCase;
import com.fendevan.ai.component.dao.AIHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoGenerateTaskFactory implements Factory<PhotoGenerateTask> {
  private final Provider<Context> contextProvider;

  /**
   * Holds the source of the GeneratePhotoRequestFlowCase; get() passes its value to newInstance as
   * the useCase argument, which is the second constructor parameter.
   */
  private final Provider<GeneratePhotoRequestFlowCase> storeProvider;

  private final Provider<AIHistoryDao> daoProvider;

  private PhotoGenerateTaskFactory(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> storeProvider, Provider<AIHistoryDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public PhotoGenerateTask get() {
    return newInstance(contextProvider.get(), storeProvider.get(), daoProvider.get());
  }

  public static PhotoGenerateTaskFactory create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> storeProvider, Provider<AIHistoryDao> daoProvider) {
    return new PhotoGenerateTaskFactory(contextProvider, storeProvider, daoProvider);
  }

  public static PhotoGenerateTask newInstance(Context context,
      GeneratePhotoRequestFlowCase useCase, AIHistoryDao dao) {
    return new PhotoGenerateTask(context, useCase, dao);
  }
}
