/*
 * Binds the bus stop info window, a CardView whose only referenced child is the stop name
 * TextView; bind checks for that child and throws a NullPointerException naming bus_stop_name when
 * it is absent.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.framework_public_transport.R;

public final class BusStopInfoWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView busStopName;

  private BusStopInfoWindowBinding(@NonNull CardView rootView, @NonNull TextView busStopName) {
    this.rootView = rootView;
    this.busStopName = busStopName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusStopInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusStopInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the card itself; attaching, when
    // asked, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_stop_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusStopInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bus_stop_name;
      TextView busStopName = ViewBindings.findChildViewById(rootView, id);
      if (busStopName == null) {
        break missingId;
      }

      // The root must be a CardView here; any other type throws ClassCastException.
      return new BusStopInfoWindowBinding((CardView) rootView, busStopName);
    }
    // With only one lookup, id can only be bus_stop_name when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
