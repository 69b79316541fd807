/*
 * Assigns a Sessao to SobreFragment's session field. injectMembers fetches one from the Provider
 * given at construction and passes it to the static injectSession, which writes the field
 * directly. create builds the injector from that provider.
 */
package br.com.cyroto.progressoam.fragments;

import br.com.cyroto.progressoam.helpers.Sessao;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SobreFragment_MembersInjector implements MembersInjector<SobreFragment> {
  private final Provider<Sessao> sessionProvider;

  public SobreFragment_MembersInjector(Provider<Sessao> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SobreFragment> create(Provider<Sessao> sessionProvider) {
    return new SobreFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SobreFragment instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(SobreFragment instance, Sessao session) {
    instance.session = session;
  }
}
