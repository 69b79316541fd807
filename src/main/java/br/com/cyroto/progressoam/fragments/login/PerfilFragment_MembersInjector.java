/*
 * Fills the two injected fields of a PerfilFragment, session and request, from their providers.
 * create builds the injector from both providers. On each call, injectMembers gets one instance
 * from each provider and writes them through injectSession and injectRequest, which assign the
 * package-visible fields directly. The InjectedFieldSignature strings name those fields, so both
 * must stay non-private, keep these names and stay in this package.
 */
package br.com.cyroto.progressoam.fragments.login;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PerfilFragment_MembersInjector implements MembersInjector<PerfilFragment> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<Requests> requestProvider;

  public PerfilFragment_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<Requests> requestProvider) {
    this.sessionProvider = sessionProvider;
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<PerfilFragment> create(Provider<Sessao> sessionProvider,
      Provider<Requests> requestProvider) {
    return new PerfilFragment_MembersInjector(sessionProvider, requestProvider);
  }

  @Override
  public void injectMembers(PerfilFragment instance) {
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    injectSession(instance, sessionProvider.get());
    injectRequest(instance, requestProvider.get());
  }

  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.login.PerfilFragment.session")
  public static void injectSession(PerfilFragment instance, Sessao session) {
    instance.session = session;
  }

  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.login.PerfilFragment.request")
  public static void injectRequest(PerfilFragment instance, Requests request) {
    instance.request = request;
  }
}
