/*
 * Binds the fragment_reclycler layout, a FrameLayout root holding a RecyclerView and a
 * FloatingActionButton. inflate builds the view tree and hands it to bind. bind requires both
 * views by ID before calling the private constructor, and otherwise throws naming the first absent
 * ID.
 */
package br.com.cyroto.progressoam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyroto.progressoam.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentReclyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listaRecycler;

  @NonNull
  public final FloatingActionButton plusBtnFloating;

  private FragmentReclyclerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listaRecycler, @NonNull FloatingActionButton plusBtnFloating) {
    this.rootView = rootView;
    this.listaRecycler = listaRecycler;
    this.plusBtnFloating = plusBtnFloating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReclyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReclyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching is then done
    // by hand, and only when requested.
    View root = inflater.inflate(R.layout.fragment_reclycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReclyclerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The list is checked before the button, so if both are missing the error names
      // lista_recycler.
      id = R.id.lista_recycler;
      RecyclerView listaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listaRecycler == null) {
        break missingId;
      }

      id = R.id.plus_btn_floating;
      FloatingActionButton plusBtnFloating = ViewBindings.findChildViewById(rootView, id);
      if (plusBtnFloating == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new FragmentReclyclerBinding((FrameLayout) rootView, listaRecycler, plusBtnFloating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
