/*
 * Wraps the base map layout: inflate builds R.layout.base_map_layout and bind locates the
 * user-location button, the layer button and the ControlledMapView, failing on the first one
 * absent, so holders of the object can use all three without null checks.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.treespot.framework_public_transport.R;

public final class BaseMapLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserLocationButton locationButton;

  @NonNull
  public final ImageButton mapLayerButton;

  @NonNull
  public final ControlledMapView mapView;

  private BaseMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserLocationButton locationButton, @NonNull ImageButton mapLayerButton,
      @NonNull ControlledMapView mapView) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.mapLayerButton = mapLayerButton;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root itself rather than the
    // parent; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.base_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMapLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, location_button, map_layer_button, map_view; with both buttons
    // present but no map, id ends on map_view and only that name is reported.
    missingId: {
      id = R.id.location_button;
      UserLocationButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_layer_button;
      ImageButton mapLayerButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      ControlledMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException.
      return new BaseMapLayoutBinding((ConstraintLayout) rootView, locationButton, mapLayerButton,
          mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
