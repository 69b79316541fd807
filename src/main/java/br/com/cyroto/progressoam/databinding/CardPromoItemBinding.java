/*
 * Binds the card_promo_item layout, rooted at a CardView, to eight child views found by ID.
 * inflate creates the tree without attaching it through the inflater and delegates to bind. bind
 * returns an immutable binding only when every child exists; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class CardPromoItemBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrowed CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardParticipando;

  @NonNull
  public final ProgressBar imgLoad;

  @NonNull
  public final ImageView promoImg;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final TextView txtFim;

  @NonNull
  public final TextView txtInicio;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; reachable only from bind once all eight children are resolved.
   */
  private CardPromoItemBinding(@NonNull CardView rootView, @NonNull CardView cardImage,
      @NonNull CardView cardParticipando, @NonNull ProgressBar imgLoad,
      @NonNull ImageView promoImg, @NonNull ImageButton shareBtn, @NonNull TextView txtFim,
      @NonNull TextView txtInicio, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardParticipando = cardParticipando;
    this.imgLoad = imgLoad;
    this.promoImg = promoImg;
    this.shareBtn = shareBtn;
    this.txtFim = txtFim;
    this.txtInicio = txtInicio;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPromoItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // card_participando is a second CardView child, separate from card_image and from the
      // CardView root.
      id = R.id.card_participando;
      CardView cardParticipando = ViewBindings.findChildViewById(rootView, id);
      if (cardParticipando == null) {
        break missingId;
      }

      id = R.id.img_load;
      ProgressBar imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.promo_img;
      ImageView promoImg = ViewBindings.findChildViewById(rootView, id);
      if (promoImg == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All eight lookups have passed; a root that is not a CardView fails this cast with
      // ClassCastException.
      return new CardPromoItemBinding((CardView) rootView, cardImage, cardParticipando, imgLoad,
          promoImg, shareBtn, txtFim, txtInicio, txtTitle);
    }
    // Example: if share_btn and txt_fim are both absent, card_image through promo_img pass and the
    // fifth lookup breaks with id = R.id.share_btn. Only share_btn is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
