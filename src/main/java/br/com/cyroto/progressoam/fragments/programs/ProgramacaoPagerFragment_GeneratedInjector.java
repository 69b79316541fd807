package br.com.cyroto.progressoam.fragments.programs;

/**
 * Hilt entry point that injects the session, client and request fields into the pager fragment.
 */
public interface ProgramacaoPagerFragment_GeneratedInjector {
  void injectProgramacaoPagerFragment(ProgramacaoPagerFragment programacaoPagerFragment);
}
