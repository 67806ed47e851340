/*
 * Builds the use case with its no-argument constructor. create() hands out the one shared factory,
 * and get() goes through newInstance(), so every get() yields a separate object.
 */
package com.fendevan.template.component.domain;

import dagger.internal.Factory;

/**
 * Dagger factory: a new CheckDraftContainsUnofficialMaterialUseCase on every get().
 */
public final class CheckDraftContainsUnofficialMaterialUseCaseFactory implements Factory<CheckDraftContainsUnofficialMaterialUseCase> {
  /**
   * Holds no state, so a single instance serves every caller.
   */
  private static final CheckDraftContainsUnofficialMaterialUseCaseFactory INSTANCE = new CheckDraftContainsUnofficialMaterialUseCaseFactory();

  @Override
  public CheckDraftContainsUnofficialMaterialUseCase get() {
    return newInstance();
  }

  public static CheckDraftContainsUnofficialMaterialUseCaseFactory create() {
    return INSTANCE;
  }

  public static CheckDraftContainsUnofficialMaterialUseCase newInstance() {
    return new CheckDraftContainsUnofficialMaterialUseCase();
  }
}
