/*
 * Supplies InsetRectCalculator objects, which CreateNewPageToFitTextUseCaseFactory can draw
 * through its provider; create() yields a shared stateless factory and each get() builds a new
 * calculator.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class InsetRectCalculatorFactory implements Factory<InsetRectCalculator> {
  public static InsetRectCalculatorFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static InsetRectCalculator newInstance() {
    return new InsetRectCalculator();
  }

  @Override
  public InsetRectCalculator get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final InsetRectCalculatorFactory INSTANCE = new InsetRectCalculatorFactory();
  }
}
