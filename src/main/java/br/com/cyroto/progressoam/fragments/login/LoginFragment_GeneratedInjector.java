package br.com.cyroto.progressoam.fragments.login;

/**
 * Hilt entry point through which the generated component injects LoginFragment.
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
