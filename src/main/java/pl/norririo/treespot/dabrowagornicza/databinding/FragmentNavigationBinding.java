/*
 * Gives typed access to the views of the navigation layout: a ViewPager2, an indicator view and a
 * CoordinatorLayout nested under a ConstraintLayout root. inflate inflates fragment_navigation and
 * passes the root to bind. bind looks up each of the three children by ID and either returns an
 * instance with every field set, or throws an exception that names the first ID it could not find.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideUi.trip.detail.navigation.IndicatorView;

@SuppressWarnings("ALL")
public final class FragmentNavigationBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned by getRoot; it is not the same object
   * as navigationLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 commandsPager;

  @NonNull
  public final IndicatorView indicatorLayout;

  /**
   * A child CoordinatorLayout found by the navigation_layout ID, not the root, so it needs a
   * lookup and a null check.
   */
  @NonNull
  public final CoordinatorLayout navigationLayout;

  private FragmentNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 commandsPager, @NonNull IndicatorView indicatorLayout,
      @NonNull CoordinatorLayout navigationLayout) {
    this.rootView = rootView;
    this.commandsPager = commandsPager;
    this.indicatorLayout = indicatorLayout;
    this.navigationLayout = navigationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the manual addView, so the inflater returns the layout root itself, and
    // bind gets that root whether or not the caller attached it.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so a null result breaks out with that ID. The
    // order is commands_pager, indicator_layout, navigation_layout, and only the first missing
    // view is reported.
    missingId: {
      id = R.id.commands_pager;
      ViewPager2 commandsPager = ViewBindings.findChildViewById(rootView, id);
      if (commandsPager == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorView indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      CoordinatorLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      return new FragmentNavigationBinding((ConstraintLayout) rootView, commandsPager,
          indicatorLayout, navigationLayout);
    }
    // Reached only by a break. For example, if indicator_layout is missing, the message ends with
    // the package name followed by ":id/indicator_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
