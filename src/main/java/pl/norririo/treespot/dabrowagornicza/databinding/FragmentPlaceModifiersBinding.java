/*
 * Wraps the place filter-and-sort screen's view tree and holds typed references to its category
 * hierarchy list, its sort option group and its two buttons. Both inflate methods build
 * fragment_place_modifiers and pass it to bind. bind looks up the four children in order and
 * creates the holder only if all are present. If one is absent, it throws with the resource name
 * of the first missing id.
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

import pl.norririo.treespot.commonUi.checkableText.CheckableTextGroup;
import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.dabrowagornicza.R;

public final class FragmentPlaceModifiersBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  /**
   * modifiersConfirm and placeModifiersClearButton share the MaterialButton type and differ only
   * by the id each was found under.
   */
  @NonNull
  public final MaterialButton modifiersConfirm;

  @NonNull
  public final MaterialButton placeModifiersClearButton;

  @NonNull
  public final CheckableTextGroup placeModifiersSortLayout;

  private FragmentPlaceModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout, @NonNull MaterialButton modifiersConfirm,
      @NonNull MaterialButton placeModifiersClearButton,
      @NonNull CheckableTextGroup placeModifiersSortLayout) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.modifiersConfirm = modifiersConfirm;
    this.placeModifiersClearButton = placeModifiersClearButton;
    this.placeModifiersSortLayout = placeModifiersSortLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes cannot become layout params and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attaching is forced off and handled below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_place_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceModifiersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Checks stop at the first null in the order below. If both modifiers_confirm and
    // place_modifiers_sort_layout are absent, only modifiers_confirm is reported.
    missingId: {
      id = R.id.categories_layout;
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.modifiers_confirm;
      MaterialButton modifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifiersConfirm == null) {
        break missingId;
      }

      id = R.id.place_modifiers_clear_button;
      MaterialButton placeModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (placeModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.place_modifiers_sort_layout;
      CheckableTextGroup placeModifiersSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeModifiersSortLayout == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentPlaceModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          modifiersConfirm, placeModifiersClearButton, placeModifiersSortLayout);
    }
    // The id still holds the value of the failed lookup; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
