package br.com.cyroto.progressoam.fragments;

/**
 * Hilt entry point that injects a NoticiasFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface NoticiasFragment_GeneratedInjector {
  void injectNoticiasFragment(NoticiasFragment noticiasFragment);
}
