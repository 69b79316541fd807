/*
 * Holds typed references to the views of the card_mural_item layout, so callers can reach them
 * without doing their own lookups. Both inflate overloads end in bind. bind resolves thirteen
 * child views by ID under the inflated root, casts that root to CardView and hands everything to
 * the private constructor, giving an immutable binding. Callers either inflate a fresh layout or
 * bind an already inflated root, then read the public fields and getRoot.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class CardMuralItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnPlayPodcast;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardImageProfile;

  @NonNull
  public final ConstraintLayout imageLay;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final LinearLayout podcastLay;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final SeekBar seekbarPodcast;

  @NonNull
  public final TextView tempoPodcast;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked non-null there.
   */
  private CardMuralItemBinding(@NonNull CardView rootView, @NonNull ImageButton btnPlayPodcast,
      @NonNull CardView cardImage, @NonNull CardView cardImageProfile,
      @NonNull ConstraintLayout imageLay, @NonNull ImageView imageProfile,
      @NonNull ProgressBar loadingIcon, @NonNull LinearLayout podcastLay,
      @NonNull ImageView postImage, @NonNull SeekBar seekbarPodcast, @NonNull TextView tempoPodcast,
      @NonNull TextView txtContent, @NonNull TextView txtDate, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnPlayPodcast = btnPlayPodcast;
    this.cardImage = cardImage;
    this.cardImageProfile = cardImageProfile;
    this.imageLay = imageLay;
    this.imageProfile = imageProfile;
    this.loadingIcon = loadingIcon;
    this.podcastLay = podcastLay;
    this.postImage = postImage;
    this.seekbarPodcast = seekbarPodcast;
    this.tempoPodcast = tempoPodcast;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMuralItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root comes back detached, and the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMuralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attach is fixed at false so that the
    // single addView below is the only attachment. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_mural_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the layout lacks any required child, so a layout edit that drops or renames
    // one of these IDs shows up here at inflate time.
    return bind(root);
  }

  @NonNull
  public static CardMuralItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call. id is reassigned
    // before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.btn_play_podcast;
      ImageButton btnPlayPodcast = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPodcast == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_image_profile;
      CardView cardImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardImageProfile == null) {
        break missingId;
      }

      id = R.id.image_lay;
      ConstraintLayout imageLay = ViewBindings.findChildViewById(rootView, id);
      if (imageLay == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.podcast_lay;
      LinearLayout podcastLay = ViewBindings.findChildViewById(rootView, id);
      if (podcastLay == null) {
        break missingId;
      }

      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.seekbar_podcast;
      SeekBar seekbarPodcast = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPodcast == null) {
        break missingId;
      }

      id = R.id.tempo_podcast;
      TextView tempoPodcast = ViewBindings.findChildViewById(rootView, id);
      if (tempoPodcast == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a CardView, and because it runs after the lookups, a missing child is reported
      // first.
      return new CardMuralItemBinding((CardView) rootView, btnPlayPodcast, cardImage, cardImageProfile,
          imageLay, imageProfile, loadingIcon, podcastLay, postImage, seekbarPodcast, tempoPodcast,
          txtContent, txtDate, txtName);
    }
    // Example: if txt_date is absent, the first eleven lookups pass and the twelfth breaks with id
    // set to R.id.txt_date. The message then ends with that ID's full resource name, of the form
    // package:id/txt_date. Only the first missing view in lookup order is named, even if several
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
