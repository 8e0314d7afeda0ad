/*
 * Connects the category list screen's layout to typed fields. inflate builds the views from the
 * layout resource and hands the root to bind. bind fetches four views by id and stores them with
 * the root: the bottom bar, the all-categories button, the category hierarchy list and the scroll
 * container. The root must be a ConstraintLayout. If any of the four is absent, bind throws with
 * the name of the first missing id instead of returning.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.dabrowagornicza.R;

public final class FragmentCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final MaterialButton categoryAllButton;

  @NonNull
  public final CategoryHierarchyList categoryListHierarchyNoncheckable;

  /**
   * This NestedScrollView is found among the root's descendants, so it is a different object from
   * the ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final NestedScrollView categoryListRoot;

  /**
   * Only bind calls this constructor, and only after all four lookups succeed, so every public
   * field is non-null.
   */
  private FragmentCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull MaterialButton categoryAllButton,
      @NonNull CategoryHierarchyList categoryListHierarchyNoncheckable,
      @NonNull NestedScrollView categoryListRoot) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.categoryAllButton = categoryAllButton;
    this.categoryListHierarchyNoncheckable = categoryListHierarchyNoncheckable;
    this.categoryListRoot = categoryListRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply only layout params. The addView below then
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in this fixed order. For example, if only category_all_button and
      // category_list_root are missing, the exception names category_all_button.
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.category_all_button;
      MaterialButton categoryAllButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryAllButton == null) {
        break missingId;
      }

      id = R.id.category_list_hierarchy_noncheckable;
      // The hierarchy list is assigned as CategoryHierarchyList, so a view of another type under
      // this id throws ClassCastException here instead of reaching the null check.
      CategoryHierarchyList categoryListHierarchyNoncheckable = ViewBindings.findChildViewById(rootView, id);
      if (categoryListHierarchyNoncheckable == null) {
        break missingId;
      }

      id = R.id.category_list_root;
      // category_list_root is checked last. It is looked up like the other children rather than
      // being taken from the root by cast.
      NestedScrollView categoryListRoot = ViewBindings.findChildViewById(rootView, id);
      if (categoryListRoot == null) {
        break missingId;
      }

      return new FragmentCategoryListBinding((ConstraintLayout) rootView, bottomAppBar,
          categoryAllButton, categoryListHierarchyNoncheckable, categoryListRoot);
    }
    // Reaching this line means the block was left by one of the four breaks, so id holds the first
    // id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
