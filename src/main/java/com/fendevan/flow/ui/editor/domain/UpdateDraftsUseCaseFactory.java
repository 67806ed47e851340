/*
 * Provides UpdateDraftsUseCase objects, which need no constructor arguments; the factory from
 * create() is shared, and get() returns a new use case through newInstance() each time.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class UpdateDraftsUseCaseFactory implements Factory<UpdateDraftsUseCase> {
  public static UpdateDraftsUseCaseFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static UpdateDraftsUseCase newInstance() {
    return new UpdateDraftsUseCase();
  }

  @Override
  public UpdateDraftsUseCase get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final UpdateDraftsUseCaseFactory INSTANCE = new UpdateDraftsUseCaseFactory();
  }
}
