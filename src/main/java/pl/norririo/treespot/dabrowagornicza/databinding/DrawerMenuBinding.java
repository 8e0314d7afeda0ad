/*
 * Holds typed references to the views of the drawer_menu layout: a ConstraintLayout root with nine
 * FrameLayout entries and two Guideline views. Both inflate overloads end in bind, and bind can
 * also be given an existing root. bind looks up each required child by id, then either builds an
 * instance or throws NullPointerException naming the first id it did not find. The fields are
 * final, and getRoot returns the same view that bind received.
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

public final class DrawerMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout drawerAir;

  @NonNull
  public final FrameLayout drawerArticles;

  @NonNull
  public final FrameLayout drawerCityCameras;

  @NonNull
  public final FrameLayout drawerEvents;

  @NonNull
  public final FrameLayout drawerMap;

  /**
   * This field is not looked up by id. bind assigns it the root view itself, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout drawerPanel;

  @NonNull
  public final FrameLayout drawerPlaces;

  @NonNull
  public final FrameLayout drawerPoliceCommunity;

  @NonNull
  public final FrameLayout drawerPublicTransport;

  @NonNull
  public final FrameLayout drawerTrips;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline66;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field is ever left null.
   */
  private DrawerMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout drawerAir,
      @NonNull FrameLayout drawerArticles, @NonNull FrameLayout drawerCityCameras,
      @NonNull FrameLayout drawerEvents, @NonNull FrameLayout drawerMap,
      @NonNull ConstraintLayout drawerPanel, @NonNull FrameLayout drawerPlaces,
      @NonNull FrameLayout drawerPoliceCommunity, @NonNull FrameLayout drawerPublicTransport,
      @NonNull FrameLayout drawerTrips, @NonNull Guideline guideline33,
      @NonNull Guideline guideline66) {
    this.rootView = rootView;
    this.drawerAir = drawerAir;
    this.drawerArticles = drawerArticles;
    this.drawerCityCameras = drawerCityCameras;
    this.drawerEvents = drawerEvents;
    this.drawerMap = drawerMap;
    this.drawerPanel = drawerPanel;
    this.drawerPlaces = drawerPlaces;
    this.drawerPoliceCommunity = drawerPoliceCommunity;
    this.drawerPublicTransport = drawerPublicTransport;
    this.drawerTrips = drawerTrips;
    this.guideline33 = guideline33;
    this.guideline66 = guideline66;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while leaving the attach to the step below. parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the id that was not
    // found. The success path returns from inside the block, so the code after the block runs only
    // on a failure.
    missingId: {
      id = R.id.drawer_air;
      FrameLayout drawerAir = ViewBindings.findChildViewById(rootView, id);
      if (drawerAir == null) {
        break missingId;
      }

      id = R.id.drawer_articles;
      FrameLayout drawerArticles = ViewBindings.findChildViewById(rootView, id);
      if (drawerArticles == null) {
        break missingId;
      }

      id = R.id.drawer_city_cameras;
      FrameLayout drawerCityCameras = ViewBindings.findChildViewById(rootView, id);
      if (drawerCityCameras == null) {
        break missingId;
      }

      id = R.id.drawer_events;
      FrameLayout drawerEvents = ViewBindings.findChildViewById(rootView, id);
      if (drawerEvents == null) {
        break missingId;
      }

      id = R.id.drawer_map;
      FrameLayout drawerMap = ViewBindings.findChildViewById(rootView, id);
      if (drawerMap == null) {
        break missingId;
      }

      // The panel is the root itself, so this step cannot break out. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first five lookups succeed.
      ConstraintLayout drawerPanel = (ConstraintLayout) rootView;

      id = R.id.drawer_places;
      FrameLayout drawerPlaces = ViewBindings.findChildViewById(rootView, id);
      if (drawerPlaces == null) {
        break missingId;
      }

      id = R.id.drawer_police_community;
      FrameLayout drawerPoliceCommunity = ViewBindings.findChildViewById(rootView, id);
      if (drawerPoliceCommunity == null) {
        break missingId;
      }

      id = R.id.drawer_public_transport;
      FrameLayout drawerPublicTransport = ViewBindings.findChildViewById(rootView, id);
      if (drawerPublicTransport == null) {
        break missingId;
      }

      id = R.id.drawer_trips;
      FrameLayout drawerTrips = ViewBindings.findChildViewById(rootView, id);
      if (drawerTrips == null) {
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

      return new DrawerMenuBinding((ConstraintLayout) rootView, drawerAir, drawerArticles,
          drawerCityCameras, drawerEvents, drawerMap, drawerPanel, drawerPlaces,
          drawerPoliceCommunity, drawerPublicTransport, drawerTrips, guideline33, guideline66);
    }
    // The numeric id is turned into its resource name for the message. For example, if
    // drawer_events is the first id not found, the lookups from drawer_map onward are skipped and
    // the message names drawer_events.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
