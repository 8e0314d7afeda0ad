/*
 * Binds the bus direction list screen: a status TextView, the BusDirectionList view and a
 * ProgressBar under a ConstraintLayout root. inflate reads R.layout.fragment_bus_direction_list
 * and bind resolves the three ids in order, building the object only when all exist.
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

import pl.norririo.treespot.framework_public_transport.R;
import pl.norririo.treespot.publicTransportCommon.busDirection.BusDirectionList;

public final class FragmentBusDirectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busDirectionInfo;

  /**
   * Typed as BusDirectionList, so the view with this id in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BusDirectionList busDirectionList;

  @NonNull
  public final ProgressBar busDirectionProgress;

  private FragmentBusDirectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busDirectionInfo, @NonNull BusDirectionList busDirectionList,
      @NonNull ProgressBar busDirectionProgress) {
    this.rootView = rootView;
    this.busDirectionInfo = busDirectionInfo;
    this.busDirectionList = busDirectionList;
    this.busDirectionProgress = busDirectionProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusDirectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusDirectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root; attaching follows only on
    // request.
    View root = inflater.inflate(R.layout.fragment_bus_direction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusDirectionListBinding bind(@NonNull View rootView) {
    int id;
    // Every id is set before its lookup, so a break carries the failing id out of the block; if
    // bus_direction_info is missing, the list and progress bar are not looked up and the message
    // names bus_direction_info.
    missingId: {
      id = R.id.bus_direction_info;
      TextView busDirectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (busDirectionInfo == null) {
        break missingId;
      }

      id = R.id.bus_direction_list;
      BusDirectionList busDirectionList = ViewBindings.findChildViewById(rootView, id);
      if (busDirectionList == null) {
        break missingId;
      }

      id = R.id.bus_direction_progress;
      ProgressBar busDirectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (busDirectionProgress == null) {
        break missingId;
      }

      return new FragmentBusDirectionListBinding((ConstraintLayout) rootView, busDirectionInfo,
          busDirectionList, busDirectionProgress);
    }
    // Resolves the id to its resource name so the NullPointerException message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
