/*
 * Binds the bus line list screen: a bottom app bar, an info TextView, the BusLineItemList and a
 * ProgressBar under a ConstraintLayout root. inflate builds R.layout.fragment_bus_line_list, bind
 * finds the four children by id, and the resulting object exposes them as final fields that never
 * change after construction.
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

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.framework_public_transport.R;
import pl.norririo.treespot.publicTransportCommon.busLine.list.BusLineItemList;

public final class FragmentBusLineListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView busLineInfoText;

  /**
   * Declared as BusLineItemList, so the bus_line_list view in the layout must be of that type or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BusLineItemList busLineList;

  @NonNull
  public final ProgressBar busLineProgress;

  /**
   * Only bind calls this, after confirming every view exists.
   */
  private FragmentBusLineListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView busLineInfoText,
      @NonNull BusLineItemList busLineList, @NonNull ProgressBar busLineProgress) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.busLineInfoText = busLineInfoText;
    this.busLineList = busLineList;
    this.busLineProgress = busLineProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusLineListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusLineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; the manual add below runs only when
    // requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bus_line_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusLineListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break exits with the missing view's id; if only
    // bus_line_progress is absent, the first three lookups succeed and the message names
    // bus_line_progress.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bus_line_info_text;
      TextView busLineInfoText = ViewBindings.findChildViewById(rootView, id);
      if (busLineInfoText == null) {
        break missingId;
      }

      id = R.id.bus_line_list;
      BusLineItemList busLineList = ViewBindings.findChildViewById(rootView, id);
      if (busLineList == null) {
        break missingId;
      }

      id = R.id.bus_line_progress;
      ProgressBar busLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (busLineProgress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new FragmentBusLineListBinding((ConstraintLayout) rootView, bottomAppBar,
          busLineInfoText, busLineList, busLineProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
