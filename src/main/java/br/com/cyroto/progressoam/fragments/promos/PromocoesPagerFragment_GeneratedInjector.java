package br.com.cyroto.progressoam.fragments.promos;

/**
 * Hilt component hook through which a PromocoesPagerFragment gets its injected fields.
 */
public interface PromocoesPagerFragment_GeneratedInjector {
  void injectPromocoesPagerFragment(PromocoesPagerFragment promocoesPagerFragment);
}
