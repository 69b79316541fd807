/*
 * Fills the session field of PromocoesPagerFragment from a Sessao provider: create wraps the
 * provider, and injectMembers takes one value from it on each call and passes it to the static
 * injectSession.
 */
package br.com.cyroto.progressoam.fragments.promos;

import br.com.cyroto.progressoam.helpers.Sessao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromocoesPagerFragment_MembersInjector implements MembersInjector<PromocoesPagerFragment> {
  private final Provider<Sessao> sessionProvider;

  public PromocoesPagerFragment_MembersInjector(Provider<Sessao> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PromocoesPagerFragment> create(Provider<Sessao> sessionProvider) {
    return new PromocoesPagerFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(PromocoesPagerFragment instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(PromocoesPagerFragment instance, Sessao session) {
    // Writes the field directly from another class, so the fragment's session field must stay
    // visible within the package.
    instance.session = session;
  }
}
