/*
 * Binds the card_pods_category_item layout. The CardView root is exposed both as getRoot and as
 * cardCategory, and two children, a FontAwesome view and a TextView, are found by ID. inflate
 * creates the tree and passes it to bind, which throws on the first missing child.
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
import br.com.cyroto.progressoam.helpers.FontAwesome;

public final class CardPodsCategoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardCategory;

  @NonNull
  public final FontAwesome txtIcon;

  @NonNull
  public final TextView txtTitle;

  private CardPodsCategoryItemBinding(@NonNull CardView rootView, @NonNull CardView cardCategory,
      @NonNull FontAwesome txtIcon, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardCategory = cardCategory;
    this.txtIcon = txtIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPodsCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPodsCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_pods_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPodsCategoryItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing child can be reported.
      CardView cardCategory = (CardView) rootView;

      id = R.id.txt_icon;
      // findChildViewById is generic, so the view's type is only checked at this assignment. A
      // view with this ID but another class throws ClassCastException here.
      FontAwesome txtIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtIcon == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CardPodsCategoryItemBinding((CardView) rootView, cardCategory, txtIcon, txtTitle);
    }
    // If txt_icon and txt_title are both absent, only txt_icon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
