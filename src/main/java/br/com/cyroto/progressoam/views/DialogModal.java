/*
 * Builds and shows one dialog at a time for a shared instance that is created on first use. Each
 * show method puts a layout in a new Dialog, fills in its text, wires its buttons and shows it. If
 * the dialog built last is still on screen, the call does nothing. Every show method stores its
 * dialog in one field, which dismiss closes. Each button handler calls dismiss before it hands the
 * choice to the caller's callback interface.
 */
package br.com.cyroto.progressoam.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.ColorsUtils;

public class DialogModal {

  /**
   * Holds the dialog built last by any show method. It stays set after the dialog closes, so
   * isShowing, not null, decides whether a new dialog may open.
   */
  private Dialog pDialog;
  /**
   * Created by the first getInstance call and reused after that, so all callers share the same
   * pDialog and its guard.
   */
  private static DialogModal instance = null;

  public DialogModal() {

  }

  public static DialogModal getInstance() {
    if (instance == null) {
      instance = new DialogModal();
    }
    return instance;
  }

  public void showProgress(Context context) {
    // Every show method has this guard: a request made while this instance's dialog is visible is
    // dropped, not queued. For example, a modal asked for while the progress spinner shows never
    // appears.
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_progress);
    // The back key and outside taps can't close the spinner; only dismiss removes it.
    pDialog.setCancelable(false);
    // A transparent window background drops the default dialog frame so only the layout's own
    // shape shows.
    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    pDialog.show();
  }

  public void showProgress(Context context, String title) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_progress);
    pDialog.setCancelable(false);
    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    TextView txtProgress = pDialog.findViewById(R.id.txt_progress);
    // With a null title the layout's default progress text stays.
    if (title != null) {
      txtProgress.setText(title);
    }
    pDialog.show();
  }

  public void showModal(Context context, String title) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_ok);
    // This dialog is cancelable, so back or an outside tap closes it. That path runs no callback.
    pDialog.setCancelable(true);
    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    TextView txtTitle = pDialog.findViewById(R.id.txt_title);
    txtTitle.setText(title);
    Button btnOk = pDialog.findViewById(R.id.btn_ok);
    btnOk.setOnClickListener(view -> {
      dismiss();
    });
    // The OK button is restyled through ColorsUtils before the dialog appears.
    ColorsUtils.resetColorButton(context, btnOk);
    pDialog.show();
  }

  public void showModal(Context context, String title, CallbackModal callbackModal) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_ok);
    pDialog.setCancelable(true);

    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    final TextView txtTitle = pDialog.findViewById(R.id.txt_title);
    txtTitle.setText(title);
    final Button btnOk = pDialog.findViewById(R.id.btn_ok);
    btnOk.setOnClickListener(view -> {
      // dismiss runs before the callback so the callback may open another dialog from this
      // instance; while this one still showed, the guard would drop that request.
      dismiss();
      callbackModal.onOk();
    });
    ColorsUtils.resetColorButton(context, btnOk);
    pDialog.show();
  }

  public void showDialog(Context context, String title, CallbackBtn callbackBtn) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_ok_not);
    // Cancelling with back or an outside tap calls neither onOk nor onNot; onNot reports only a
    // tap on the second button.
    pDialog.setCancelable(true);

    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    TextView txtTitle = pDialog.findViewById(R.id.txt_title);

    txtTitle.setText(title);
    final Button btnOk = pDialog.findViewById(R.id.btn_ok);
    btnOk.setOnClickListener(view -> {
      dismiss();
      callbackBtn.onOk();
    });
    Button btnNot = pDialog.findViewById(R.id.btn_not);
    btnNot.setOnClickListener(view -> {
      dismiss();
      callbackBtn.onNot();
    });
    ColorsUtils.resetColorButton(context, btnOk);
    pDialog.show();
  }

  public void showDialog(Context context, String title, CallbackModal callbackModal) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_ok_not);
    pDialog.setCancelable(true);

    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    TextView txtTitle = pDialog.findViewById(R.id.txt_title);

    txtTitle.setText(title);
    Button btnOk = pDialog.findViewById(R.id.btn_ok);
    btnOk.setOnClickListener(view -> {
      dismiss();
      callbackModal.onOk();
    });
    Button btnNot = pDialog.findViewById(R.id.btn_not);
    btnNot.setOnClickListener(view -> {
      // In this variant the second button only closes the dialog and calls nothing.
      dismiss();
    });
    ColorsUtils.resetColorButton(context, btnOk);
    pDialog.show();
  }

  public void showDialogCompleto(Context context, String superTitle, String title, String okText, String notText, CallbackBtn callbackBtn) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_ok_not);
    pDialog.setCancelable(true);

    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    TextView txtSuperTitle = pDialog.findViewById(R.id.txt_super_title);
    // The super title view is made visible here; the shorter variants leave it untouched.
    txtSuperTitle.setVisibility(View.VISIBLE);
    txtSuperTitle.setText(superTitle);
    TextView txtTitle = pDialog.findViewById(R.id.txt_title);
    txtTitle.setText(title);

    Button btnOk = pDialog.findViewById(R.id.btn_ok);
    // The caller's labels replace the layout's button texts. Only the OK button is restyled below.
    btnOk.setText(okText);
    btnOk.setOnClickListener(view -> {
      dismiss();
      callbackBtn.onOk();
    });
    Button btnNot = pDialog.findViewById(R.id.btn_not);
    btnNot.setText(notText);
    btnNot.setOnClickListener(view -> {
      dismiss();
      callbackBtn.onNot();
    });
    ColorsUtils.resetColorButton(context, btnOk);
    pDialog.show();
  }

  /**
   * Does nothing when no dialog was built or it is already closed, so button handlers and outside
   * callers can both call it.
   */
  public void dismiss() {
    if (pDialog != null && pDialog.isShowing()) {
      pDialog.dismiss();
    }
  }

  /**
   * Used where only a confirm action matters. Back, outside taps and the second button of
   * showDialog run nothing.
   */
  public interface CallbackModal {
    void onOk();
  }

  /**
   * Used for a two-button choice; which method runs depends on the button tapped.
   */
  public interface CallbackBtn {
    void onOk();
    void onNot();
  }
}
