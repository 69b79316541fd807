package br.com.cyroto.progressoam.fragments.login;

/**
 * Hilt entry point that injects a ConfirmaFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface ConfirmaFragment_GeneratedInjector {
  void injectConfirmaFragment(ConfirmaFragment confirmaFragment);
}
