/*
 * Holds typed references to the views of the fragment_trip_detail layout. inflate inflates the
 * layout and hands its root to bind. bind looks up each required child by id and either builds the
 * binding or throws, naming the first id it could not find. Apart from the fields set once in the
 * constructor it keeps no state, and getRoot returns the layout's root CoordinatorLayout.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.treespot.componentFavourites.ui.FavouritesView;
import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideCommon.place.list.PlaceList;

/**
 * Binding for fragment_trip_detail: the trip's map with its buttons, the sheet with the trip's
 * content, the places menu, the navigation view and the bottom app bar.
 */
public final class FragmentTripDetailBinding implements ViewBinding {
  /**
   * The inflated layout's own root, cast from the View passed to bind. It is a different view from
   * tripDetailRoot, which is found by id among the root's descendants.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FloatingActionButton fullScreenButton;

  @NonNull
  public final FragmentContainerView navigationLayout;

  @NonNull
  public final FrameLayout sliding;

  @NonNull
  public final FragmentContainerView tripContent;

  @NonNull
  public final LinearLayout tripDetailButtonLayout;

  @NonNull
  public final FloatingActionButton tripDetailLayersButton;

  @NonNull
  public final UserLocationButton tripDetailLocationButton;

  @NonNull
  public final ImageView tripDetailPlacesCloseButton;

  @NonNull
  public final FloatingActionButton tripDetailPoiButton;

  @NonNull
  public final CoordinatorLayout tripDetailRoot;

  @NonNull
  public final FavouritesView tripFavouritesView;

  @NonNull
  public final FragmentContainerView tripMap;

  @NonNull
  public final PlaceList tripPoisRecyclerView;

  /**
   * Private, so instances come only from bind, which has already found every view; each field is
   * therefore non-null.
   */
  private FragmentTripDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomAppBar
      bottomAppBar, @NonNull FloatingActionButton fullScreenButton, @NonNull FragmentContainerView
      navigationLayout, @NonNull FrameLayout sliding, @NonNull FragmentContainerView tripContent,
      @NonNull LinearLayout tripDetailButtonLayout, @NonNull FloatingActionButton
      tripDetailLayersButton, @NonNull UserLocationButton tripDetailLocationButton, @NonNull
      ImageView tripDetailPlacesCloseButton, @NonNull FloatingActionButton tripDetailPoiButton,
      @NonNull CoordinatorLayout tripDetailRoot, @NonNull FavouritesView tripFavouritesView,
      @NonNull FragmentContainerView tripMap, @NonNull PlaceList tripPoisRecyclerView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.fullScreenButton = fullScreenButton;
    this.navigationLayout = navigationLayout;
    this.sliding = sliding;
    this.tripContent = tripContent;
    this.tripDetailButtonLayout = tripDetailButtonLayout;
    this.tripDetailLayersButton = tripDetailLayersButton;
    this.tripDetailLocationButton = tripDetailLocationButton;
    this.tripDetailPlacesCloseButton = tripDetailPlacesCloseButton;
    this.tripDetailPoiButton = tripDetailPoiButton;
    this.tripDetailRoot = tripDetailRoot;
    this.tripFavouritesView = tripFavouritesView;
    this.tripMap = tripMap;
    this.tripPoisRecyclerView = tripPoisRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML have no parent to
    // generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added by hand afterwards, so bind receives the
    // layout's own root rather than the parent; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_trip_detail, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the missing
    // view for the message below.
    int id;
    // Labeled block: each failed lookup breaks out and skips the return, so the throw is reached
    // only when a view is absent. Lookups run in the order of the fields, so the first missing
    // view in that order is the one reported.
    missingId: {
      id = R.id.bottom_app_bar;
      // findChildViewById searches the root's descendants and not the root view itself.
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.full_screen_button;
      FloatingActionButton fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      FragmentContainerView navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.sliding;
      FrameLayout sliding = ViewBindings.findChildViewById(rootView, id);
      if (sliding == null) {
        break missingId;
      }

      id = R.id.trip_content;
      FragmentContainerView tripContent = ViewBindings.findChildViewById(rootView, id);
      if (tripContent == null) {
        break missingId;
      }

      id = R.id.trip_detail_button_layout;
      LinearLayout tripDetailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailButtonLayout == null) {
        break missingId;
      }

      id = R.id.trip_detail_layers_button;
      FloatingActionButton tripDetailLayersButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailLayersButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_location_button;
      UserLocationButton tripDetailLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailLocationButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_places_close_button;
      ImageView tripDetailPlacesCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailPlacesCloseButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_poi_button;
      FloatingActionButton tripDetailPoiButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailPoiButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_root;
      CoordinatorLayout tripDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailRoot == null) {
        break missingId;
      }

      id = R.id.trip_favourites_view;
      FavouritesView tripFavouritesView = ViewBindings.findChildViewById(rootView, id);
      if (tripFavouritesView == null) {
        break missingId;
      }

      id = R.id.trip_map;
      FragmentContainerView tripMap = ViewBindings.findChildViewById(rootView, id);
      if (tripMap == null) {
        break missingId;
      }

      id = R.id.trip_pois_recycler_view;
      PlaceList tripPoisRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripPoisRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; binding any other view that
      // contains all these ids throws ClassCastException.
      return new FragmentTripDetailBinding((CoordinatorLayout) rootView, bottomAppBar,
          fullScreenButton, navigationLayout, sliding, tripContent, tripDetailButtonLayout,
          tripDetailLayersButton, tripDetailLocationButton, tripDetailPlacesCloseButton,
          tripDetailPoiButton, tripDetailRoot, tripFavouritesView, tripMap, tripPoisRecyclerView);
    }
    // Turns the numeric id into its full resource name, for example the package name followed by
    // :id/trip_map, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
