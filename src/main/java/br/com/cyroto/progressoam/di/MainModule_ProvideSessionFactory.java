package br.com.cyroto.progressoam.di;

import android.content.Context;

import br.com.cyroto.progressoam.helpers.Sessao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for Sessao, built from a Context on every get() with no caching here.
 */
public final class MainModule_ProvideSessionFactory implements Factory<Sessao> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideSessionFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Sessao get() {
    return provideSession(module, contextProvider.get());
  }

  public static MainModule_ProvideSessionFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideSessionFactory(module, contextProvider);
  }

  /**
   * Rejects a null Sessao returned by provideSession.
   */
  public static Sessao provideSession(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSession(context));
  }
}
