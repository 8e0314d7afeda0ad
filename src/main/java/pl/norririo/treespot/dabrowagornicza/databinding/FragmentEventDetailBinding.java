/*
 * Connects the event detail screen's layout to typed fields. inflate creates the views from the
 * layout resource and passes the root to bind. bind looks up fourteen ids one after another,
 * stopping at the first one that is absent and throwing with its resource name. The root
 * ConstraintLayout is also exposed as eventDetailRootView. The included title section is wrapped
 * in its own binding object rather than kept as a plain view. A binding is returned only when
 * every lookup succeeds and the root casts to ConstraintLayout.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.componentEvent.databinding.LayoutEventDetailNameBinding;
import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideCommon.place.list.PlaceList;

public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final AppBarLayout eventDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout eventDetailCoordinator;

  @NonNull
  public final ProgressBar eventDetailProgress;

  /**
   * This field holds the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout eventDetailRootView;

  @NonNull
  public final NestedScrollView eventDetailScroll;

  @NonNull
  public final LinearLayout eventDetailScrollInside;

  @NonNull
  public final FloatingActionButton eventFavouritesButton;

  @NonNull
  public final FrameLayout eventPhotoPagerContainer;

  @NonNull
  public final PlaceList eventRelatedPlaces;

  @NonNull
  public final TextView eventRelatedPlacesLabel;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * This field holds a binding for the included title section, built by
   * LayoutEventDetailNameBinding.bind, not the title view itself.
   */
  @NonNull
  public final LayoutEventDetailNameBinding titleLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Only bind calls this private constructor, after every lookup has passed its null check. The
   * arguments must follow this exact parameter order, because many neighbouring parameters share a
   * type, such as the two TextViews and the two LinearLayouts.
   */
  private FragmentEventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView eventDescription,
      @NonNull AppBarLayout eventDetailAppBarLayout, @NonNull CoordinatorLayout eventDetailCoordinator,
      @NonNull ProgressBar eventDetailProgress, @NonNull ConstraintLayout eventDetailRootView,
      @NonNull NestedScrollView eventDetailScroll,
      @NonNull LinearLayout eventDetailScrollInside,
      @NonNull FloatingActionButton eventFavouritesButton,
      @NonNull FrameLayout eventPhotoPagerContainer, @NonNull PlaceList eventRelatedPlaces,
      @NonNull TextView eventRelatedPlacesLabel, @NonNull LinearLayout infoLayout,
      @NonNull LayoutEventDetailNameBinding titleLayout,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.eventDescription = eventDescription;
    this.eventDetailAppBarLayout = eventDetailAppBarLayout;
    this.eventDetailCoordinator = eventDetailCoordinator;
    this.eventDetailProgress = eventDetailProgress;
    this.eventDetailRootView = eventDetailRootView;
    this.eventDetailScroll = eventDetailScroll;
    this.eventDetailScrollInside = eventDetailScrollInside;
    this.eventFavouritesButton = eventFavouritesButton;
    this.eventPhotoPagerContainer = eventPhotoPagerContainer;
    this.eventRelatedPlaces = eventRelatedPlaces;
    this.eventRelatedPlacesLabel = eventRelatedPlacesLabel;
    this.infoLayout = infoLayout;
    this.titleLayout = titleLayout;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only shapes layout params. Attaching happens
    // through addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups follow field order. If event_detail_progress and toolbar_collapsing are both
      // missing, the message names event_detail_progress and the remaining ids are not checked.
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_detail_app_bar_layout;
      // Each lookup assigns to a concrete type, so a view of an unexpected type under one of these
      // ids throws ClassCastException at its assignment rather than being reported as missing.
      AppBarLayout eventDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.event_detail_coordinator;
      CoordinatorLayout eventDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailCoordinator == null) {
        break missingId;
      }

      id = R.id.event_detail_progress;
      ProgressBar eventDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailProgress == null) {
        break missingId;
      }

      // The root view has no lookup of its own. It is cast straight to ConstraintLayout, so this
      // step cannot break out of the block, and a root of another type throws ClassCastException.
      ConstraintLayout eventDetailRootView = (ConstraintLayout) rootView;

      id = R.id.event_detail_scroll;
      NestedScrollView eventDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailScroll == null) {
        break missingId;
      }

      // event_detail_scroll_inside is searched for across the whole tree from the root, in the
      // same way as event_detail_scroll, not inside the scroll view that was just found.
      id = R.id.event_detail_scroll_inside;
      LinearLayout eventDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailScrollInside == null) {
        break missingId;
      }

      id = R.id.event_favourites_button;
      FloatingActionButton eventFavouritesButton = ViewBindings.findChildViewById(rootView, id);
      if (eventFavouritesButton == null) {
        break missingId;
      }

      id = R.id.event_photo_pager_container;
      FrameLayout eventPhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventPhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.event_related_places;
      PlaceList eventRelatedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (eventRelatedPlaces == null) {
        break missingId;
      }

      id = R.id.event_related_places_label;
      TextView eventRelatedPlacesLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRelatedPlacesLabel == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // title_layout is fetched as a plain View because the next step binds that view's own
      // children through a separate binding class.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before toolbar_collapsing is looked up. Any exception it raises comes
      // out of bind directly, without passing through the missing-id message below.
      LayoutEventDetailNameBinding binding_titleLayout = LayoutEventDetailNameBinding.bind(titleLayout);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as eventDetailRootView. The title
      // section is passed as its binding object, not as the raw view.
      return new FragmentEventDetailBinding((ConstraintLayout) rootView, bottomAppBar,
          eventDescription, eventDetailAppBarLayout, eventDetailCoordinator, eventDetailProgress,
          eventDetailRootView, eventDetailScroll, eventDetailScrollInside, eventFavouritesButton,
          eventPhotoPagerContainer, eventRelatedPlaces, eventRelatedPlacesLabel, infoLayout,
          binding_titleLayout, toolbarCollapsing);
    }
    // Only the fourteen null checks reach this line, so id always holds the first absent id in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
