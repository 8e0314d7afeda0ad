/*
 * Gives typed access to the views of the map modifiers layout: a category hierarchy list and two
 * buttons. Callers obtain an instance through inflate, which inflates fragment_map_modifiers and
 * calls bind, or by calling bind on an existing root. bind either returns an instance with all
 * three children set, or throws an exception that names the first missing ID. Instances come only
 * from bind, because the constructor is private.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.dabrowagornicza.R;

@SuppressWarnings("ALL")
public final class FragmentMapModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  @NonNull
  public final MaterialButton mapModifiersClearButton;

  @NonNull
  public final MaterialButton mapModifiersConfirm;

  private FragmentMapModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout,
      @NonNull MaterialButton mapModifiersClearButton,
      @NonNull MaterialButton mapModifiersConfirm) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.mapModifiersClearButton = mapModifiersClearButton;
    this.mapModifiersConfirm = mapModifiersConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params and still
    // returns the root; addView attaches it only when asked, so bind always receives the inflated
    // layout root.
    View root = inflater.inflate(R.layout.fragment_map_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapModifiersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so breaking out on a null leaves the name of the
    // failing view available below. The checks run in field order, and the first missing view ends
    // the search.
    missingId: {
      id = R.id.categories_layout;
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.map_modifiers_clear_button;
      MaterialButton mapModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (mapModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.map_modifiers_confirm;
      MaterialButton mapModifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mapModifiersConfirm == null) {
        break missingId;
      }

      // The root is cast last, after all lookups succeed; a root of another type throws
      // ClassCastException here, not the missing-ID error.
      return new FragmentMapModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          mapModifiersClearButton, mapModifiersConfirm);
    }
    // Reached only through a break. For example, if categories_layout is present but
    // map_modifiers_confirm is absent, the message ends with the package name followed by
    // ":id/map_modifiers_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
