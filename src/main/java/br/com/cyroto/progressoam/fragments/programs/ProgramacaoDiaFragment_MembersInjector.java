/*
 * Fills the session and request fields of a ProgramacaoDiaFragment. injectMembers takes one value
 * from each provider and passes it to the matching static helper, which writes the field directly.
 * Both fields must be filled before onCreate, which reads the session, and before the view is
 * built, which hands request to the adapter.
 */
package br.com.cyroto.progressoam.fragments.programs;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.service.Retrofit.Requests;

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
public final class ProgramacaoDiaFragment_MembersInjector implements MembersInjector<ProgramacaoDiaFragment> {
  private final Provider<Sessao> sessionProvider;

  // The Retrofit Requests service that the fragment passes to its adapter for network calls.
  private final Provider<Requests> requestProvider;

  public ProgramacaoDiaFragment_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<Requests> requestProvider) {
    this.sessionProvider = sessionProvider;
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<ProgramacaoDiaFragment> create(Provider<Sessao> sessionProvider,
      Provider<Requests> requestProvider) {
    return new ProgramacaoDiaFragment_MembersInjector(sessionProvider, requestProvider);
  }

  @Override
  public void injectMembers(ProgramacaoDiaFragment instance) {
    // The session is written first and then the request service; neither assignment depends on the
    // other.
    injectSession(instance, sessionProvider.get());
    injectRequest(instance, requestProvider.get());
  }

  // Static, so a caller holding a Sessao can set the field without a provider.
  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.programs.ProgramacaoDiaFragment.session")
  public static void injectSession(ProgramacaoDiaFragment instance, Sessao session) {
    instance.session = session;
  }

  // Writes the request field directly, and the annotation records which field that is.
  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.programs.ProgramacaoDiaFragment.request")
  public static void injectRequest(ProgramacaoDiaFragment instance, Requests request) {
    instance.request = request;
  }
}
