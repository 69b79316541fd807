/*
 * A full-screen splash dialog fragment that shows the radio's splash image, then tells the caller
 * to go on and closes itself. display shows the fragment and stores the context and callback in
 * static fields. Once the view exists, setupImage reads the settings from the injected session. If
 * a splash is set, Glide loads it and a delayed close is scheduled; if not, the callback runs and
 * the dialog closes at once. onDestroy drops any close still pending.
 */
package br.com.cyroto.progressoam.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.radio.Settings;
import br.com.cyroto.progressoam.service.UploadTransferService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(DialogFragment.class)
public class LoadDialog extends Hilt_LoadDialog {

  /**
   * The tag under which the FragmentManager holds this dialog.
   */
  public static final String TAG = "example_dialog";
  /**
   * The static fields are assigned just after show. show commits its fragment transaction
   * asynchronously, so they are set before the view and setupImage exist. A later display call
   * replaces them for any dialog still open.
   */
  private static Context context;
  private static DialogModal.CallbackModal callbackModal;
  /**
   * Milliseconds the loaded splash stays on screen before the callback and close.
   */
  private static int SPLASH_TIME_OUT = 2000;

  @Inject
  Sessao session;
  /**
   * Holds the delayed close, which is cancelled when the dialog is destroyed first.
   */
  private final Handler handler = new Handler();

  public static LoadDialog display(FragmentManager fragmentManager, Context context, DialogModal.CallbackModal callbackModal) {
    LoadDialog loadDialog = new LoadDialog();
    loadDialog.show(fragmentManager, TAG);
    LoadDialog.context = context;
    LoadDialog.callbackModal = callbackModal;
    return loadDialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applies the full-screen dialog style before the dialog is created.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.dialog_load, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      // The window exists by onStart, so this is where it is stretched to full screen.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupImage(view);
  }

  private void setupImage(View view) {
    final Settings settings = session.getObject("SETTINGS", Settings.class);

    final ImageView splash = view.findViewById(R.id.splash_image);

    if (!settings.getSplash().isEmpty()) {
      // For example, radio id "7" and splash "s.png" give the endpoint followed by
      // /radiocontrole/radios/7/app/s.png.
      final String srcUrl = UploadTransferService.endpoint() + "/radiocontrole/radios/" + session.get("RADIO_ID") + "/app/" + settings.getSplash();

      // DiskCacheStrategy.NONE keeps nothing on disk, so each launch fetches the file again.
      Glide.with(context)
        .load(srcUrl)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed load still calls back, so startup goes on without the image; the screen may
            // have saved its state by then.
            callbackModal.onOk();
            dismissAllowingStateLoss();
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The delay runs on the dialog's handler, cancelled if the dialog goes away early; the
            // screen may have saved its state by then.
            handler.postDelayed(() -> {
              callbackModal.onOk();
              dismissAllowingStateLoss();
            }, SPLASH_TIME_OUT);
            // Returning false lets Glide put the drawable into the ImageView as usual.
            return false;
          }
        })
        .into(splash);
    } else {
      // With no splash configured the caller goes on at once and the dialog closes.
      callbackModal.onOk();
      dismiss();
    }

  }

  @Override
  public void onDestroy() {
    // A null token removes every pending callback, including the delayed close.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
