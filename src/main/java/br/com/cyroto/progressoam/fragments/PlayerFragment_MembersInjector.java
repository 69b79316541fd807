/*
 * Fills three fields of a PlayerFragment, session, accessPlayClient and request, from one Provider
 * each. injectMembers asks each provider once per call and assigns the results in that fixed order
 * through the static inject methods. Those methods can also be called alone to set a single field.
 * Writing the fields directly needs them to be visible within this package.
 */
package br.com.cyroto.progressoam.fragments;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.service.Retrofit.Requests;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<AccessPlayClient> accessPlayClientProvider;

  private final Provider<Requests> requestProvider;

  public PlayerFragment_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider, Provider<Requests> requestProvider) {
    this.sessionProvider = sessionProvider;
    this.accessPlayClientProvider = accessPlayClientProvider;
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<PlayerFragment> create(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider, Provider<Requests> requestProvider) {
    return new PlayerFragment_MembersInjector(sessionProvider, accessPlayClientProvider, requestProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    // The providers are queried here at injection time, not in the constructor, so each call to
    // injectMembers gets whatever instance each provider returns at that moment.
    injectSession(instance, sessionProvider.get());
    injectAccessPlayClient(instance, accessPlayClientProvider.get());
    injectRequest(instance, requestProvider.get());
  }

  public static void injectSession(PlayerFragment instance, Sessao session) {
    instance.session = session;
  }

  public static void injectAccessPlayClient(PlayerFragment instance,
      AccessPlayClient accessPlayClient) {
    instance.accessPlayClient = accessPlayClient;
  }

  public static void injectRequest(PlayerFragment instance, Requests request) {
    instance.request = request;
  }
}
