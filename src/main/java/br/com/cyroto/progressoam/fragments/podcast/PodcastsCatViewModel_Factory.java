/*
 * Builds PodcastsCatViewModel objects from a session and a repository. get pulls one value from
 * each provider and passes both to newInstance, which calls the constructor.
 */
package br.com.cyroto.progressoam.fragments.podcast;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.repository.AccessPlayRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastsCatViewModel_Factory implements Factory<PodcastsCatViewModel> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<AccessPlayRepository> repositoryProvider;

  public PodcastsCatViewModel_Factory(Provider<Sessao> sessionProvider,
      Provider<AccessPlayRepository> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PodcastsCatViewModel get() {
    // Each call reads both providers and constructs a new view model, so no instance is cached
    // here.
    return newInstance(sessionProvider.get(), repositoryProvider.get());
  }

  public static PodcastsCatViewModel_Factory create(Provider<Sessao> sessionProvider,
      Provider<AccessPlayRepository> repositoryProvider) {
    return new PodcastsCatViewModel_Factory(sessionProvider, repositoryProvider);
  }

  // Lets a caller that already holds both dependencies construct the view model without providers.
  public static PodcastsCatViewModel newInstance(Sessao session,
      AccessPlayRepository repository) {
    return new PodcastsCatViewModel(session, repository);
  }
}
