/*
 * Dagger factory that builds an AccessPlayRepository from a provided AccessPlayClient. get() asks
 * the provider for a client on every call and wraps it in a new repository. The static create and
 * newInstance let generated component code make the factory or the repository directly.
 */
package br.com.cyroto.progressoam.repository;

import br.com.cyroto.progressoam.service.AccessPlayClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessPlayRepository_Factory implements Factory<AccessPlayRepository> {
  private final Provider<AccessPlayClient> oldClientProvider;

  public AccessPlayRepository_Factory(Provider<AccessPlayClient> oldClientProvider) {
    this.oldClientProvider = oldClientProvider;
  }

  @Override
  public AccessPlayRepository get() {
    return newInstance(oldClientProvider.get());
  }

  public static AccessPlayRepository_Factory create(Provider<AccessPlayClient> oldClientProvider) {
    return new AccessPlayRepository_Factory(oldClientProvider);
  }

  public static AccessPlayRepository newInstance(AccessPlayClient oldClient) {
    return new AccessPlayRepository(oldClient);
  }
}
