package br.com.cyroto.progressoam.fragments.podcast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastsCatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastsCatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() ever returns null, since @Provides results may not be null.
    return Preconditions.checkNotNullFromProvides(PodcastsCatViewModel_HiltModules.KeyModule.provide());
  }

  // Holder class, so the shared instance is only created the first time create() is called.
  private static final class InstanceHolder {
    private static final PodcastsCatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastsCatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
