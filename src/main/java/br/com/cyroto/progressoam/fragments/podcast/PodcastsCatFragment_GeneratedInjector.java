package br.com.cyroto.progressoam.fragments.podcast;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PodcastsCatFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PodcastsCatFragment_GeneratedInjector {
  void injectPodcastsCatFragment(PodcastsCatFragment podcastsCatFragment);
}
