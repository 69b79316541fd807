/*
 * Shows radio buttons built from a map of numeric ids to labels and passes the chosen id to the
 * caller when OK is tapped. The instance itself is the click listener of every radio button.
 * onClick maps the tapped label back to its key and stores it in selectedOpt, which the OK handler
 * reads. The map and the selection are fields, so they belong to the dialog shown last.
 */
package br.com.cyroto.progressoam.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Utils;

import java.util.LinkedHashMap;

public class DialogOptions implements View.OnClickListener {

  private Dialog pDialog;
  private static DialogOptions instance = null;
  /**
   * 0 means nothing is chosen, so an option with key 0 can never be confirmed.
   */
  private long selectedOpt = 0;
  private Context context;
  
  /**
   * The map's insertion order sets the order of the buttons, and onClick reads it to turn a label
   * back into its key.
   */
  private LinkedHashMap<Integer, String> options = null;

  public DialogOptions() {

  }

  public static DialogOptions getInstance() {
    if (instance == null) {
      instance = new DialogOptions();
    }
    return instance;
  }

  public void showModal(Context context, String title, String subtitle, LinkedHashMap<Integer, String> options, Callback callback) {
    if (pDialog != null && pDialog.isShowing()) {
      return;
    }
    this.context = context;
    this.options = options;
    // A new chooser starts with nothing chosen.
    this.selectedOpt = 0;

    pDialog = new Dialog(context);
    pDialog.setContentView(R.layout.dialog_choices);
    pDialog.setCancelable(true);

    pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    pDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    TextView txtTitle = pDialog.findViewById(R.id.txt_title);
    txtTitle.setText(title);
    TextView txtSubtitle = pDialog.findViewById(R.id.txt_subtitle);
    // An empty subtitle hides its view so it takes no space.
    if (subtitle.isEmpty()) {
      txtSubtitle.setVisibility(View.GONE);
    } else {
      txtSubtitle.setText(subtitle);
    }

    RadioGroup rgChoices = pDialog.findViewById(R.id.radio_group);
    for (String opt : this.options.values()) {
      RadioButton rbtn  = new RadioButton(context);
      // Each button gets a generated id so the RadioGroup can keep just one of them checked.
      rbtn.setId(View.generateViewId());
      rbtn.setText(opt);
      rbtn.setOnClickListener(this);
      rbtn.setTextAppearance(R.style.regular);
      rgChoices.addView(rbtn);
    }

    Button btnClose  = pDialog.findViewById(R.id.btn_fechar);
    btnClose.setOnClickListener(view -> {
      dismiss();
    });
    Button btnOk = pDialog.findViewById(R.id.btn_ok);
    btnOk.setOnClickListener(view -> {
      // OK with nothing chosen does nothing, and the dialog stays open.
      if (selectedOpt != 0) {
        dismiss();
        callback.onChoose(selectedOpt);
      }
    });
    ColorsUtils.resetColorButton(context, btnOk);
    pDialog.show();
  }

  @Override
  public void onClick(View view) {
    // The key is found by its label text, so each label must be distinct to lead back to its own
    // key.
    RadioButton rb = (RadioButton) view;
    String selectedText = String.valueOf(rb.getText());
    selectedOpt = Utils.getKeyByValue(options, selectedText).intValue();
  }

  public void dismiss() {
    if (pDialog != null && pDialog.isShowing()) {
      pDialog.dismiss();
    }
  }

  public interface Callback {
    void onChoose(long id);
  }
}
