/*
 * Sets LoadDialog's session field from a Sessao provider, asking the provider for a fresh value on
 * each injectMembers call. The assignment itself is in injectSession, which can also be called
 * directly with an instance and a session.
 */
package br.com.cyroto.progressoam.views;

import br.com.cyroto.progressoam.helpers.Sessao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadDialog_MembersInjector implements MembersInjector<LoadDialog> {
  private final Provider<Sessao> sessionProvider;

  public LoadDialog_MembersInjector(Provider<Sessao> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoadDialog> create(Provider<Sessao> sessionProvider) {
    return new LoadDialog_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(LoadDialog instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(LoadDialog instance, Sessao session) {
    instance.session = session;
  }
}
