package br.com.cyroto.progressoam.fragments.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects NovaSenhaFragment.
 */
@OriginatingElement(
    topLevelClass = NovaSenhaFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NovaSenhaFragment_GeneratedInjector {
  void injectNovaSenhaFragment(NovaSenhaFragment novaSenhaFragment);
}
