package br.com.cyroto.progressoam.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory for OkHttpClient; the logging interceptor is resolved from its own provider on
 * every get(), and the client is not reused.
 */
public final class MainModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final MainModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public MainModule_ProvideHttpClientFactory(MainModule module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, loggingProvider.get());
  }

  public static MainModule_ProvideHttpClientFactory create(MainModule module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new MainModule_ProvideHttpClientFactory(module, loggingProvider);
  }

  /**
   * A null client from provideHttpClient is rejected with Dagger's provides-method error.
   */
  public static OkHttpClient provideHttpClient(MainModule instance,
      HttpLoggingInterceptor logging) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(logging));
  }
}
