/*
 * Fills the two injectable fields of a SigInFragment, its session and its AccessPlayClient.
 * injectMembers asks each provider for a value and hands it to the matching static helper. The
 * helper assigns the fragment's field directly, so those fields must be visible to this package.
 */
package br.com.cyroto.progressoam.fragments.login;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.service.AccessPlayClient;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SigInFragment_MembersInjector implements MembersInjector<SigInFragment> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<AccessPlayClient> accessPlayClientProvider;

  // Keeps the providers rather than their values, so every injection asks the providers again.
  public SigInFragment_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider) {
    this.sessionProvider = sessionProvider;
    this.accessPlayClientProvider = accessPlayClientProvider;
  }

  public static MembersInjector<SigInFragment> create(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider) {
    return new SigInFragment_MembersInjector(sessionProvider, accessPlayClientProvider);
  }

  @Override
  public void injectMembers(SigInFragment instance) {
    // The session is assigned before the client; the two steps do not depend on each other.
    injectSession(instance, sessionProvider.get());
    injectAccessPlayClient(instance, accessPlayClientProvider.get());
  }

  // Static, so a caller that already holds a Sessao can set the field without going through a
  // provider; the annotation records the exact field this writes.
  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.login.SigInFragment.session")
  public static void injectSession(SigInFragment instance, Sessao session) {
    instance.session = session;
  }

  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.login.SigInFragment.accessPlayClient")
  public static void injectAccessPlayClient(SigInFragment instance,
      AccessPlayClient accessPlayClient) {
    instance.accessPlayClient = accessPlayClient;
  }
}
