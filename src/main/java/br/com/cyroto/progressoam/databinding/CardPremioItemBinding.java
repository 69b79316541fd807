/*
 * Binds the card_premio_item layout, whose root is a LinearLayout rather than a CardView, to three
 * child views found by ID. inflate creates the tree and delegates to bind, which returns an
 * immutable binding only when all three children exist.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class CardPremioItemBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, so getRoot is narrowed to that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView premioImg;

  @NonNull
  public final TextView txtTitle;

  private CardPremioItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardImage,
      @NonNull ImageView premioImg, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.premioImg = premioImg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPremioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPremioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflater call and the root is added manually. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.card_premio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPremioItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.premio_img;
      ImageView premioImg = ViewBindings.findChildViewById(rootView, id);
      if (premioImg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached after card_image, premio_img and txt_title are all found. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      return new CardPremioItemBinding((LinearLayout) rootView, cardImage, premioImg, txtTitle);
    }
    // getResourceName turns the stored int into the full resource name, for example
    // package:id/premio_img when that view is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
