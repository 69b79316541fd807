/*
 * Fills the session and request fields of a LoginFragment from two Providers. injectMembers sets
 * the session first and then the request, each fetched once per call. Each static inject method
 * writes the package-visible field directly, so both dependencies are present before the fragment
 * uses them.
 */
package br.com.cyroto.progressoam.fragments.login;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.service.Retrofit.Requests;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<Requests> requestProvider;

  public LoginFragment_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<Requests> requestProvider) {
    this.sessionProvider = sessionProvider;
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<Sessao> sessionProvider,
      Provider<Requests> requestProvider) {
    return new LoginFragment_MembersInjector(sessionProvider, requestProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectSession(instance, sessionProvider.get());
    // The Requests instance is used only by getListener to fetch the profile after an email login.
    injectRequest(instance, requestProvider.get());
  }

  public static void injectSession(LoginFragment instance, Sessao session) {
    instance.session = session;
  }

  public static void injectRequest(LoginFragment instance, Requests request) {
    instance.request = request;
  }
}
