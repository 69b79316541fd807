/*
 * Fills PromocoesFragment's two @Inject fields from Dagger Providers. injectMembers takes one
 * value from each provider per call, session first and then accessPlayClient. It writes each value
 * through a static method that assigns the fragment's package-private field directly.
 */
package br.com.cyroto.progressoam.fragments.promos;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.service.AccessPlayClient;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings("QualifierMustBeUnique")
public final class PromocoesFragment_MembersInjector implements MembersInjector<PromocoesFragment> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<AccessPlayClient> accessPlayClientProvider;

  /**
   * Holds providers, so every fragment instance injected gets a fresh get call.
   */
  public PromocoesFragment_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider) {
    this.sessionProvider = sessionProvider;
    this.accessPlayClientProvider = accessPlayClientProvider;
  }

  public static MembersInjector<PromocoesFragment> create(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider) {
    return new PromocoesFragment_MembersInjector(sessionProvider, accessPlayClientProvider);
  }

  /**
   * Both fields are set before the fragment's own code reads them in onCreate and setFragmentView.
   */
  @Override
  public void injectMembers(PromocoesFragment instance) {
    injectSession(instance, sessionProvider.get());
    injectAccessPlayClient(instance, accessPlayClientProvider.get());
  }

  /**
   * The annotation records the full name of the field that this method assigns.
   */
  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.promos.PromocoesFragment.session")
  public static void injectSession(PromocoesFragment instance, Sessao session) {
    instance.session = session;
  }

  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.promos.PromocoesFragment.accessPlayClient")
  public static void injectAccessPlayClient(PromocoesFragment instance,
      AccessPlayClient accessPlayClient) {
    instance.accessPlayClient = accessPlayClient;
  }
}
