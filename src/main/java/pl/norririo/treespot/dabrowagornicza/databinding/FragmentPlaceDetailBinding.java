/*
 * Wraps the place detail screen's view tree in one holder of typed references. It covers audio,
 * favourites, location, photo pager, progress, events and related trips, plus the app bar,
 * coordinator and scroll containers that frame them. The inflate methods build
 * fragment_place_detail and pass it to bind. bind checks nineteen child ids in a fixed order and
 * uses the root itself as a twentieth reference. It also turns the included title_layout into a
 * nested LayoutPlaceDetailNameBinding. If any child is absent, bind throws and names the first
 * missing id, and no holder is created.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.commonAudio.AudioLayout;
import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.componentFavourites.ui.FavouritesView;
import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideCommon.event.list.EventList;
import pl.norririo.treespot.guideCommon.trip.list.TripList;

public final class FragmentPlaceDetailBinding implements ViewBinding {
  /**
   * Holds the same object as placeDetailRootView, because bind passes the cast root for both
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioLayout audioLayout;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ImageView distanceBg;

  @NonNull
  public final EventList eventsInPlace;

  @NonNull
  public final TextView eventsInPlaceLabel;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LocationView locationInfo;

  @NonNull
  public final TextView placeDescription;

  @NonNull
  public final AppBarLayout placeDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout placeDetailCoordinator;

  /**
   * Has no id lookup behind it; bind assigns the root view itself, so this and getRoot() always
   * return one view.
   */
  @NonNull
  public final ConstraintLayout placeDetailRootView;

  @NonNull
  public final NestedScrollView placeDetailScroll;

  @NonNull
  public final LinearLayout placeDetailScrollInside;

  @NonNull
  public final FavouritesView placeFavouritesButton;

  @NonNull
  public final FrameLayout placePhotoPagerContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TripList relatedRoutes;

  @NonNull
  public final TextView relatedRoutesLabel;

  /**
   * Holds a nested binding, not a plain view. The title's inner views are reached through it, and
   * its own root is the view found under title_layout.
   */
  @NonNull
  public final LayoutPlaceDetailNameBinding titleLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Parameters follow the field order. bind supplies the first argument and placeDetailRootView
   * from one variable, so the two can never differ.
   */
  private FragmentPlaceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioLayout audioLayout, @NonNull BottomAppBar bottomAppBar,
      @NonNull ImageView distanceBg, @NonNull EventList eventsInPlace,
      @NonNull TextView eventsInPlaceLabel, @NonNull LinearLayout infoLayout,
      @NonNull LocationView locationInfo, @NonNull TextView placeDescription,
      @NonNull AppBarLayout placeDetailAppBarLayout,
      @NonNull CoordinatorLayout placeDetailCoordinator,
      @NonNull ConstraintLayout placeDetailRootView, @NonNull NestedScrollView placeDetailScroll,
      @NonNull LinearLayout placeDetailScrollInside,
      @NonNull FavouritesView placeFavouritesButton,
      @NonNull FrameLayout placePhotoPagerContainer, @NonNull ProgressBar progress,
      @NonNull TripList relatedRoutes, @NonNull TextView relatedRoutesLabel,
      @NonNull LayoutPlaceDetailNameBinding titleLayout,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.bottomAppBar = bottomAppBar;
    this.distanceBg = distanceBg;
    this.eventsInPlace = eventsInPlace;
    this.eventsInPlaceLabel = eventsInPlaceLabel;
    this.infoLayout = infoLayout;
    this.locationInfo = locationInfo;
    this.placeDescription = placeDescription;
    this.placeDetailAppBarLayout = placeDetailAppBarLayout;
    this.placeDetailCoordinator = placeDetailCoordinator;
    this.placeDetailRootView = placeDetailRootView;
    this.placeDetailScroll = placeDetailScroll;
    this.placeDetailScrollInside = placeDetailScrollInside;
    this.placeFavouritesButton = placeFavouritesButton;
    this.placePhotoPagerContainer = placePhotoPagerContainer;
    this.progress = progress;
    this.relatedRoutes = relatedRoutes;
    this.relatedRoutesLabel = relatedRoutesLabel;
    this.titleLayout = titleLayout;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes cannot become layout params and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; attaching is forced off here and
    // done below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw before this returns. A caller either gets a fully filled
    // holder or an exception, never a partial one.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Lookups run in field order, and the first null breaks out with that id still stored. For
    // example, if distance_bg and progress are both absent, only distance_bg is reported, because
    // the checks stop before progress.
    missingId: {
      id = R.id.audio_layout;
      AudioLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.distance_bg;
      ImageView distanceBg = ViewBindings.findChildViewById(rootView, id);
      if (distanceBg == null) {
        break missingId;
      }

      id = R.id.events_in_place;
      EventList eventsInPlace = ViewBindings.findChildViewById(rootView, id);
      if (eventsInPlace == null) {
        break missingId;
      }

      id = R.id.events_in_place_label;
      TextView eventsInPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventsInPlaceLabel == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.location_info;
      LocationView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.place_description;
      TextView placeDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeDescription == null) {
        break missingId;
      }

      id = R.id.place_detail_app_bar_layout;
      AppBarLayout placeDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.place_detail_coordinator;
      CoordinatorLayout placeDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailCoordinator == null) {
        break missingId;
      }

      // This cast happens partway through the checks, not at the end. A root that is not a
      // ConstraintLayout throws ClassCastException here, even when later children such as
      // place_detail_scroll are also missing.
      ConstraintLayout placeDetailRootView = (ConstraintLayout) rootView;

      id = R.id.place_detail_scroll;
      NestedScrollView placeDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailScroll == null) {
        break missingId;
      }

      id = R.id.place_detail_scroll_inside;
      LinearLayout placeDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailScrollInside == null) {
        break missingId;
      }

      id = R.id.place_favourites_button;
      FavouritesView placeFavouritesButton = ViewBindings.findChildViewById(rootView, id);
      if (placeFavouritesButton == null) {
        break missingId;
      }

      id = R.id.place_photo_pager_container;
      FrameLayout placePhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (placePhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.relatedRoutes;
      TripList relatedRoutes = ViewBindings.findChildViewById(rootView, id);
      if (relatedRoutes == null) {
        break missingId;
      }

      id = R.id.related_routes_label;
      TextView relatedRoutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (relatedRoutesLabel == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Typed as a plain View because only its presence is checked here; the next line gives it a
      // typed form.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after title_layout was found. Any exception thrown by the nested bind passes
      // straight out of this method and skips the missing-view report below.
      LayoutPlaceDetailNameBinding binding_titleLayout = LayoutPlaceDetailNameBinding.bind(titleLayout);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // placeDetailRootView appears twice because it fills both the private root and the public
      // field of the same name.
      return new FragmentPlaceDetailBinding(placeDetailRootView, audioLayout, bottomAppBar,
          distanceBg, eventsInPlace, eventsInPlaceLabel, infoLayout, locationInfo, placeDescription,
          placeDetailAppBarLayout, placeDetailCoordinator, placeDetailRootView,
          placeDetailScroll, placeDetailScrollInside, placeFavouritesButton,
          placePhotoPagerContainer, progress, relatedRoutes, relatedRoutesLabel,
          binding_titleLayout, toolbarCollapsing);
    }
    // The id still holds the value from the failed check, so the full resource name in the message
    // points to the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
