package br.com.cyroto.progressoam.di;

import br.com.cyroto.progressoam.service.AWSServices;
import br.com.cyroto.progressoam.service.AccessPlayClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AWSServices; it depends on AccessPlayClient, so each get() first resolves
 * that provider and then calls the module again.
 */
public final class MainModule_ProvideAWSServicesFactory implements Factory<AWSServices> {
  private final MainModule module;

  private final Provider<AccessPlayClient> accessPlayClientProvider;

  public MainModule_ProvideAWSServicesFactory(MainModule module,
      Provider<AccessPlayClient> accessPlayClientProvider) {
    this.module = module;
    this.accessPlayClientProvider = accessPlayClientProvider;
  }

  @Override
  public AWSServices get() {
    return provideAWSServices(module, accessPlayClientProvider.get());
  }

  public static MainModule_ProvideAWSServicesFactory create(MainModule module,
      Provider<AccessPlayClient> accessPlayClientProvider) {
    return new MainModule_ProvideAWSServicesFactory(module, accessPlayClientProvider);
  }

  /**
   * Fails fast if provideAWSServices returns null, as a provides method must not.
   */
  public static AWSServices provideAWSServices(MainModule instance,
      AccessPlayClient accessPlayClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAWSServices(accessPlayClient));
  }
}
