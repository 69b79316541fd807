/*
 * Fills the session field of a PodcastsFragment. injectMembers takes one Sessao from the provider
 * and passes it to injectSession, which writes the field directly.
 */
package br.com.cyroto.progressoam.fragments.podcast;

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
    "rawtypes"
})
public final class PodcastsFragment_MembersInjector implements MembersInjector<PodcastsFragment> {
  private final Provider<Sessao> sessionProvider;

  public PodcastsFragment_MembersInjector(Provider<Sessao> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PodcastsFragment> create(Provider<Sessao> sessionProvider) {
    return new PodcastsFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(PodcastsFragment instance) {
    // The provider is asked for a value on every injection.
    injectSession(instance, sessionProvider.get());
  }

  // Static, so a caller holding a Sessao can set the field without a provider.
  @InjectedFieldSignature("br.com.cyroto.progressoam.fragments.podcast.PodcastsFragment.session")
  public static void injectSession(PodcastsFragment instance, Sessao session) {
    instance.session = session;
  }
}
