/*
 * Shows a web page in a full-screen dialog with a title and a close button. The back key and
 * outside taps don't close it. Closing through dismiss runs the optional callback, then destroys
 * the WebView and clears both fields, so the next show builds a new dialog and WebView.
 */
package br.com.cyroto.progressoam.views;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import br.com.cyroto.progressoam.R;

public class WebViewModal {

  private Dialog pDialog;
  private static WebViewModal instance = null;
  private WebView myWebView;

  public WebViewModal() {

  }

  public static WebViewModal getInstance() {
    if (instance == null) {
      instance = new WebViewModal();
    }
    return instance;
  }

  public void show(Context context, String header, String url, DialogModal.CallbackModal callbackModal) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    // Builds the dialog with the Dialog_Cheio theme; the window is then stretched to full screen.
    pDialog = new Dialog(context, R.style.Dialog_Cheio);
    pDialog.setContentView(R.layout.dialog_webview);
    // Back and outside taps are ignored, so the close button is the only way out from the screen.
    // The callback passed to show therefore runs on every close the user makes.
    pDialog.setCancelable(false);
    pDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    final TextView txt = pDialog.findViewById(R.id.txt_title);
    txt.setText(header);

    myWebView = pDialog.findViewById(R.id.webview);
    setWebView(url);

    final Button btnFechar = pDialog.findViewById(R.id.btn_fechar);
    btnFechar.setOnClickListener(view -> {
      dismiss(callbackModal);
    });
    pDialog.show();
  }

  private void setWebView(String url) {
    // The page can run JavaScript but can't read local files; the chrome client lets the WebView
    // handle browser UI events such as JavaScript alerts.
    myWebView.getSettings().setJavaScriptEnabled(true);
    myWebView.getSettings().setAllowFileAccess(false);
    myWebView.setWebChromeClient(new WebChromeClient());
    myWebView.loadUrl(url);
  }

  public void dismiss(DialogModal.CallbackModal callbackModal) {
    if (pDialog != null && pDialog.isShowing()) {
      if (callbackModal != null) {
        // The callback runs before the WebView is destroyed and the dialog closed.
        callbackModal.onOk();
      }
      myWebView.destroy();
      pDialog.dismiss();
      // The shared instance keeps neither the closed dialog nor its screen.
      pDialog = null;
      myWebView = null;
    }
  }
}
