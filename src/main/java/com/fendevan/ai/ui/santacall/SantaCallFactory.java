/*
 * Creates SantaCallSuccessViewModel objects from a state alone; create and the static newInstance
 * both reach the same constructor.
 */
package com.fendevan.ai.ui.santacall;

public final class SantaCallFactory {

  public SantaCallSuccessViewModel create(SantaCallSuccessViewState state) {
    return newInstance(state);
  }

  /**
   * The holder is loaded on the first getInstance call, and class initialization runs once, so all
   * callers share one instance.
   */
  private static final class InstanceHolder {
    static final SantaCallFactory instance = new SantaCallFactory();
  }

  public static SantaCallFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static SantaCallSuccessViewModel newInstance(
      SantaCallSuccessViewState initialState) {
    return new SantaCallSuccessViewModel(initialState);
  }
}
