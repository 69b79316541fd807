package br.com.cyroto.progressoam.fragments.podcast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.internal.DaggerGenerated;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastsCatViewModel_HiltModules {
  private PodcastsCatViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the fully qualified class name and must equal the string KeyModule adds to
     * the set.
     */
    @Binds
    @IntoMap
    @StringKey("br.com.cyroto.progressoam.fragments.podcast.PodcastsCatViewModel")
    public abstract ViewModel binds(PodcastsCatViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the singleton key set, marking PodcastsCatViewModel as a Hilt view
     * model.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "br.com.cyroto.progressoam.fragments.podcast.PodcastsCatViewModel";
    }
  }
}
