/*
 * Sets the session field of a NoticiasFragment from a Provider. injectMembers asks the provider
 * for a Sessao each time it runs and hands it to injectSession, which writes the package-visible
 * field directly. create is a static factory for the same injector.
 */
package br.com.cyroto.progressoam.fragments;

import br.com.cyroto.progressoam.helpers.Sessao;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoticiasFragment_MembersInjector implements MembersInjector<NoticiasFragment> {
  private final Provider<Sessao> sessionProvider;

  public NoticiasFragment_MembersInjector(Provider<Sessao> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<NoticiasFragment> create(Provider<Sessao> sessionProvider) {
    return new NoticiasFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(NoticiasFragment instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(NoticiasFragment instance, Sessao session) {
    instance.session = session;
  }
}
