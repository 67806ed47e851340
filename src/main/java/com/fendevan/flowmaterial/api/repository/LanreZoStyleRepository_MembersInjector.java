/*
 * Passes the API dependency to the repository through its setter instead of writing a field
 * directly.
 */
package com.fendevan.flowmaterial.api.repository;

import com.fendevan.flowmaterial.api.FlowLanreZoApi;

public final class LanreZoStyleRepository_MembersInjector {
  public static void injectLanreZoApi(LanreZoStyleRepository instance,
      FlowLanreZoApi lanreZoApi) {
    instance.setFlowLanreZoApi(lanreZoApi);
  }
}
