/*
 * Binds the fragment_timetable layout. It exposes its app bars, tab and toolbar layouts, stop and
 * line labels, hour list, progress bar and map button as typed fields. bind checks ids in
 * alphabetical order of their names, with one exception: busLineDetailRootView is not looked up
 * but taken from the root itself. The timetable_layout_stops subtree is wrapped in a
 * LayoutStopInfoSmallBinding. Any missing id stops the checks and throws a NullPointerException
 * with that id's resource name. inflate only creates the view tree, optionally attaches it, and
 * defers to bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.framework_public_transport.R;
import pl.norririo.treespot.publicTransportCommon.busTime.list.BusHourList;

public final class FragmentTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * Refers to the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout busLineDetailRootView;

  @NonNull
  public final AppBarLayout timetableAppBarLayout;

  @NonNull
  public final CardView timetableBusBackground;

  @NonNull
  public final TextView timetableBusLineName;

  /**
   * LocationView and BusHourList are app-defined view classes. If the view found under their id is
   * of another class, the implicit cast at the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LocationView timetableBusStopInfo;

  @NonNull
  public final AppCompatTextView timetableBusStopName;

  @NonNull
  public final CoordinatorLayout timetableCoordinator;

  @NonNull
  public final BusHourList timetableHoursList;

  @NonNull
  public final TextView timetableInfoText;

  /**
   * A nested binding over the included stop info subtree, not a raw view.
   */
  @NonNull
  public final LayoutStopInfoSmallBinding timetableLayoutStops;

  @NonNull
  public final FloatingActionButton timetableMapButton;

  @NonNull
  public final ProgressBar timetableProgress;

  @NonNull
  public final TabLayout timetableTabLayout;

  @NonNull
  public final CollapsingToolbarLayout timetableToolbarCollapsing;

  /**
   * Private, so all sixteen arguments have already passed bind's null checks.
   */
  private FragmentTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ConstraintLayout busLineDetailRootView,
      @NonNull AppBarLayout timetableAppBarLayout, @NonNull CardView timetableBusBackground,
      @NonNull TextView timetableBusLineName, @NonNull LocationView timetableBusStopInfo,
      @NonNull AppCompatTextView timetableBusStopName,
      @NonNull CoordinatorLayout timetableCoordinator, @NonNull BusHourList timetableHoursList,
      @NonNull TextView timetableInfoText, @NonNull LayoutStopInfoSmallBinding timetableLayoutStops,
      @NonNull FloatingActionButton timetableMapButton, @NonNull ProgressBar timetableProgress,
      @NonNull TabLayout timetableTabLayout,
      @NonNull CollapsingToolbarLayout timetableToolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.busLineDetailRootView = busLineDetailRootView;
    this.timetableAppBarLayout = timetableAppBarLayout;
    this.timetableBusBackground = timetableBusBackground;
    this.timetableBusLineName = timetableBusLineName;
    this.timetableBusStopInfo = timetableBusStopInfo;
    this.timetableBusStopName = timetableBusStopName;
    this.timetableCoordinator = timetableCoordinator;
    this.timetableHoursList = timetableHoursList;
    this.timetableInfoText = timetableInfoText;
    this.timetableLayoutStops = timetableLayoutStops;
    this.timetableMapButton = timetableMapButton;
    this.timetableProgress = timetableProgress;
    this.timetableTabLayout = timetableTabLayout;
    this.timetableToolbarCollapsing = timetableToolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates without a parent and without attaching, leaving
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root instead of parent. Attaching is then done
    // explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimetableBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the message after a break names exactly that
    // view.
    int id;
    // A break from any check below jumps over the return to the throw. For example, with
    // timetable_coordinator absent, the seven earlier lookups succeed and the later ones never
    // run.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      // This cast runs right after the first lookup. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException before the remaining ids are checked.
      ConstraintLayout busLineDetailRootView = (ConstraintLayout) rootView;

      id = R.id.timetable_app_bar_layout;
      AppBarLayout timetableAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (timetableAppBarLayout == null) {
        break missingId;
      }

      id = R.id.timetable_bus_background;
      CardView timetableBusBackground = ViewBindings.findChildViewById(rootView, id);
      if (timetableBusBackground == null) {
        break missingId;
      }

      id = R.id.timetable_bus_line_name;
      TextView timetableBusLineName = ViewBindings.findChildViewById(rootView, id);
      if (timetableBusLineName == null) {
        break missingId;
      }

      id = R.id.timetable_bus_stop_info;
      LocationView timetableBusStopInfo = ViewBindings.findChildViewById(rootView, id);
      if (timetableBusStopInfo == null) {
        break missingId;
      }

      id = R.id.timetable_bus_stop_name;
      AppCompatTextView timetableBusStopName = ViewBindings.findChildViewById(rootView, id);
      if (timetableBusStopName == null) {
        break missingId;
      }

      id = R.id.timetable_coordinator;
      CoordinatorLayout timetableCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (timetableCoordinator == null) {
        break missingId;
      }

      id = R.id.timetable_hours_list;
      BusHourList timetableHoursList = ViewBindings.findChildViewById(rootView, id);
      if (timetableHoursList == null) {
        break missingId;
      }

      id = R.id.timetable_info_text;
      TextView timetableInfoText = ViewBindings.findChildViewById(rootView, id);
      if (timetableInfoText == null) {
        break missingId;
      }

      id = R.id.timetable_layout_stops;
      View timetableLayoutStops = ViewBindings.findChildViewById(rootView, id);
      if (timetableLayoutStops == null) {
        break missingId;
      }
      // The subtree is wrapped as soon as it is found, before timetable_map_button and the later
      // ids are looked up.
      LayoutStopInfoSmallBinding binding_timetableLayoutStops = LayoutStopInfoSmallBinding.bind(timetableLayoutStops);

      id = R.id.timetable_map_button;
      FloatingActionButton timetableMapButton = ViewBindings.findChildViewById(rootView, id);
      if (timetableMapButton == null) {
        break missingId;
      }

      id = R.id.timetable_progress;
      ProgressBar timetableProgress = ViewBindings.findChildViewById(rootView, id);
      if (timetableProgress == null) {
        break missingId;
      }

      id = R.id.timetable_tab_layout;
      TabLayout timetableTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (timetableTabLayout == null) {
        break missingId;
      }

      id = R.id.timetable_toolbar_collapsing;
      CollapsingToolbarLayout timetableToolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (timetableToolbarCollapsing == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as busLineDetailRootView.
      return new FragmentTimetableBinding((ConstraintLayout) rootView, bottomAppBar,
          busLineDetailRootView, timetableAppBarLayout, timetableBusBackground, timetableBusLineName,
          timetableBusStopInfo, timetableBusStopName, timetableCoordinator, timetableHoursList,
          timetableInfoText, binding_timetableLayoutStops, timetableMapButton, timetableProgress,
          timetableTabLayout, timetableToolbarCollapsing);
    }
    // Reached only through a break. The id's full resource name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
