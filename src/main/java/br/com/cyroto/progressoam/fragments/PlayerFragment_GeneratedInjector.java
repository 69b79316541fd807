package br.com.cyroto.progressoam.fragments;

/**
 * Hilt entry point that injects a PlayerFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface PlayerFragment_GeneratedInjector {
  void injectPlayerFragment(PlayerFragment playerFragment);
}
