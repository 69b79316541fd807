/*
 * Offers a choice of post type (text, image or audio) and reports the pick through CallbackBtn
 * after closing the dialog. The close button, back key and outside taps dismiss it without a
 * callback. It uses a shared instance made on first use and ignores a show request while its
 * dialog is still visible.
 */
package br.com.cyroto.progressoam.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.ColorsUtils;

public class DialogNovoPost {

  private Dialog pDialog;
  private static DialogNovoPost instance = null;

  public DialogNovoPost() {

  }

  public static DialogNovoPost getInstance() {
    if (instance == null) {
      instance = new DialogNovoPost();
    }
    return instance;
  }

  public void showModal(Context context, CallbackBtn callbackBtn) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_novo_post);
    pDialog.setCancelable(true);

    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    final Button btnTexto = pDialog.findViewById(R.id.btn_texto);
    btnTexto.setOnClickListener(view -> {
      // Closing first lets the callback open the next screen or dialog at once.
      dismiss();
      callbackBtn.onText();
    });
    final Button btnImagem = pDialog.findViewById(R.id.btn_imagem);
    btnImagem.setOnClickListener(view -> {
      dismiss();
      callbackBtn.onImage();
    });
    final Button btnAudio = pDialog.findViewById(R.id.btn_audio);
    btnAudio.setOnClickListener(view -> {
      dismiss();
      callbackBtn.onAudio();
    });
    final Button btnFechar = pDialog.findViewById(R.id.btn_fechar);
    btnFechar.setOnClickListener(view -> {
      dismiss();
    });
    ColorsUtils.resetColorButton(context, btnImagem);
    ColorsUtils.resetColorButton(context, btnAudio);
    ColorsUtils.resetColorButton(context, btnTexto);
    pDialog.show();
  }

  public void dismiss() {
    if (pDialog != null && pDialog.isShowing()) {
      pDialog.dismiss();
    }
  }

  /**
   * Each method matches one post-type button. None is called when the dialog closes any other way.
   */
  public interface CallbackBtn {
    void onText();

    void onImage();

    void onAudio();
  }
}
