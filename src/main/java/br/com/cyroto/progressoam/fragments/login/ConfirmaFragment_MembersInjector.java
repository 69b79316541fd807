/*
 * Gives a ConfirmaFragment its Sessao. injectMembers asks the stored Provider for one and passes
 * it to the static injectSession, which sets the package-visible session field directly. create
 * wraps a provider in a new injector, which is the same work the constructor does.
 */
package br.com.cyroto.progressoam.fragments.login;

import br.com.cyroto.progressoam.helpers.Sessao;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmaFragment_MembersInjector implements MembersInjector<ConfirmaFragment> {
  private final Provider<Sessao> sessionProvider;

  public ConfirmaFragment_MembersInjector(Provider<Sessao> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ConfirmaFragment> create(Provider<Sessao> sessionProvider) {
    return new ConfirmaFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ConfirmaFragment instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(ConfirmaFragment instance, Sessao session) {
    instance.session = session;
  }
}
