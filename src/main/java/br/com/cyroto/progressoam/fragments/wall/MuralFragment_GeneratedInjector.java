package br.com.cyroto.progressoam.fragments.wall;

/**
 * Hilt component hook through which a MuralFragment gets its injected fields.
 */
public interface MuralFragment_GeneratedInjector {
  void injectMuralFragment(MuralFragment muralFragment);
}
