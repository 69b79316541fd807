/*
 * Fills the session field of an EsqueciSenhaFragment from a Provider. injectMembers fetches one
 * Sessao and passes it to injectSession, which writes the package-visible field directly.
 */
package br.com.cyroto.progressoam.fragments.login;

import br.com.cyroto.progressoam.helpers.Sessao;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EsqueciSenhaFragment_MembersInjector implements MembersInjector<EsqueciSenhaFragment> {
  private final Provider<Sessao> sessionProvider;

  public EsqueciSenhaFragment_MembersInjector(Provider<Sessao> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<EsqueciSenhaFragment> create(Provider<Sessao> sessionProvider) {
    return new EsqueciSenhaFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(EsqueciSenhaFragment instance) {
    // get is called on every injection, so whether fragments share a Sessao depends on the
    // provider.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(EsqueciSenhaFragment instance, Sessao session) {
    instance.session = session;
  }
}
