/*
 * Binds the card_programa_item layout, rooted at a LinearLayout, to ten child views found by ID,
 * including a nested CardView, three ImageButtons and a ProgressBar. Both inflate overloads build
 * the tree and end in bind. bind checks every child before the private constructor runs, so the
 * public fields of a returned binding are never null.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

public final class CardProgramaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so this field offers no widget-specific methods without a cast.
   */
  @NonNull
  public final View auxiliaryView;

  @NonNull
  public final ImageButton btnCompartilhar;

  @NonNull
  public final ImageButton btnFavoritar;

  @NonNull
  public final ImageButton btnNotificar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView fotoLocutorPrograma;

  @NonNull
  public final TextView horaInicioPrograma;

  @NonNull
  public final TextView nomeLocutorPrograma;

  @NonNull
  public final TextView nomePrograma;

  @NonNull
  public final ProgressBar progressFav;

  /**
   * Private; instances come only from bind, after each of the ten lookups has succeeded.
   */
  private CardProgramaItemBinding(@NonNull LinearLayout rootView, @NonNull View auxiliaryView,
      @NonNull ImageButton btnCompartilhar, @NonNull ImageButton btnFavoritar,
      @NonNull ImageButton btnNotificar, @NonNull CardView cardView,
      @NonNull ImageView fotoLocutorPrograma, @NonNull TextView horaInicioPrograma,
      @NonNull TextView nomeLocutorPrograma, @NonNull TextView nomePrograma,
      @NonNull ProgressBar progressFav) {
    this.rootView = rootView;
    this.auxiliaryView = auxiliaryView;
    this.btnCompartilhar = btnCompartilhar;
    this.btnFavoritar = btnFavoritar;
    this.btnNotificar = btnNotificar;
    this.cardView = cardView;
    this.fotoLocutorPrograma = fotoLocutorPrograma;
    this.horaInicioPrograma = horaInicioPrograma;
    this.nomeLocutorPrograma = nomeLocutorPrograma;
    this.nomePrograma = nomePrograma;
    this.progressFav = progressFav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProgramaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProgramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attachment is the separate addView
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_programa_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout edit that removes or renames any of these ten IDs makes every inflate call throw
    // from bind.
    return bind(root);
  }

  @NonNull
  public static CardProgramaItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // The lookups run in field order, starting with auxiliaryView. id is overwritten before each
    // one, so after a break it names the view just tried.
    missingId: {
      id = R.id.auxiliaryView;
      View auxiliaryView = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryView == null) {
        break missingId;
      }

      id = R.id.btnCompartilhar;
      ImageButton btnCompartilhar = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartilhar == null) {
        break missingId;
      }

      id = R.id.btnFavoritar;
      ImageButton btnFavoritar = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoritar == null) {
        break missingId;
      }

      id = R.id.btnNotificar;
      ImageButton btnNotificar = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificar == null) {
        break missingId;
      }

      // card_view is a CardView child inside the LinearLayout root, so unlike the root it is found
      // by ID and can be missing.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fotoLocutorPrograma;
      ImageView fotoLocutorPrograma = ViewBindings.findChildViewById(rootView, id);
      if (fotoLocutorPrograma == null) {
        break missingId;
      }

      id = R.id.horaInicioPrograma;
      TextView horaInicioPrograma = ViewBindings.findChildViewById(rootView, id);
      if (horaInicioPrograma == null) {
        break missingId;
      }

      id = R.id.nomeLocutorPrograma;
      TextView nomeLocutorPrograma = ViewBindings.findChildViewById(rootView, id);
      if (nomeLocutorPrograma == null) {
        break missingId;
      }

      id = R.id.nomePrograma;
      TextView nomePrograma = ViewBindings.findChildViewById(rootView, id);
      if (nomePrograma == null) {
        break missingId;
      }

      id = R.id.progress_fav;
      ProgressBar progressFav = ViewBindings.findChildViewById(rootView, id);
      if (progressFav == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups pass, so a missing child is reported
      // before a wrong root type would cause ClassCastException.
      return new CardProgramaItemBinding((LinearLayout) rootView, auxiliaryView, btnCompartilhar,
          btnFavoritar, btnNotificar, cardView, fotoLocutorPrograma, horaInicioPrograma,
          nomeLocutorPrograma, nomePrograma, progressFav);
    }
    // Example: with btnNotificar absent, the first three lookups pass and the fourth breaks with
    // id = R.id.btnNotificar. The exception names that resource, and later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
