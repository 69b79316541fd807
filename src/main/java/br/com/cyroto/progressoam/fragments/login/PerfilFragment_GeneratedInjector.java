package br.com.cyroto.progressoam.fragments.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects PerfilFragment.
 */
@OriginatingElement(
    topLevelClass = PerfilFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PerfilFragment_GeneratedInjector {
  void injectPerfilFragment(PerfilFragment perfilFragment);
}
