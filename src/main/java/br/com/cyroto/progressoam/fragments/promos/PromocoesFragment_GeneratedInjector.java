package br.com.cyroto.progressoam.fragments.promos;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects PromocoesFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PromocoesFragment_GeneratedInjector {
  void injectPromocoesFragment(PromocoesFragment promocoesFragment);
}
