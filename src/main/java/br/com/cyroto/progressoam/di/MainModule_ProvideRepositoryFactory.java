package br.com.cyroto.progressoam.di;

import br.com.cyroto.progressoam.repository.AccessPlayRepository;
import br.com.cyroto.progressoam.service.AccessPlayClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AccessPlayRepository, built from the AccessPlayClient binding; every get()
 * resolves that client and asks the module for a new repository.
 */
public final class MainModule_ProvideRepositoryFactory implements Factory<AccessPlayRepository> {
  private final MainModule module;

  private final Provider<AccessPlayClient> oldClientProvider;

  public MainModule_ProvideRepositoryFactory(MainModule module,
      Provider<AccessPlayClient> oldClientProvider) {
    this.module = module;
    this.oldClientProvider = oldClientProvider;
  }

  @Override
  public AccessPlayRepository get() {
    return provideRepository(module, oldClientProvider.get());
  }

  public static MainModule_ProvideRepositoryFactory create(MainModule module,
      Provider<AccessPlayClient> oldClientProvider) {
    return new MainModule_ProvideRepositoryFactory(module, oldClientProvider);
  }

  /**
   * A null repository from the module throws here rather than being injected.
   */
  public static AccessPlayRepository provideRepository(MainModule instance,
      AccessPlayClient oldClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(oldClient));
  }
}
