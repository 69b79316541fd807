/*
 * Sets the session field of a NovaSenhaFragment from a Provider of Sessao. create wraps the
 * provider. On each call, injectMembers asks the provider for an instance and hands it to
 * injectSession, which writes straight to the package-visible field. The field must therefore stay
 * non-private and keep the name recorded in InjectedFieldSignature.
 */
package br.com.cyroto.progressoam.fragments.login;

import br.com.cyroto.progressoam.helpers.Sessao;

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
public final class NovaSenhaFragment_MembersInjector implements MembersInjector<NovaSenhaFragment> {
  private final Provider<Sessao> sessionProvider;

  public NovaSenhaFragment_MembersInjector(Provider<Sessao> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<NovaSenhaFragment> create(Provider<Sessao> sessionProvider) {
    return new NovaSenhaFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(NovaSenhaFragment instance) {
    injectSession(instance, sessionProvider.get());
  }

  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.login.NovaSenhaFragment.session")
  public static void injectSession(NovaSenhaFragment instance, Sessao session) {
    instance.session = session;
  }
}
