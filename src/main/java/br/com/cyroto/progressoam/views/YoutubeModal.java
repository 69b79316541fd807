/*
 * Process-wide singleton that shows at most one dialog at a time. show builds a new dialog whose
 * WebView loads the url, and dismiss destroys that WebView before closing the dialog. Both buttons
 * go through dismiss; the YouTube button then passes the url to an app that handles ACTION_VIEW.
 */
package br.com.cyroto.progressoam.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import br.com.cyroto.progressoam.R;

/**
 * Shared full-screen dialog playing a video page (a promotion's YouTube link), like WebViewModal,
 * with a button that opens the link outside the app.
 */
public class YoutubeModal {

  private Dialog pDialog;
  private static YoutubeModal instance = null;
  private WebView myWebView;

  public static YoutubeModal getInstance() {
    if (instance == null) {
      instance = new YoutubeModal();
    }
    return instance;
  }

  public void show(Context context, String header, String url) {
    // A second show while a dialog is visible is ignored, even with another url, so the first page
    // stays.
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    pDialog = new Dialog(context, R.style.Dialog_Cheio);
    pDialog.setContentView(R.layout.dialog_youtube);
    // Not cancelable, so Back does not close the dialog; only the two buttons do, and both go
    // through dismiss.
    pDialog.setCancelable(false);
    pDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    final TextView txt = pDialog.findViewById(R.id.txt_title);
    txt.setText(header);

    myWebView = pDialog.findViewById(R.id.webview);
    // JavaScript and a WebChromeClient are turned on so the video page's player can run.
    myWebView.getSettings().setJavaScriptEnabled(true);
    myWebView.setWebChromeClient(new WebChromeClient());
    myWebView.loadUrl(url);

    final Button btnYoutube = pDialog.findViewById(R.id.btn_goto_youtube);
    btnYoutube.setOnClickListener(view -> {
      // Dismissing first stops the WebView before the external app opens.
      dismiss();
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    });
    final Button btnFechar = pDialog.findViewById(R.id.btn_fechar);
    btnFechar.setOnClickListener(view -> dismiss());
    pDialog.show();
  }

  public void dismiss() {
    if (pDialog != null && pDialog.isShowing()) {
      // Destroyed before the dialog closes; each show builds a fresh WebView with its new dialog.
      myWebView.destroy();
      pDialog.dismiss();
    }
  }
}
