/*
 * Binds the card_news_item layout, whose root must be a CardView, to two TextView fields found by
 * ID. inflate builds the view tree and delegates to bind, which checks both children before
 * constructing the immutable binding.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class CardNewsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtViewDate;

  @NonNull
  public final TextView txtViewTitle;

  private CardNewsItemBinding(@NonNull CardView rootView, @NonNull TextView txtViewDate,
      @NonNull TextView txtViewTitle) {
    this.rootView = rootView;
    this.txtViewDate = txtViewDate;
    this.txtViewTitle = txtViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach return the root detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.card_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNewsItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // txtView_date is checked before txtView_title, so if both are missing, the error names
    // txtView_date.
    missingId: {
      id = R.id.txtView_date;
      TextView txtViewDate = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDate == null) {
        break missingId;
      }

      id = R.id.txtView_title;
      TextView txtViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a CardView, and only after
      // both lookups have passed.
      return new CardNewsItemBinding((CardView) rootView, txtViewDate, txtViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
