/*
 * Fills MuralFragment's two injected fields, the Sessao and the AccessPlayClient, from their
 * providers. injectMembers takes one value from each provider per call and hands it to the
 * matching static setter. The static setters can also be called on their own to set a single field
 * to a given value.
 */
package br.com.cyroto.progressoam.fragments.wall;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.service.AccessPlayClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MuralFragment_MembersInjector implements MembersInjector<MuralFragment> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<AccessPlayClient> accessPlayClientProvider;

  public MuralFragment_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider) {
    this.sessionProvider = sessionProvider;
    this.accessPlayClientProvider = accessPlayClientProvider;
  }

  public static MembersInjector<MuralFragment> create(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider) {
    return new MuralFragment_MembersInjector(sessionProvider, accessPlayClientProvider);
  }

  @Override
  public void injectMembers(MuralFragment instance) {
    // Each call asks both providers again; whether that gives a fresh object or a shared one
    // depends on each provider's binding.
    injectSession(instance, sessionProvider.get());
    injectAccessPlayClient(instance, accessPlayClientProvider.get());
  }

  public static void injectSession(MuralFragment instance, Sessao session) {
    // Assigns the package-visible field directly, so it must not be private in MuralFragment.
    instance.session = session;
  }

  public static void injectAccessPlayClient(MuralFragment instance,
      AccessPlayClient accessPlayClient) {
    instance.accessPlayClient = accessPlayClient;
  }
}
