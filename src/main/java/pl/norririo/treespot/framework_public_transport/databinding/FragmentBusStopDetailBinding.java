/*
 * Holds typed references to the views of the bus stop detail screen so callers can reach them
 * without doing their own lookups. Either inflate overload creates the layout and passes its root
 * to bind. Bind searches for ten required children in a fixed order and stops at the first one it
 * cannot find. Otherwise it hands them all to the private constructor. The result never changes
 * after construction, and getRoot returns the same ConstraintLayout instance that
 * busStopDetailRootView holds.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.framework_public_transport.R;
import pl.norririo.treespot.publicTransportCommon.busDirection.BusDirectionGroupList;

public final class FragmentBusStopDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is set once in the constructor and never reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BusDirectionGroupList busDirectionList;

  @NonNull
  public final AppBarLayout busStopDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout busStopDetailCoordinator;

  @NonNull
  public final LocationView busStopDetailLocationInfo;

  @NonNull
  public final FloatingActionButton busStopDetailMapButton;

  @NonNull
  public final AppCompatTextView busStopDetailName;

  @NonNull
  public final ProgressBar busStopDetailProgress;

  /**
   * Bind fills this by casting the root itself rather than by a child search, so it is the very
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout busStopDetailRootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the constructor just stores the references and checks nothing.
   */
  private FragmentBusStopDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull BusDirectionGroupList busDirectionList,
      @NonNull AppBarLayout busStopDetailAppBarLayout,
      @NonNull CoordinatorLayout busStopDetailCoordinator,
      @NonNull LocationView busStopDetailLocationInfo,
      @NonNull FloatingActionButton busStopDetailMapButton,
      @NonNull AppCompatTextView busStopDetailName, @NonNull ProgressBar busStopDetailProgress,
      @NonNull ConstraintLayout busStopDetailRootView, @NonNull TextView infoText,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.busDirectionList = busDirectionList;
    this.busStopDetailAppBarLayout = busStopDetailAppBarLayout;
    this.busStopDetailCoordinator = busStopDetailCoordinator;
    this.busStopDetailLocationInfo = busStopDetailLocationInfo;
    this.busStopDetailMapButton = busStopDetailMapButton;
    this.busStopDetailName = busStopDetailName;
    this.busStopDetailProgress = busStopDetailProgress;
    this.busStopDetailRootView = busStopDetailRootView;
    this.infoText = infoText;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout parameters from, and the root
   * is left detached.
   */
  @NonNull
  public static FragmentBusStopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false stops LayoutInflater from attaching the view itself, so it returns the layout's
   * own root and bind gets that root rather than the parent. The parent still supplies layout
   * parameters. When attachToParent is true, parent must not be null, because addView is called on
   * it.
   */
  @NonNull
  public static FragmentBusStopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bus_stop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing child in the order below. The cast to ConstraintLayout happens only
   * at construction, so a missing child is reported before a wrong root type would cause a
   * ClassCastException.
   */
  @NonNull
  public static FragmentBusStopDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming exactly the view
    // that was not found; for example, if bus_direction_list is absent, the bottom_app_bar check
    // has already passed and the error names bus_direction_list.
    missingId: {
      id = R.id.bottom_app_bar;
      // findChildViewById searches the root's descendants but not the root itself, and it returns
      // null when nothing matches; each null check turns that into a break.
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bus_direction_list;
      BusDirectionGroupList busDirectionList = ViewBindings.findChildViewById(rootView, id);
      if (busDirectionList == null) {
        break missingId;
      }

      id = R.id.bus_stop_detail_app_bar_layout;
      AppBarLayout busStopDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (busStopDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.bus_stop_detail_coordinator;
      CoordinatorLayout busStopDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (busStopDetailCoordinator == null) {
        break missingId;
      }

      id = R.id.bus_stop_detail_location_info;
      LocationView busStopDetailLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (busStopDetailLocationInfo == null) {
        break missingId;
      }

      id = R.id.bus_stop_detail_map_button;
      FloatingActionButton busStopDetailMapButton = ViewBindings.findChildViewById(rootView, id);
      if (busStopDetailMapButton == null) {
        break missingId;
      }

      id = R.id.bus_stop_detail_name;
      AppCompatTextView busStopDetailName = ViewBindings.findChildViewById(rootView, id);
      if (busStopDetailName == null) {
        break missingId;
      }

      id = R.id.bus_stop_detail_progress;
      ProgressBar busStopDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (busStopDetailProgress == null) {
        break missingId;
      }

      // No search and no null check here: the root is reused by cast.
      ConstraintLayout busStopDetailRootView = (ConstraintLayout) rootView;

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new FragmentBusStopDetailBinding((ConstraintLayout) rootView, bottomAppBar,
          busDirectionList, busStopDetailAppBarLayout, busStopDetailCoordinator,
          busStopDetailLocationInfo, busStopDetailMapButton, busStopDetailName,
          busStopDetailProgress, busStopDetailRootView, infoText, toolbarCollapsing);
    }
    // Runs only after a break: getResourceName turns the numeric ID into a name of the form
    // package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
