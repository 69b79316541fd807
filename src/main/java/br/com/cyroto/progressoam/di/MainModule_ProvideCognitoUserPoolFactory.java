package br.com.cyroto.progressoam.di;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CognitoUserPool; each get() resolves the Context provider and builds the pool
 * through the module, with no caching at this level.
 */
public final class MainModule_ProvideCognitoUserPoolFactory implements Factory<CognitoUserPool> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideCognitoUserPoolFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CognitoUserPool get() {
    return provideCognitoUserPool(module, contextProvider.get());
  }

  public static MainModule_ProvideCognitoUserPoolFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideCognitoUserPoolFactory(module, contextProvider);
  }

  /**
   * A null pool from the module throws here instead of being injected.
   */
  public static CognitoUserPool provideCognitoUserPool(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCognitoUserPool(context));
  }
}
