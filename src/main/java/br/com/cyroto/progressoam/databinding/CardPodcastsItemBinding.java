/*
 * Binds the card_podcasts_item layout to typed fields: seven children are found by ID under a
 * CardView root, and the root itself doubles as cardCategory. inflate creates the tree and hands
 * it to bind. bind either returns a fully populated immutable binding or throws, naming the first
 * missing ID.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class CardPodcastsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnPlayPodcast;

  /**
   * cardCategory and getRoot return the same CardView object, so changes made through one are
   * visible through the other.
   */
  @NonNull
  public final CardView cardCategory;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final LinearLayout podcastControl;

  @NonNull
  public final SeekBar seekbarPodcast;

  @NonNull
  public final TextView tempoPodcast;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTitle;

  private CardPodcastsItemBinding(@NonNull CardView rootView, @NonNull ImageButton btnPlayPodcast,
      @NonNull CardView cardCategory, @NonNull ProgressBar loadingIcon,
      @NonNull LinearLayout podcastControl, @NonNull SeekBar seekbarPodcast,
      @NonNull TextView tempoPodcast, @NonNull TextView txtDate, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnPlayPodcast = btnPlayPodcast;
    this.cardCategory = cardCategory;
    this.loadingIcon = loadingIcon;
    this.podcastControl = podcastControl;
    this.seekbarPodcast = seekbarPodcast;
    this.tempoPodcast = tempoPodcast;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPodcastsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPodcastsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attach stays false so that the addView below is
    // the single attachment. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_podcasts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPodcastsItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // id holds the ID most recently tried, which is what the message below reports after a break.
    missingId: {
      id = R.id.btn_play_podcast;
      ImageButton btnPlayPodcast = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPodcast == null) {
        break missingId;
      }

      // The root is used as cardCategory rather than looked up among the children. This cast runs
      // after the btn_play_podcast check, so a non-CardView root that has that button fails here
      // with ClassCastException.
      CardView cardCategory = (CardView) rootView;

      id = R.id.loading_icon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.podcast_control;
      LinearLayout podcastControl = ViewBindings.findChildViewById(rootView, id);
      if (podcastControl == null) {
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

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups have passed.
      return new CardPodcastsItemBinding((CardView) rootView, btnPlayPodcast, cardCategory,
          loadingIcon, podcastControl, seekbarPodcast, tempoPodcast, txtDate, txtTitle);
    }
    // Example: with podcast_control absent, btn_play_podcast and loading_icon pass, the third
    // lookup breaks with id = R.id.podcast_control, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
