/*
 * Gives typed access to the connection detail screen's views, including a stop info section
 * wrapped in its own LayoutStopInfoBinding. The inflate overloads create the layout and delegate
 * to bind. Bind checks eight child IDs one after another, binds the nested section through
 * LayoutStopInfoBinding.bind, and passes everything to the private constructor. A missing child
 * ends the process with an exception naming its ID. connectionDetailRootView and getRoot refer to
 * the same cast root view.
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
import pl.norririo.treespot.publicTransportCommon.busConnections.BusNodeList;

public final class FragmentConnectionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BusNodeList busNodeList;

  @NonNull
  public final AppBarLayout connectionDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout connectionDetailCoordinator;

  @NonNull
  public final ProgressBar connectionDetailProgress;

  /**
   * Same instance as rootView; bind sets it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout connectionDetailRootView;

  @NonNull
  public final TextView infoText;

  /**
   * Wraps the stop info section as a binding rather than a single view, so callers reach that
   * section's views through this nested object.
   */
  @NonNull
  public final LayoutStopInfoBinding stopsLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Stores the references only; the single caller, bind, has already ensured that none is null.
   */
  private FragmentConnectionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull BusNodeList busNodeList,
      @NonNull AppBarLayout connectionDetailAppBarLayout,
      @NonNull CoordinatorLayout connectionDetailCoordinator,
      @NonNull ProgressBar connectionDetailProgress,
      @NonNull ConstraintLayout connectionDetailRootView, @NonNull TextView infoText,
      @NonNull LayoutStopInfoBinding stopsLayout,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.busNodeList = busNodeList;
    this.connectionDetailAppBarLayout = connectionDetailAppBarLayout;
    this.connectionDetailCoordinator = connectionDetailCoordinator;
    this.connectionDetailProgress = connectionDetailProgress;
    this.connectionDetailRootView = connectionDetailRootView;
    this.infoText = infoText;
    this.stopsLayout = stopsLayout;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the returned view is the layout root; parent still
   * supplies layout parameters, and it must be non-null if attachToParent is true, since addView
   * is called on it.
   */
  @NonNull
  public static FragmentConnectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first one missing decides which ID is reported. The root
   * must be a ConstraintLayout for the casts to succeed.
   */
  @NonNull
  public static FragmentConnectionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking from this labeled block skips the return and falls through to the error path, with
    // id set by the most recent assignment.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bus_node_list;
      BusNodeList busNodeList = ViewBindings.findChildViewById(rootView, id);
      if (busNodeList == null) {
        break missingId;
      }

      id = R.id.connection_detail_app_bar_layout;
      AppBarLayout connectionDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.connection_detail_coordinator;
      CoordinatorLayout connectionDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (connectionDetailCoordinator == null) {
        break missingId;
      }

      id = R.id.connection_detail_progress;
      ProgressBar connectionDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (connectionDetailProgress == null) {
        break missingId;
      }

      // Taken from the root directly, because the child search does not match the root view
      // itself.
      ConstraintLayout connectionDetailRootView = (ConstraintLayout) rootView;

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.stops_layout;
      // Found as a plain View, because only the nested binding needs its concrete type; the null
      // check still runs before the nested bind is tried.
      View stopsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopsLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, bypassing the
      // missing-ID message below.
      LayoutStopInfoBinding binding_stopsLayout = LayoutStopInfoBinding.bind(stopsLayout);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      return new FragmentConnectionDetailBinding((ConstraintLayout) rootView, bottomAppBar,
          busNodeList, connectionDetailAppBarLayout, connectionDetailCoordinator,
          connectionDetailProgress, connectionDetailRootView, infoText, binding_stopsLayout,
          toolbarCollapsing);
    }
    // For example, if stops_layout is absent, id still holds R.id.stops_layout and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
