package br.com.cyroto.progressoam.views;

/**
 * Hilt entry point used to inject LoadDialog.
 */
public interface LoadDialog_GeneratedInjector {
  void injectLoadDialog(LoadDialog loadDialog);
}
