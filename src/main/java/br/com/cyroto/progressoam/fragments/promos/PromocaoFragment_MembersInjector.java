/*
 * Fills PromocaoFragment's three @Inject fields from Dagger Providers. create only wraps the
 * providers. Each injectMembers call takes a fresh value from each provider, in the order session,
 * accessPlayClient, request. It passes each value to a static method that writes the fragment's
 * package-private field directly.
 */
package br.com.cyroto.progressoam.fragments.promos;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.service.AccessPlayClient;
import br.com.cyroto.progressoam.service.Retrofit.Requests;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings("QualifierMustBeUnique")
public final class PromocaoFragment_MembersInjector implements MembersInjector<PromocaoFragment> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<AccessPlayClient> accessPlayClientProvider;

  private final Provider<Requests> requestProvider;

  /**
   * Keeps the providers rather than instances, so each injection asks them again.
   */
  public PromocaoFragment_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider, Provider<Requests> requestProvider) {
    this.sessionProvider = sessionProvider;
    this.accessPlayClientProvider = accessPlayClientProvider;
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<PromocaoFragment> create(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider, Provider<Requests> requestProvider) {
    return new PromocaoFragment_MembersInjector(sessionProvider, accessPlayClientProvider, requestProvider);
  }

  /**
   * Calls get once per provider for each fragment instance injected.
   */
  @Override
  public void injectMembers(PromocaoFragment instance) {
    injectSession(instance, sessionProvider.get());
    injectAccessPlayClient(instance, accessPlayClientProvider.get());
    injectRequest(instance, requestProvider.get());
  }

  /**
   * The annotation names the exact field this method writes; the other two methods follow the same
   * pattern.
   */
  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.promos.PromocaoFragment.session")
  public static void injectSession(PromocaoFragment instance, Sessao session) {
    instance.session = session;
  }

  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.promos.PromocaoFragment.accessPlayClient")
  public static void injectAccessPlayClient(PromocaoFragment instance,
      AccessPlayClient accessPlayClient) {
    instance.accessPlayClient = accessPlayClient;
  }

  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.promos.PromocaoFragment.request")
  public static void injectRequest(PromocaoFragment instance, Requests request) {
    instance.request = request;
  }
}
