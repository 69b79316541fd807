package br.com.cyroto.progressoam.fragments;

/**
 * Hilt entry point that injects a SobreFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface SobreFragment_GeneratedInjector {
  void injectSobreFragment(SobreFragment sobreFragment);
}
