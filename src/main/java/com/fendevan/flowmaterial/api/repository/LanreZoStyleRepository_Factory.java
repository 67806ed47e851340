package com.fendevan.flowmaterial.api.repository;

import com.fendevan.flowmaterial.api.FlowLanreZoApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds LanreZoStyleRepository with its no-argument constructor, then sets lanreZoApi through
 * field injection.
 */
public final class LanreZoStyleRepository_Factory implements Factory<LanreZoStyleRepository> {
  private final Provider<FlowLanreZoApi> flowLanreZoApiProvider;

  private LanreZoStyleRepository_Factory(Provider<FlowLanreZoApi> flowLanreZoApiProvider) {
    this.flowLanreZoApiProvider = flowLanreZoApiProvider;
  }

  @Override
  public LanreZoStyleRepository get() {
    // Each get() returns a new repository and asks the provider again. lanreZoApi stays null
    // until the next line runs.
    LanreZoStyleRepository instance = newInstance();
    LanreZoStyleRepository_MembersInjector.injectLanreZoApi(instance, flowLanreZoApiProvider.get());
    return instance;
  }

  public static LanreZoStyleRepository_Factory create(
      Provider<FlowLanreZoApi> flowLanreZoApiProvider) {
    return new LanreZoStyleRepository_Factory(flowLanreZoApiProvider);
  }

  public static LanreZoStyleRepository newInstance() {
    return new LanreZoStyleRepository();
  }
}
