/*
 * Binds the bus line detail screen: besides single views it holds a coordinator with app bar and
 * collapsing toolbar, a BusStopList, and a nested binding for the included stop-info layout.
 * inflate builds R.layout.fragment_bus_line_detail, and bind resolves eleven child ids in order
 * plus the root, so one object carries every reference the screen needs.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.framework_public_transport.R;
import pl.norririo.treespot.publicTransportCommon.busStop.BusStopList;

public final class FragmentBusLineDetailBinding implements ViewBinding {
  /**
   * Same object as busLineDetailRootView; both are set from the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final CardView busBackground;

  @NonNull
  public final AppBarLayout busLineDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout busLineDetailCoordinator;

  @NonNull
  public final TextView busLineDetailInfoText;

  @NonNull
  public final FloatingActionButton busLineDetailMapButton;

  @NonNull
  public final ProgressBar busLineDetailProgress;

  /**
   * Not a separate child: it is the root itself, kept public alongside the private rootView.
   */
  @NonNull
  public final ConstraintLayout busLineDetailRootView;

  @NonNull
  public final TextView busLineName;

  @NonNull
  public final BusStopList busStopList;

  /**
   * Holds a binding, not a view; the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutStopInfoSmallBinding layoutStops;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Private; every argument comes from bind after its lookup succeeded, including the nested
   * binding for layoutStops.
   */
  private FragmentBusLineDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull CardView busBackground,
      @NonNull AppBarLayout busLineDetailAppBarLayout,
      @NonNull CoordinatorLayout busLineDetailCoordinator,
      @NonNull TextView busLineDetailInfoText,
      @NonNull FloatingActionButton busLineDetailMapButton,
      @NonNull ProgressBar busLineDetailProgress,
      @NonNull ConstraintLayout busLineDetailRootView, @NonNull TextView busLineName,
      @NonNull BusStopList busStopList, @NonNull LayoutStopInfoSmallBinding layoutStops,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.busBackground = busBackground;
    this.busLineDetailAppBarLayout = busLineDetailAppBarLayout;
    this.busLineDetailCoordinator = busLineDetailCoordinator;
    this.busLineDetailInfoText = busLineDetailInfoText;
    this.busLineDetailMapButton = busLineDetailMapButton;
    this.busLineDetailProgress = busLineDetailProgress;
    this.busLineDetailRootView = busLineDetailRootView;
    this.busLineName = busLineName;
    this.busStopList = busStopList;
    this.layoutStops = layoutStops;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusLineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated ConstraintLayout rather than the
    // parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_bus_line_detail, parent, false);
    // A null parent with attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusLineDetailBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order and id always holds the one being tested; if bus_background
    // is missing, only bottom_app_bar has been found and the message names bus_background.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bus_background;
      CardView busBackground = ViewBindings.findChildViewById(rootView, id);
      if (busBackground == null) {
        break missingId;
      }

      id = R.id.bus_line_detail_app_bar_layout;
      AppBarLayout busLineDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (busLineDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.bus_line_detail_coordinator;
      CoordinatorLayout busLineDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (busLineDetailCoordinator == null) {
        break missingId;
      }

      id = R.id.bus_line_detail_info_text;
      TextView busLineDetailInfoText = ViewBindings.findChildViewById(rootView, id);
      if (busLineDetailInfoText == null) {
        break missingId;
      }

      id = R.id.bus_line_detail_map_button;
      FloatingActionButton busLineDetailMapButton = ViewBindings.findChildViewById(rootView, id);
      if (busLineDetailMapButton == null) {
        break missingId;
      }

      id = R.id.bus_line_detail_progress;
      ProgressBar busLineDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (busLineDetailProgress == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not changed here; the cast runs before bus_line_name is
      // checked, so a non-ConstraintLayout root throws ClassCastException even when later views
      // are missing.
      ConstraintLayout busLineDetailRootView = (ConstraintLayout) rootView;

      id = R.id.bus_line_name;
      TextView busLineName = ViewBindings.findChildViewById(rootView, id);
      if (busLineName == null) {
        break missingId;
      }

      id = R.id.bus_stop_list;
      BusStopList busStopList = ViewBindings.findChildViewById(rootView, id);
      if (busStopList == null) {
        break missingId;
      }

      id = R.id.layout_stops;
      // Found as a plain View because it is handed whole to the nested binding below.
      View layoutStops = ViewBindings.findChildViewById(rootView, id);
      if (layoutStops == null) {
        break missingId;
      }
      // Delegates the included view to LayoutStopInfoSmallBinding.bind; any failure there comes
      // from that method, not from this block's break path.
      LayoutStopInfoSmallBinding binding_layoutStops = LayoutStopInfoSmallBinding.bind(layoutStops);

      // Last lookup; reaching the return means all eleven ids were found.
      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // rootView and busLineDetailRootView receive the same object; the stored layoutStops is the
      // binding, not the view found above.
      return new FragmentBusLineDetailBinding((ConstraintLayout) rootView, bottomAppBar,
          busBackground, busLineDetailAppBarLayout, busLineDetailCoordinator,
          busLineDetailInfoText, busLineDetailMapButton, busLineDetailProgress,
          busLineDetailRootView, busLineName, busStopList, binding_layoutStops, toolbarCollapsing);
    }
    // Only breaks reach here; the cast and the nested bind throw their own exceptions directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
