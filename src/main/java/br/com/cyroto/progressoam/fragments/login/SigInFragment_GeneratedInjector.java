package br.com.cyroto.progressoam.fragments.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects SigInFragment.
 */
@OriginatingElement(
    topLevelClass = SigInFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SigInFragment_GeneratedInjector {
  void injectSigInFragment(SigInFragment sigInFragment);
}
