/*
 * Inflates or wraps the fragment_promocao layout and keeps typed, non-null references to its ten
 * named views plus the FrameLayout root. Both inflate overloads lead into bind, which looks up
 * each view by ID in a fixed order. Only when every lookup succeeds does the private constructor
 * store them in final fields. A missing view stops binding with an exception naming that ID, so a
 * caller gets either a fully populated object or nothing.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

/**
 * Fields are set once in the constructor and exposed directly, so callers read views such as
 * rvPremios without repeating lookups.
 */
public final class FragmentPromocaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnParticipar;

  @NonNull
  public final Button btnRegulamento;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageButton btnYoutube;

  @NonNull
  public final ImageView promoImg;

  @NonNull
  public final RecyclerView rvPremios;

  @NonNull
  public final TextView txtFim;

  @NonNull
  public final TextView txtInicio;

  @NonNull
  public final TextView txtPremios;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that every instance comes through bind, which has already null-checked each
   * argument.
   */
  private FragmentPromocaoBinding(@NonNull FrameLayout rootView, @NonNull Button btnParticipar,
      @NonNull Button btnRegulamento, @NonNull ImageButton btnShare,
      @NonNull ImageButton btnYoutube, @NonNull ImageView promoImg,
      @NonNull RecyclerView rvPremios, @NonNull TextView txtFim, @NonNull TextView txtInicio,
      @NonNull TextView txtPremios, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnParticipar = btnParticipar;
    this.btnRegulamento = btnRegulamento;
    this.btnShare = btnShare;
    this.btnYoutube = btnYoutube;
    this.promoImg = promoImg;
    this.rvPremios = rvPremios;
    this.txtFim = txtFim;
    this.txtInicio = txtInicio;
    this.txtPremios = txtPremios;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromocaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromocaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately makes the inflater return the layout's own top
    // view rather than the parent, which bind needs for its FrameLayout cast; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_promocao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromocaoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Example: if btn_participar is found but btn_regulamento is absent, id holds
      // R.id.btn_regulamento when the break runs, so the message names that view and the later
      // lookups are skipped.
      id = R.id.btn_participar;
      Button btnParticipar = ViewBindings.findChildViewById(rootView, id);
      if (btnParticipar == null) {
        break missingId;
      }

      id = R.id.btn_regulamento;
      Button btnRegulamento = ViewBindings.findChildViewById(rootView, id);
      if (btnRegulamento == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_youtube;
      ImageButton btnYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutube == null) {
        break missingId;
      }

      id = R.id.promo_img;
      ImageView promoImg = ViewBindings.findChildViewById(rootView, id);
      if (promoImg == null) {
        break missingId;
      }

      id = R.id.rv_premios;
      RecyclerView rvPremios = ViewBindings.findChildViewById(rootView, id);
      if (rvPremios == null) {
        break missingId;
      }

      id = R.id.txt_fim;
      TextView txtFim = ViewBindings.findChildViewById(rootView, id);
      if (txtFim == null) {
        break missingId;
      }

      id = R.id.txt_inicio;
      TextView txtInicio = ViewBindings.findChildViewById(rootView, id);
      if (txtInicio == null) {
        break missingId;
      }

      id = R.id.txt_premios;
      TextView txtPremios = ViewBindings.findChildViewById(rootView, id);
      if (txtPremios == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other view passed to
      // bind would throw ClassCastException here.
      return new FragmentPromocaoBinding((FrameLayout) rootView, btnParticipar, btnRegulamento,
          btnShare, btnYoutube, promoImg, rvPremios, txtFim, txtInicio, txtPremios, txtTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, making the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
