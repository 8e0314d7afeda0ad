/*
 * Binds the row_bus_node layout: arrival, departure and total time labels, first and last stop
 * names, a dots image and an included line subtree. inflate builds the tree and defers to bind.
 * bind resolves the seven ids in alphabetical order and wraps bus_line_layout in a RowNodeBinding
 * as soon as it is found. It returns a binding only if every lookup succeeds, and otherwise throws
 * a NullPointerException with the first missing id's resource name.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.framework_public_transport.R;

public final class RowBusNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arriveTime;

  /**
   * A nested binding for the included line layout, so its inner views are reached through
   * RowNodeBinding rather than this class.
   */
  @NonNull
  public final RowNodeBinding busLineLayout;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final ImageView dots;

  @NonNull
  public final TextView firstStopName;

  @NonNull
  public final TextView lastStopName;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so only bind creates instances, after checking each view.
   */
  private RowBusNodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView arriveTime,
      @NonNull RowNodeBinding busLineLayout, @NonNull TextView departureTime,
      @NonNull ImageView dots, @NonNull TextView firstStopName, @NonNull TextView lastStopName,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.arriveTime = arriveTime;
    this.busLineLayout = busLineLayout;
    this.departureTime = departureTime;
    this.dots = dots;
    this.firstStopName = firstStopName;
    this.lastStopName = lastStopName;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBusNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBusNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root and leaves attaching to the code below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_bus_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBusNodeBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that after a break the error names the absent view.
    int id;
    // Each check breaks to the throw on a null result. For example, with dots absent, arrive_time,
    // bus_line_layout and departure_time are found, bus_line_layout has already been wrapped, and
    // first_stop_name is never searched.
    missingId: {
      id = R.id.arrive_time;
      TextView arriveTime = ViewBindings.findChildViewById(rootView, id);
      if (arriveTime == null) {
        break missingId;
      }

      id = R.id.bus_line_layout;
      View busLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (busLineLayout == null) {
        break missingId;
      }
      // The included subtree is bound before departure_time and the later ids are looked up.
      RowNodeBinding binding_busLineLayout = RowNodeBinding.bind(busLineLayout);

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.dots;
      ImageView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.first_stop_name;
      TextView firstStopName = ViewBindings.findChildViewById(rootView, id);
      if (firstStopName == null) {
        break missingId;
      }

      id = R.id.last_stop_name;
      TextView lastStopName = ViewBindings.findChildViewById(rootView, id);
      if (lastStopName == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, otherwise it throws ClassCastException.
      return new RowBusNodeBinding((ConstraintLayout) rootView, arriveTime, binding_busLineLayout,
          departureTime, dots, firstStopName, lastStopName, totalTime);
    }
    // getResourceName expands the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
