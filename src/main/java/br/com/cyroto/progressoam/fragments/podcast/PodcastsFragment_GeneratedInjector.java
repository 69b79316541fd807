package br.com.cyroto.progressoam.fragments.podcast;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PodcastsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PodcastsFragment_GeneratedInjector {
  void injectPodcastsFragment(PodcastsFragment podcastsFragment);
}
