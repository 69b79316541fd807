/*
 * Sets ProgramacaoFragment's session field from a Provider<Sessao>, asking the provider for a
 * value on each injectMembers call.
 */
package br.com.cyroto.progressoam.fragments.programs;

import br.com.cyroto.progressoam.helpers.Sessao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramacaoFragment_MembersInjector implements MembersInjector<ProgramacaoFragment> {
  private final Provider<Sessao> sessionProvider;

  public ProgramacaoFragment_MembersInjector(Provider<Sessao> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ProgramacaoFragment> create(Provider<Sessao> sessionProvider) {
    return new ProgramacaoFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ProgramacaoFragment instance) {
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Assigns the package-private field directly, which is why session in ProgramacaoFragment cannot
   * be private; this static form works without an injector instance.
   */
  public static void injectSession(ProgramacaoFragment instance, Sessao session) {
    instance.session = session;
  }
}
