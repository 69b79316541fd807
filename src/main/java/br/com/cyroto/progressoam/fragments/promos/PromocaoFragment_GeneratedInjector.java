package br.com.cyroto.progressoam.fragments.promos;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects PromocaoFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PromocaoFragment_GeneratedInjector {
  void injectPromocaoFragment(PromocaoFragment promocaoFragment);
}
