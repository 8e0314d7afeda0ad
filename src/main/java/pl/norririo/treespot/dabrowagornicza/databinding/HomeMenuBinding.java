/*
 * Holds typed references to the home_menu layout: two Guideline views, eight FrameLayout entries
 * and the panel, which is the ConstraintLayout root itself. inflate creates the tree and calls
 * bind. bind checks eleven children by id in a fixed order and stops at the first one missing. In
 * that case it throws a NullPointerException carrying that child's resource name. If every child
 * is found, it builds the binding, and callers then reach each entry through its public field.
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

public final class HomeMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both guidelines are only checked for presence and stored; nothing here reads their positions.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final FrameLayout introAir;

  @NonNull
  public final FrameLayout introArticles;

  @NonNull
  public final FrameLayout introCityCameras;

  @NonNull
  public final FrameLayout introEvents;

  @NonNull
  public final FrameLayout introMap;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout introPanel;

  @NonNull
  public final FrameLayout introPlaces;

  @NonNull
  public final FrameLayout introPoliceCommunity;

  @NonNull
  public final FrameLayout introPublicTransport;

  @NonNull
  public final FrameLayout introTrips;

  private HomeMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline33,
      @NonNull Guideline guideline66, @NonNull FrameLayout introAir,
      @NonNull FrameLayout introArticles, @NonNull FrameLayout introCityCameras,
      @NonNull FrameLayout introEvents, @NonNull FrameLayout introMap,
      @NonNull ConstraintLayout introPanel, @NonNull FrameLayout introPlaces,
      @NonNull FrameLayout introPoliceCommunity, @NonNull FrameLayout introPublicTransport,
      @NonNull FrameLayout introTrips) {
    this.rootView = rootView;
    this.guideline33 = guideline33;
    this.guideline66 = guideline66;
    this.introAir = introAir;
    this.introArticles = introArticles;
    this.introCityCameras = introCityCameras;
    this.introEvents = introEvents;
    this.introMap = introMap;
    this.introPanel = introPanel;
    this.introPlaces = introPlaces;
    this.introPoliceCommunity = introPoliceCommunity;
    this.introPublicTransport = introPublicTransport;
    this.introTrips = introTrips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching happens only through the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Only the first missing view is reported. For example, if both intro_air and intro_trips are
    // absent, the block is left at intro_air, the third lookup, and intro_trips is never checked.
    missingId: {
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

      id = R.id.intro_air;
      FrameLayout introAir = ViewBindings.findChildViewById(rootView, id);
      if (introAir == null) {
        break missingId;
      }

      id = R.id.intro_articles;
      FrameLayout introArticles = ViewBindings.findChildViewById(rootView, id);
      if (introArticles == null) {
        break missingId;
      }

      id = R.id.intro_city_cameras;
      FrameLayout introCityCameras = ViewBindings.findChildViewById(rootView, id);
      if (introCityCameras == null) {
        break missingId;
      }

      id = R.id.intro_events;
      FrameLayout introEvents = ViewBindings.findChildViewById(rootView, id);
      if (introEvents == null) {
        break missingId;
      }

      id = R.id.intro_map;
      FrameLayout introMap = ViewBindings.findChildViewById(rootView, id);
      if (introMap == null) {
        break missingId;
      }

      // No lookup and no null check are needed, and id is not changed. The only way this step
      // fails is a ClassCastException when the root is not a ConstraintLayout, and that happens
      // after the first seven lookups have succeeded.
      ConstraintLayout introPanel = (ConstraintLayout) rootView;

      id = R.id.intro_places;
      FrameLayout introPlaces = ViewBindings.findChildViewById(rootView, id);
      if (introPlaces == null) {
        break missingId;
      }

      id = R.id.intro_police_community;
      FrameLayout introPoliceCommunity = ViewBindings.findChildViewById(rootView, id);
      if (introPoliceCommunity == null) {
        break missingId;
      }

      id = R.id.intro_public_transport;
      FrameLayout introPublicTransport = ViewBindings.findChildViewById(rootView, id);
      if (introPublicTransport == null) {
        break missingId;
      }

      id = R.id.intro_trips;
      FrameLayout introTrips = ViewBindings.findChildViewById(rootView, id);
      if (introTrips == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and introPanel end up as the
      // same instance.
      return new HomeMenuBinding((ConstraintLayout) rootView, guideline33, guideline66, introAir,
          introArticles, introCityCameras, introEvents, introMap, introPanel, introPlaces,
          introPoliceCommunity, introPublicTransport, introTrips);
    }
    // getResourceName returns the full name in package:type/entry form, so the message shows which
    // id in which package was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
