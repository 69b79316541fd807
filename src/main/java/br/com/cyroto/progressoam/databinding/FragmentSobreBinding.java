/*
 * Binds the fragment_sobre layout: a FrameLayout root plus six views (a card, a RecyclerView, an
 * image, a LinearLayout and two text views), each looked up by ID and kept in a final public
 * field. Control runs from inflate to bind to the private constructor. bind checks each ID in
 * order and throws at the first that is absent, so a returned instance holds no null view.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class FragmentSobreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final RecyclerView listaSocial;

  @NonNull
  public final ImageView logoPlayer;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView txtLocalRadio;

  @NonNull
  public final TextView txtNomeRadio;

  /**
   * Reached only from bind, after all six lookups succeeded.
   */
  private FragmentSobreBinding(@NonNull FrameLayout rootView, @NonNull CardView cardImage,
      @NonNull RecyclerView listaSocial, @NonNull ImageView logoPlayer,
      @NonNull LinearLayout parentView, @NonNull TextView txtLocalRadio,
      @NonNull TextView txtNomeRadio) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.listaSocial = listaSocial;
    this.logoPlayer = logoPlayer;
    this.parentView = parentView;
    this.txtLocalRadio = txtLocalRadio;
    this.txtNomeRadio = txtNomeRadio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSobreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSobreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root rather
    // than the parent, which the FrameLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.fragment_sobre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSobreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.lista_social;
      RecyclerView listaSocial = ViewBindings.findChildViewById(rootView, id);
      if (listaSocial == null) {
        break missingId;
      }

      id = R.id.logo_player;
      ImageView logoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (logoPlayer == null) {
        break missingId;
      }

      // parentView is a LinearLayout found inside the tree; it is distinct from rootView and from
      // any parent passed to inflate.
      id = R.id.parent_view;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.txt_local_radio;
      TextView txtLocalRadio = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalRadio == null) {
        break missingId;
      }

      id = R.id.txt_nome_radio;
      TextView txtNomeRadio = ViewBindings.findChildViewById(rootView, id);
      if (txtNomeRadio == null) {
        break missingId;
      }

      return new FragmentSobreBinding((FrameLayout) rootView, cardImage, listaSocial, logoPlayer,
          parentView, txtLocalRadio, txtNomeRadio);
    }
    // Reached only through a break, while id still holds the ID whose lookup returned null; for
    // example, a missing txt_nome_radio yields a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
