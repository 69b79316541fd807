package br.com.cyroto.progressoam.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory with no dependencies; it only delegates to the module on each get().
 */
public final class MainModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final MainModule module;

  public MainModule_ProvideHttpLoggingInterceptorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }

  public static MainModule_ProvideHttpLoggingInterceptorFactory create(MainModule module) {
    return new MainModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  /**
   * Rejects a null interceptor returned by the module.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }
}
