package br.com.cyroto.progressoam.fragments.programs;

/**
 * Hilt entry point through which the fragment receives its Sessao field.
 */
public interface ProgramacaoFragment_GeneratedInjector {
  void injectProgramacaoFragment(ProgramacaoFragment programacaoFragment);
}
