/*
 * Fills ProgramacaoPagerFragment's three injected fields, session, accessPlayClient and request,
 * from their providers. injectMembers asks each provider for a value in that order on every call,
 * and each static inject method assigns one package-private field, so none of those fields can be
 * private. The fragment's onCreate reads session, so injection has to happen before onCreate runs.
 */
package br.com.cyroto.progressoam.fragments.programs;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.service.Retrofit.Requests;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramacaoPagerFragment_MembersInjector implements MembersInjector<ProgramacaoPagerFragment> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<AccessPlayClient> accessPlayClientProvider;

  private final Provider<Requests> requestProvider;

  public ProgramacaoPagerFragment_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider, Provider<Requests> requestProvider) {
    this.sessionProvider = sessionProvider;
    this.accessPlayClientProvider = accessPlayClientProvider;
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<ProgramacaoPagerFragment> create(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider, Provider<Requests> requestProvider) {
    return new ProgramacaoPagerFragment_MembersInjector(sessionProvider, accessPlayClientProvider, requestProvider);
  }

  /**
   * This class caches nothing; whether get() returns a new or a shared instance depends on the
   * binding behind each provider.
   */
  @Override
  public void injectMembers(ProgramacaoPagerFragment instance) {
    injectSession(instance, sessionProvider.get());
    injectAccessPlayClient(instance, accessPlayClientProvider.get());
    injectRequest(instance, requestProvider.get());
  }

  public static void injectSession(ProgramacaoPagerFragment instance, Sessao session) {
    instance.session = session;
  }

  public static void injectAccessPlayClient(ProgramacaoPagerFragment instance,
      AccessPlayClient accessPlayClient) {
    instance.accessPlayClient = accessPlayClient;
  }

  public static void injectRequest(ProgramacaoPagerFragment instance, Requests request) {
    instance.request = request;
  }
}
