/*
 * Binds the bus stop list screen's layout to typed fields so callers can reach its toolbar, list,
 * progress bar and text views directly. The inflate overloads create the layout and delegate to
 * bind. Bind looks up six required children in order, then either builds the instance or throws an
 * exception naming the first one that is absent. Unlike the other screens here, no field aliases
 * the root, so getRoot is the only way to reach it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.framework_public_transport.R;
import pl.norririo.treespot.publicTransportCommon.busStop.BusStopList;

public final class FragmentBusStopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView busStopInfoText;

  @NonNull
  public final BusStopList busStopList;

  @NonNull
  public final ProgressBar busStopProgress;

  @NonNull
  public final TextView sortByText;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Stores the references only; bind is the single caller and has already ensured that none is
   * null.
   */
  private FragmentBusStopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView busStopInfoText,
      @NonNull BusStopList busStopList, @NonNull ProgressBar busStopProgress,
      @NonNull TextView sortByText, @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.busStopInfoText = busStopInfoText;
    this.busStopList = busStopList;
    this.busStopProgress = busStopProgress;
    this.sortByText = sortByText;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusStopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is told not to attach, so it returns the layout's own root, which bind needs.
   * Attaching afterwards requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentBusStopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bus_stop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the six IDs has no matching descendant. It throws
   * ClassCastException if rootView is not a ConstraintLayout, but that cast is reached only after
   * every lookup has passed.
   */
  @NonNull
  public static FragmentBusStopListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that after a break it holds the ID that failed; with
    // sort_by_text absent, the four earlier checks pass and the message names sort_by_text.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bus_stop_info_text;
      TextView busStopInfoText = ViewBindings.findChildViewById(rootView, id);
      if (busStopInfoText == null) {
        break missingId;
      }

      id = R.id.bus_stop_list;
      BusStopList busStopList = ViewBindings.findChildViewById(rootView, id);
      if (busStopList == null) {
        break missingId;
      }

      id = R.id.bus_stop_progress;
      ProgressBar busStopProgress = ViewBindings.findChildViewById(rootView, id);
      if (busStopProgress == null) {
        break missingId;
      }

      id = R.id.sort_by_text;
      TextView sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      return new FragmentBusStopListBinding((ConstraintLayout) rootView, bottomAppBar,
          busStopInfoText, busStopList, busStopProgress, sortByText, toolbarCollapsing);
    }
    // Converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
