/*
 * Binds the fragment_user_confirma layout's root FrameLayout and seven child views to final
 * fields: the btn_salva button, two BaseTextInputEditText inputs with their TextInputLayouts, a
 * LinearLayout and the txt_reenvia TextView. inflate builds the layout, attaches it to the parent
 * when asked and passes the root to bind. bind looks each child up by id in a fixed order and
 * throws on the first one that is missing, so every returned instance has all fields non-null.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.BaseTextInputEditText;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUserConfirmaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSalva;

  @NonNull
  public final BaseTextInputEditText edtCod;

  @NonNull
  public final BaseTextInputEditText edtEmail;

  @NonNull
  public final TextInputLayout layCod;

  @NonNull
  public final TextInputLayout layEmail;

  @NonNull
  public final LinearLayout parentView;

  /**
   * A plain TextView; the binding only stores it, so any click handling on it is set by the caller
   * through this reference.
   */
  @NonNull
  public final TextView txtReenvia;

  private FragmentUserConfirmaBinding(@NonNull FrameLayout rootView, @NonNull Button btnSalva,
      @NonNull BaseTextInputEditText edtCod, @NonNull BaseTextInputEditText edtEmail,
      @NonNull TextInputLayout layCod, @NonNull TextInputLayout layEmail,
      @NonNull LinearLayout parentView, @NonNull TextView txtReenvia) {
    this.rootView = rootView;
    this.btnSalva = btnSalva;
    this.edtCod = edtCod;
    this.edtEmail = edtEmail;
    this.layCod = layCod;
    this.layEmail = layEmail;
    this.parentView = parentView;
    this.txtReenvia = txtReenvia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserConfirmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent itself, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentUserConfirmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_confirma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserConfirmaBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so after a break the error names exactly the view that
    // was not found, for example lay_cod when that is the first one missing.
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

      id = R.id.parent_view;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.txt_reenvia;
      TextView txtReenvia = ViewBindings.findChildViewById(rootView, id);
      if (txtReenvia == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another class fails with
      // ClassCastException after all seven lookups have succeeded.
      return new FragmentUserConfirmaBinding((FrameLayout) rootView, btnSalva, edtCod, edtEmail,
          layCod, layEmail, parentView, txtReenvia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
