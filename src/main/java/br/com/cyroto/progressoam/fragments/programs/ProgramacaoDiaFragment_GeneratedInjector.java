package br.com.cyroto.progressoam.fragments.programs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProgramacaoDiaFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProgramacaoDiaFragment_GeneratedInjector {
  void injectProgramacaoDiaFragment(ProgramacaoDiaFragment programacaoDiaFragment);
}
