/*
 * Gives typed access to the views of the favourites screen, which holds a place list, a trip list,
 * empty-state views, a progress bar, tabs, app bars and an included tip layout. Both inflate
 * methods inflate fragment_favourites and pass its root to bind. bind resolves every view before
 * building the instance, so a caller either gets every field set or an exception naming a missing
 * ID. The tip section is exposed as its own nested binding, not as a plain view, so its children
 * are reached through tipRoot.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideCommon.place.list.PlaceList;
import pl.norririo.treespot.guideCommon.trip.list.TripList;
import pl.norririo.treespot.guideUi.databinding.FavouritesTipBinding;

@SuppressWarnings("ALL")
public final class FragmentFavouritesBinding implements ViewBinding {
  /**
   * This is the same object as favouritesRoot, because bind casts the one layout root into both
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ImageView favEmptyImage;

  @NonNull
  public final TextView favEmptyMessage;

  @NonNull
  public final PlaceList favouritesPlaceList;

  @NonNull
  public final ProgressBar favouritesProgress;

  @NonNull
  public final ConstraintLayout favouritesRoot;

  @NonNull
  public final TripList favouritesTripList;

  @NonNull
  public final FloatingActionButton mapIcon;

  @NonNull
  public final AppBarLayout placeDetailAppBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Built by FavouritesTipBinding.bind from the view with ID tip_root, so callers reach the tip's
   * children through this object.
   */
  @NonNull
  public final FavouritesTipBinding tipRoot;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ImageView favEmptyImage,
      @NonNull TextView favEmptyMessage, @NonNull PlaceList favouritesPlaceList,
      @NonNull ProgressBar favouritesProgress, @NonNull ConstraintLayout favouritesRoot,
      @NonNull TripList favouritesTripList, @NonNull FloatingActionButton mapIcon,
      @NonNull AppBarLayout placeDetailAppBarLayout, @NonNull TabLayout tabLayout,
      @NonNull FavouritesTipBinding tipRoot,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.favEmptyImage = favEmptyImage;
    this.favEmptyMessage = favEmptyMessage;
    this.favouritesPlaceList = favouritesPlaceList;
    this.favouritesProgress = favouritesProgress;
    this.favouritesRoot = favouritesRoot;
    this.favouritesTripList = favouritesTripList;
    this.mapIcon = mapIcon;
    this.placeDetailAppBarLayout = placeDetailAppBarLayout;
    this.tabLayout = tabLayout;
    this.tipRoot = tipRoot;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root has no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachToRoot is false so
    // the root view itself is returned; attaching is done by hand afterwards, so bind always
    // receives the layout's root and not the container.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects views one at a time, and id always holds the ID of the most
    // recent lookup. A null result breaks out with that ID, and the first missing ID in field
    // order is the one reported; the lookups after it are never made.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.fav_empty_image;
      ImageView favEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (favEmptyImage == null) {
        break missingId;
      }

      id = R.id.fav_empty_message;
      TextView favEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (favEmptyMessage == null) {
        break missingId;
      }

      id = R.id.favourites_place_list;
      PlaceList favouritesPlaceList = ViewBindings.findChildViewById(rootView, id);
      if (favouritesPlaceList == null) {
        break missingId;
      }

      id = R.id.favourites_progress;
      ProgressBar favouritesProgress = ViewBindings.findChildViewById(rootView, id);
      if (favouritesProgress == null) {
        break missingId;
      }

      // The root doubles as favouritesRoot, so no lookup is done and id is left unchanged; a root
      // of any other type throws ClassCastException here.
      ConstraintLayout favouritesRoot = (ConstraintLayout) rootView;

      id = R.id.favourites_trip_list;
      TripList favouritesTripList = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTripList == null) {
        break missingId;
      }

      id = R.id.map_icon;
      FloatingActionButton mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.place_detail_app_bar_layout;
      AppBarLayout placeDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_root;
      // Found as a plain View because it is the root of an included layout, whose own binding does
      // the typed lookups.
      View tipRoot = ViewBindings.findChildViewById(rootView, id);
      if (tipRoot == null) {
        break missingId;
      }
      // If the included layout itself lacks a required child, FavouritesTipBinding.bind throws
      // before toolbar_collapsing is ever searched.
      FavouritesTipBinding binding_tipRoot = FavouritesTipBinding.bind(tipRoot);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      return new FragmentFavouritesBinding((ConstraintLayout) rootView, bottomAppBar, favEmptyImage,
          favEmptyMessage, favouritesPlaceList, favouritesProgress, favouritesRoot,
          favouritesTripList, mapIcon, placeDetailAppBarLayout, tabLayout, binding_tipRoot,
          toolbarCollapsing);
    }
    // Reached only by a break, because the block otherwise returns. getResourceName turns the int
    // ID into a readable name; for example, a missing map_icon yields a message ending in the
    // package name followed by ":id/map_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
