/*
 * Holds typed references to the views of the drawer_park_menu layout: a ConstraintLayout root with
 * eight FrameLayout entries and two Guideline views. Both inflate overloads funnel into bind,
 * which can also take a root that already exists. bind resolves each required child by id in a
 * fixed order, then either builds an immutable instance or throws NullPointerException naming the
 * first missing id.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;

public final class DrawerParkMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout drawerParkAudioguide;

  @NonNull
  public final FrameLayout drawerParkHistory;

  @NonNull
  public final FrameLayout drawerParkMap;

  @NonNull
  public final FrameLayout drawerParkNature;

  /**
   * This field is not looked up. bind sets it to the root view, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout drawerParkPanel;

  @NonNull
  public final FrameLayout drawerParkPanoramas;

  @NonNull
  public final FrameLayout drawerParkPlaces;

  @NonNull
  public final FrameLayout drawerParkTrips;

  @NonNull
  public final FrameLayout drawerQuest;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline66;

  /**
   * This constructor is private and called only from bind, once all ten lookups have succeeded.
   */
  private DrawerParkMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout drawerParkAudioguide, @NonNull FrameLayout drawerParkHistory,
      @NonNull FrameLayout drawerParkMap, @NonNull FrameLayout drawerParkNature,
      @NonNull ConstraintLayout drawerParkPanel, @NonNull FrameLayout drawerParkPanoramas,
      @NonNull FrameLayout drawerParkPlaces, @NonNull FrameLayout drawerParkTrips,
      @NonNull FrameLayout drawerQuest, @NonNull Guideline guideline33,
      @NonNull Guideline guideline66) {
    this.rootView = rootView;
    this.drawerParkAudioguide = drawerParkAudioguide;
    this.drawerParkHistory = drawerParkHistory;
    this.drawerParkMap = drawerParkMap;
    this.drawerParkNature = drawerParkNature;
    this.drawerParkPanel = drawerParkPanel;
    this.drawerParkPanoramas = drawerParkPanoramas;
    this.drawerParkPlaces = drawerParkPlaces;
    this.drawerParkTrips = drawerParkTrips;
    this.drawerQuest = drawerQuest;
    this.guideline33 = guideline33;
    this.guideline66 = guideline66;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerParkMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, attachToParent must stay false; the overload below guarantees this by
    // passing false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerParkMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params, and attachToRoot is
    // kept false. The explicit addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_park_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerParkMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still set to the view it was searching for. A full
    // success returns inside the block and never reaches the code after it.
    missingId: {
      id = R.id.drawer_park_audioguide;
      FrameLayout drawerParkAudioguide = ViewBindings.findChildViewById(rootView, id);
      if (drawerParkAudioguide == null) {
        break missingId;
      }

      id = R.id.drawer_park_history;
      FrameLayout drawerParkHistory = ViewBindings.findChildViewById(rootView, id);
      if (drawerParkHistory == null) {
        break missingId;
      }

      id = R.id.drawer_park_map;
      FrameLayout drawerParkMap = ViewBindings.findChildViewById(rootView, id);
      if (drawerParkMap == null) {
        break missingId;
      }

      id = R.id.drawer_park_nature;
      FrameLayout drawerParkNature = ViewBindings.findChildViewById(rootView, id);
      if (drawerParkNature == null) {
        break missingId;
      }

      // This step has no lookup and so cannot break. A root of another type throws
      // ClassCastException here instead, but only after the four lookups before it succeed.
      ConstraintLayout drawerParkPanel = (ConstraintLayout) rootView;

      id = R.id.drawer_park_panoramas;
      FrameLayout drawerParkPanoramas = ViewBindings.findChildViewById(rootView, id);
      if (drawerParkPanoramas == null) {
        break missingId;
      }

      id = R.id.drawer_park_places;
      FrameLayout drawerParkPlaces = ViewBindings.findChildViewById(rootView, id);
      if (drawerParkPlaces == null) {
        break missingId;
      }

      id = R.id.drawer_park_trips;
      FrameLayout drawerParkTrips = ViewBindings.findChildViewById(rootView, id);
      if (drawerParkTrips == null) {
        break missingId;
      }

      id = R.id.drawer_quest;
      FrameLayout drawerQuest = ViewBindings.findChildViewById(rootView, id);
      if (drawerQuest == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline66;
      Guideline guideline66 = ViewBindings.findChildViewById(rootView, id);
      if (guideline66 == null) {
        break missingId;
      }

      return new DrawerParkMenuBinding((ConstraintLayout) rootView, drawerParkAudioguide,
          drawerParkHistory, drawerParkMap, drawerParkNature, drawerParkPanel, drawerParkPanoramas,
          drawerParkPlaces, drawerParkTrips, drawerQuest, guideline33, guideline66);
    }
    // For example, if drawer_park_history is missing, bind stops there, skips drawer_park_map and
    // everything after it, and the message carries the resource name of drawer_park_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
