/*
 * Exposes the found connections screen's views through typed fields: the connection list, progress
 * bar, app bar parts, day and hour text views, and a nested stop info section. Callers inflate or
 * bind once and then use the fields. Bind is the only place where views are located and validated,
 * checking ten child IDs and casting the root. The instance holds only final references and never
 * changes after construction.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.framework_public_transport.R;
import pl.norririo.treespot.publicTransportCommon.busConnections.BusConnectionList;

public final class FragmentFoundConnectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BusConnectionList busConnectionList;

  @NonNull
  public final AppBarLayout foundConnectionsAppBarLayout;

  @NonNull
  public final CoordinatorLayout foundConnectionsCoordinator;

  @NonNull
  public final ProgressBar foundConnectionsProgress;

  /**
   * Refers to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout foundConnectionsRootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView searchDay;

  @NonNull
  public final TextView searchHour;

  /**
   * Binding for the nested stop info section, built from the view found under stop_info.
   */
  @NonNull
  public final LayoutStopInfoBinding stopInfo;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Private so that construction always goes through bind with validated, non-null views.
   */
  private FragmentFoundConnectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull BusConnectionList busConnectionList,
      @NonNull AppBarLayout foundConnectionsAppBarLayout,
      @NonNull CoordinatorLayout foundConnectionsCoordinator,
      @NonNull ProgressBar foundConnectionsProgress,
      @NonNull ConstraintLayout foundConnectionsRootView, @NonNull TextView infoText,
      @NonNull TextView searchDay, @NonNull TextView searchHour,
      @NonNull LayoutStopInfoBinding stopInfo, @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.busConnectionList = busConnectionList;
    this.foundConnectionsAppBarLayout = foundConnectionsAppBarLayout;
    this.foundConnectionsCoordinator = foundConnectionsCoordinator;
    this.foundConnectionsProgress = foundConnectionsProgress;
    this.foundConnectionsRootView = foundConnectionsRootView;
    this.infoText = infoText;
    this.searchDay = searchDay;
    this.searchHour = searchHour;
    this.stopInfo = stopInfo;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, which leaves the root detached.
   */
  @NonNull
  public static FragmentFoundConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is called with attachToRoot false, so it returns the new root rather than parent, and
   * bind receives the layout root in both cases. Passing true for attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static FragmentFoundConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_found_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates ten child IDs and the root cast; an instance is built only when the full set is
   * present.
   */
  @NonNull
  public static FragmentFoundConnectionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if search_day is missing, the checks from bottom_app_bar through info_text pass, id
    // is set to R.id.search_day, and the null check breaks out of this block, so the code after it
    // reports search_day.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bus_connection_list;
      BusConnectionList busConnectionList = ViewBindings.findChildViewById(rootView, id);
      if (busConnectionList == null) {
        break missingId;
      }

      id = R.id.found_connections_app_bar_layout;
      AppBarLayout foundConnectionsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (foundConnectionsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.found_connections_coordinator;
      CoordinatorLayout foundConnectionsCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (foundConnectionsCoordinator == null) {
        break missingId;
      }

      id = R.id.found_connections_progress;
      ProgressBar foundConnectionsProgress = ViewBindings.findChildViewById(rootView, id);
      if (foundConnectionsProgress == null) {
        break missingId;
      }

      // No lookup or null check: the root is used as it is.
      ConstraintLayout foundConnectionsRootView = (ConstraintLayout) rootView;

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.search_day;
      TextView searchDay = ViewBindings.findChildViewById(rootView, id);
      if (searchDay == null) {
        break missingId;
      }

      id = R.id.search_hour;
      TextView searchHour = ViewBindings.findChildViewById(rootView, id);
      if (searchHour == null) {
        break missingId;
      }

      id = R.id.stop_info;
      // Located as a plain View and then wrapped; a null result breaks out before the nested bind
      // is attempted.
      View stopInfo = ViewBindings.findChildViewById(rootView, id);
      if (stopInfo == null) {
        break missingId;
      }
      LayoutStopInfoBinding binding_stopInfo = LayoutStopInfoBinding.bind(stopInfo);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      return new FragmentFoundConnectionsBinding((ConstraintLayout) rootView, bottomAppBar,
          busConnectionList, foundConnectionsAppBarLayout, foundConnectionsCoordinator,
          foundConnectionsProgress, foundConnectionsRootView, infoText, searchDay, searchHour,
          binding_stopInfo, toolbarCollapsing);
    }
    // Uses the view's Resources to name the ID, and the NullPointerException carries that name to
    // the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
