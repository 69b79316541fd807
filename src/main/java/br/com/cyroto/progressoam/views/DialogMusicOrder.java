/*
 * Shows a full-screen form for a song name and an artist, checks both fields, and sends them as a
 * musical order for the session's radio. showModal builds the dialog, keeps its views in fields
 * and wires the send button. The send handler validates the fields and then calls sendMusic.
 * sendMusic reads the radio id and the user map from the session, posts the order off the main
 * thread, closes the dialog and reports through Callback. The shared instance keeps the views of
 * the dialog it built last.
 */
package br.com.cyroto.progressoam.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.ResponseMsg;
import br.com.cyroto.progressoam.models.listener.Listener;
import br.com.cyroto.progressoam.models.social.Music;
import br.com.cyroto.progressoam.models.social.MusicalOrders;
import br.com.cyroto.progressoam.service.AccessPlayClient;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class DialogMusicOrder {

  private Dialog pDialog;
  private static DialogMusicOrder instance = null;
  private Context context;
  /**
   * These view fields are set by each showModal call. sendMusic uses them to switch the spinner
   * and the send button, so they always refer to the latest dialog.
   */
  private Button btnFechar;
  private Button btnEnviar;
  private TextInputEditText edtMusic;
  private TextInputLayout layMusic;
  private TextInputEditText edtArtista;
  private TextInputLayout layArtista;
  private ProgressBar progressBar;

  public DialogMusicOrder() {

  }

  public static DialogMusicOrder getInstance() {
    if (instance == null) {
      instance = new DialogMusicOrder();
    }
    return instance;
  }

  @SuppressLint("CheckResult")
  public void showModal(Context context, Sessao session, AccessPlayClient accessPlayClient, Callback callback) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    this.context = context;
    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_input);
    pDialog.setCancelable(true);

    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // Stretches the window to fill the screen in both directions.
    pDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    edtMusic = pDialog.findViewById(R.id.edt_pedido);
    layMusic = pDialog.findViewById(R.id.lay_pedido);
    edtArtista = pDialog.findViewById(R.id.edt_artista);
    layArtista = pDialog.findViewById(R.id.lay_artista);

    progressBar = pDialog.findViewById(R.id.progress_btn);
    progressBar.setVisibility(View.GONE);
    // Raises the spinner above its siblings so it draws over the send button rather than behind
    // it.
    progressBar.bringToFront();

    btnEnviar = pDialog.findViewById(R.id.btn_enviar);
    btnEnviar.setOnClickListener(view -> {
      // Every branch sets both error states, so an error from an earlier tap doesn't linger. For
      // example, music "X" with an empty artist marks only the artist field and clears the music
      // field's error.
      if (edtMusic.getText().toString().isEmpty() && edtArtista.getText().toString().isEmpty()) {
        layMusic.setError("Campo obrigatório");
        layArtista.setError("Campo obrigatório");
      } else if (edtMusic.getText().toString().isEmpty()) {
        layMusic.setError("Campo obrigatório");
        layArtista.setError(null);
      } else if (edtArtista.getText().toString().isEmpty()) {
        layArtista.setError("Campo obrigatório");
        layMusic.setError(null);
      } else {
        layMusic.setError(null);
        layArtista.setError(null);
        Music music = new Music();
        music.setName(edtMusic.getText().toString());
        music.setAuthor(edtArtista.getText().toString());
        sendMusic(music, session, accessPlayClient, callback);
      }
    });
    btnFechar = pDialog.findViewById(R.id.btn_fechar);
    btnFechar.setOnClickListener(view -> {
      dismiss();
    });
    ColorsUtils.resetColorButton(context, btnEnviar);
    pDialog.show();
  }

  private void sendMusic(Music music, Sessao session, AccessPlayClient accessPlayClient, Callback callback) {
    // The button text is cleared while the spinner sits on top of it and restored on every
    // outcome; the button takes no second tap meanwhile, and each outcome closes the dialog.
    progressBar.setVisibility(View.VISIBLE);
    btnEnviar.setText("");
    btnEnviar.setEnabled(false);

    // The radio id from the session is the path id for the post.
    final String radioId = session.get("RADIO_ID");
    Map<?, ?> cognitoData = session.getMap("COGNITO_USER");

    final Listener listener = new Listener();
    // Nothing is sent unless the session holds a user map with a name; the else branch then
    // reports an error.
    if (cognitoData != null && cognitoData.get("name") != null) {
      // The listener's id is the user's email taken from the same map.
      listener.setId(cognitoData.get("email").toString());
      listener.setName(cognitoData.get("name").toString());

      MusicalOrders musicalOrders = new MusicalOrders();
      musicalOrders.setListener(listener);
      musicalOrders.setMusic(music);

      // fromCallable runs the blocking client call on an io thread and sends its result or
      // exception to the main thread, where the handlers change views. An exception thrown by the
      // post arrives in onError.
      Observable.fromCallable(() -> accessPlayClient.radioidMusicalOrdersPost(radioId, musicalOrders))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<ResponseMsg>() {
          @Override
          public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResponseMsg responseMsg) {
            progressBar.setVisibility(View.GONE);
            btnEnviar.setText("Enviar");
            dismiss();
            callback.onSuccess();
          }

          @Override
          public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
            progressBar.setVisibility(View.GONE);
            btnEnviar.setText("Enviar");
            dismiss();
            callback.onError();
          }

          // Nothing to do here: fromCallable emits its single value before completing, and onNext
          // already handled it.
          @Override
          public void onComplete() {

          }
        });
    } else {
      // Without user data the same cleanup runs as after a failed post, and the caller is told
      // through onError.
      progressBar.setVisibility(View.GONE);
      btnEnviar.setText("Enviar");
      dismiss();
      callback.onError();
    }
  }

  public void dismiss() {
    if (pDialog != null && pDialog.isShowing()) {
      pDialog.dismiss();
    }
  }

  /**
   * onSuccess means the post returned a response. onError covers a failed post or a missing user.
   */
  public interface Callback {
    void onSuccess();

    void onError();
  }
}
