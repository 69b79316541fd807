package br.com.cyroto.progressoam.fragments.login;

/**
 * Hilt entry point through which the generated component injects this fragment's fields.
 */
public interface EsqueciSenhaFragment_GeneratedInjector {
  void injectEsqueciSenhaFragment(EsqueciSenhaFragment esqueciSenhaFragment);
}
