package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.treespot.featureQuest.R;

/**
 * A view binding class for the R.layout.quest_map_layout layout file.
 * @see R.layout#quest_map_layout
 */
public final class QuestMapLayoutBinding implements ViewBinding {
  /**
   * All five child views are required; bind throws unless every one is found under the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final UserLocationButton locationButton;

  @NonNull
  public final ImageButton mapHintButton;

  @NonNull
  public final ImageButton mapLayerButton;

  @NonNull
  public final ControlledMapView mapView;

  private QuestMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPanel, @NonNull UserLocationButton locationButton,
      @NonNull ImageButton mapHintButton, @NonNull ImageButton mapLayerButton,
      @NonNull ControlledMapView mapView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.locationButton = locationButton;
    this.mapHintButton = mapHintButton;
    this.mapLayerButton = mapLayerButton;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the R.layout.quest_map_layout layout file.
   * @see R.layout#quest_map_layout
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static QuestMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.quest_map_layout layout file.
   * @see R.layout#quest_map_layout
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static QuestMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the layout's ConstraintLayout; parent only provides
    // LayoutParams. With attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.quest_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return QuestMapLayoutBinding.bind(root);
  }

  /**
   * bind( View ) method, which looks up the required child views of the given root view.
   * @param rootView: the root view of the inflated hierarchy
   * @return: QuestMapLayoutBinding the view binding class
   */
  @NonNull
  public static QuestMapLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last resource tried, so the exception names the first missing view in the order
    // bottom_panel, location_button, map_hint_button, map_layer_button, map_view. If two are
    // missing, only the earlier one is reported.
    missingId: {
      id = R.id.bottom_panel;
      // The typed result is cast at assignment, so a view with this id but the wrong class throws
      // ClassCastException here rather than breaking out.
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.location_button;
      UserLocationButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_hint_button;
      ImageButton mapHintButton = ViewBindings.findChildViewById(rootView, id);
      if (mapHintButton == null) {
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

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type.
      return new QuestMapLayoutBinding((ConstraintLayout) rootView, bottomPanel, locationButton,
          mapHintButton, mapLayerButton, mapView);
    }
    // An id that is not a known resource makes getResourceName throw Resources.NotFoundException
    // instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
