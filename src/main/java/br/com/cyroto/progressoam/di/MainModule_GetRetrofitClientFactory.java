package br.com.cyroto.progressoam.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory for the Retrofit instance; each get() asks the provider for an OkHttpClient and
 * calls the module again, so no instance is cached here.
 */
public final class MainModule_GetRetrofitClientFactory implements Factory<Retrofit> {
  private final MainModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainModule_GetRetrofitClientFactory(MainModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return getRetrofitClient(module, okHttpClientProvider.get());
  }

  public static MainModule_GetRetrofitClientFactory create(MainModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MainModule_GetRetrofitClientFactory(module, okHttpClientProvider);
  }

  /**
   * A null from the module method fails here with Dagger's provides-method error instead of
   * reaching injection sites.
   */
  public static Retrofit getRetrofitClient(MainModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.getRetrofitClient(okHttpClient));
  }
}
