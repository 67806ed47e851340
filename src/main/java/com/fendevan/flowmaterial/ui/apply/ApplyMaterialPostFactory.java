/*
 * Supplies ApplyMaterialPost objects to Dagger from a MaterialsRepository and a
 * NetworkStatusProvider. get() resolves both providers and passes the values to newInstance, the
 * one place that calls the constructor.
 */
package com.fendevan.flowmaterial.ui.apply;

import app.network.NetworkStatusProvider;
import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplyMaterialPostFactory implements dagger.internal.Factory<ApplyMaterialPost> {
  private final Provider<MaterialsRepository> repositoryProvider;

  private final Provider<NetworkStatusProvider> sessionProvider;

  public ApplyMaterialPostFactory(Provider<MaterialsRepository> repositoryProvider,
      Provider<NetworkStatusProvider> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ApplyMaterialPost get() {
    // Both providers are read on every call, in argument order. Each get() therefore constructs a
    // new ApplyMaterialPost, even if the providers return shared objects.
    return newInstance(repositoryProvider.get(), sessionProvider.get());
  }

  public static ApplyMaterialPostFactory create(Provider<MaterialsRepository> repositoryProvider,
      Provider<NetworkStatusProvider> sessionProvider) {
    return new ApplyMaterialPostFactory(repositoryProvider, sessionProvider);
  }

  public static ApplyMaterialPost newInstance(MaterialsRepository repository,
      NetworkStatusProvider networkManager) {
    return new ApplyMaterialPost(repository, networkManager);
  }
}
