/*
 * Binds the fragment_user_esqueci_senha layout: the root FrameLayout plus nine child views. These
 * are a btn_salva button, three BaseTextInputEditText inputs each paired with a TextInputLayout,
 * and two LinearLayouts, lay_recupera and parent_view. inflate creates the layout and hands its
 * root to bind. bind fetches the children in field order and throws a NullPointerException naming
 * the first absent id, so a returned instance never has a missing view.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.BaseTextInputEditText;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUserEsqueciSenhaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSalva;

  @NonNull
  public final BaseTextInputEditText edtCod;

  @NonNull
  public final BaseTextInputEditText edtEmail;

  @NonNull
  public final BaseTextInputEditText edtNewSenha;

  @NonNull
  public final TextInputLayout layCod;

  @NonNull
  public final TextInputLayout layEmail;

  @NonNull
  public final TextInputLayout layNewSenha;

  /**
   * A LinearLayout under id lay_recupera; unlike the other lay fields it is not a TextInputLayout,
   * so it has none of that class's methods.
   */
  @NonNull
  public final LinearLayout layRecupera;

  @NonNull
  public final LinearLayout parentView;

  /**
   * Stores the ten arguments without checks; bind, the only caller, has already made sure none of
   * them is null.
   */
  private FragmentUserEsqueciSenhaBinding(@NonNull FrameLayout rootView, @NonNull Button btnSalva,
      @NonNull BaseTextInputEditText edtCod, @NonNull BaseTextInputEditText edtEmail,
      @NonNull BaseTextInputEditText edtNewSenha, @NonNull TextInputLayout layCod,
      @NonNull TextInputLayout layEmail, @NonNull TextInputLayout layNewSenha,
      @NonNull LinearLayout layRecupera, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.btnSalva = btnSalva;
    this.edtCod = edtCod;
    this.edtEmail = edtEmail;
    this.edtNewSenha = edtNewSenha;
    this.layCod = layCod;
    this.layEmail = layEmail;
    this.layNewSenha = layNewSenha;
    this.layRecupera = layRecupera;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserEsqueciSenhaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent before bind runs, so a missing view
   * still leaves the root attached; a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentUserEsqueciSenhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_esqueci_senha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserEsqueciSenhaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_salva;
      Button btnSalva = ViewBindings.findChildViewById(rootView, id);
      if (btnSalva == null) {
        break missingId;
      }

      id = R.id.edt_cod;
      BaseTextInputEditText edtCod = ViewBindings.findChildViewById(rootView, id);
      if (edtCod == null) {
        break missingId;
      }

      id = R.id.edt_email;
      BaseTextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      // Example: a layout with btn_salva, edt_cod and edt_email but no edt_new_senha passes the
      // first three checks, sets id to R.id.edt_new_senha, finds null and breaks, and the thrown
      // message names edt_new_senha.
      id = R.id.edt_new_senha;
      BaseTextInputEditText edtNewSenha = ViewBindings.findChildViewById(rootView, id);
      if (edtNewSenha == null) {
        break missingId;
      }

      id = R.id.lay_cod;
      TextInputLayout layCod = ViewBindings.findChildViewById(rootView, id);
      if (layCod == null) {
        break missingId;
      }

      id = R.id.lay_email;
      TextInputLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.lay_new_senha;
      TextInputLayout layNewSenha = ViewBindings.findChildViewById(rootView, id);
      if (layNewSenha == null) {
        break missingId;
      }

      // Looked up as a LinearLayout; if this id belonged to a view of another class, the
      // assignment would throw ClassCastException instead of the missing-view error.
      id = R.id.lay_recupera;
      LinearLayout layRecupera = ViewBindings.findChildViewById(rootView, id);
      if (layRecupera == null) {
        break missingId;
      }

      id = R.id.parent_view;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      return new FragmentUserEsqueciSenhaBinding((FrameLayout) rootView, btnSalva, edtCod, edtEmail,
          edtNewSenha, layCod, layEmail, layNewSenha, layRecupera, parentView);
    }
    // Reached only after a break, with id still holding the failed lookup, which getResourceName
    // turns into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
