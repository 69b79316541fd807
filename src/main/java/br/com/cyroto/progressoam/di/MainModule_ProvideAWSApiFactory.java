package br.com.cyroto.progressoam.di;

import android.content.Context;

import br.com.cyroto.progressoam.service.AccessPlayClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for AccessPlayClient, built from a Context and an OkHttpClient; nothing is
 * cached, so every get() resolves both providers and calls the module anew.
 */
public final class MainModule_ProvideAWSApiFactory implements Factory<AccessPlayClient> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainModule_ProvideAWSApiFactory(MainModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AccessPlayClient get() {
    return provideAWSApi(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static MainModule_ProvideAWSApiFactory create(MainModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new MainModule_ProvideAWSApiFactory(module, contextProvider, okHttpClientProvider);
  }

  /**
   * A null returned by provideAWSApi is rejected by checkNotNullFromProvides rather than being
   * injected.
   */
  public static AccessPlayClient provideAWSApi(MainModule instance, Context context,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAWSApi(context, okHttpClient));
  }
}
