package br.com.cyroto.progressoam.di;

import br.com.cyroto.progressoam.service.Retrofit.Requests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for the Requests API built from Retrofit; each get() resolves Retrofit and calls
 * the module again.
 */
public final class MainModule_ProvideRetrofitApiFactory implements Factory<Requests> {
  private final MainModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MainModule_ProvideRetrofitApiFactory(MainModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Requests get() {
    return provideRetrofitApi(module, retrofitProvider.get());
  }

  public static MainModule_ProvideRetrofitApiFactory create(MainModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MainModule_ProvideRetrofitApiFactory(module, retrofitProvider);
  }

  /**
   * A null Requests from provideRetrofitApi fails here instead of being injected.
   */
  public static Requests provideRetrofitApi(MainModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitApi(retrofit));
  }
}
