/*
 * Gives typed access to the thirteen views of the fragment_article_detail layout, including
 * Material app bar pieces, a WebView, a NestedScrollView and an AudioLayout, under a
 * ConstraintLayout root. The inflate overloads inflate that layout and pass its root to bind. bind
 * resolves each child by id in a fixed order and stops at the first id it cannot find, throwing
 * NullPointerException with that id's resource name. On success it returns an instance whose
 * fields are final and non-null.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import pl.norririo.treespot.commonAudio.AudioLayout;
import pl.norririo.treespot.dabrowagornicza.R;

public final class FragmentArticleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout articleDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout articleDetailCoordinator;

  /**
   * This field refers to the same object as rootView, because bind sets it to the root view
   * instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout articleDetailRootView;

  @NonNull
  public final LinearLayout articleDetailScrollInside;

  @NonNull
  public final FrameLayout articlePhotoPagerContainer;

  @NonNull
  public final AudioLayout audioLayout;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView date;

  @NonNull
  public final WebView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView placeDetailScroll;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * The constructor is private and called only from bind. There, the root is passed twice, once as
   * rootView and once as articleDetailRootView, so getRoot() and this field match.
   */
  private FragmentArticleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout articleDetailAppBarLayout,
      @NonNull CoordinatorLayout articleDetailCoordinator,
      @NonNull ConstraintLayout articleDetailRootView,
      @NonNull LinearLayout articleDetailScrollInside,
      @NonNull FrameLayout articlePhotoPagerContainer, @NonNull AudioLayout audioLayout,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView date, @NonNull WebView description,
      @NonNull TextView name, @NonNull NestedScrollView placeDetailScroll,
      @NonNull ProgressBar progress, @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.articleDetailAppBarLayout = articleDetailAppBarLayout;
    this.articleDetailCoordinator = articleDetailCoordinator;
    this.articleDetailRootView = articleDetailRootView;
    this.articleDetailScrollInside = articleDetailScrollInside;
    this.articlePhotoPagerContainer = articlePhotoPagerContainer;
    this.audioLayout = audioLayout;
    this.bottomAppBar = bottomAppBar;
    this.date = date;
    this.description = description;
    this.name = name;
    this.placeDetailScroll = placeDetailScroll;
    this.progress = progress;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attachToRoot stays false. If attachToParent
    // is true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating also runs every lookup in bind, so a layout that lacks any required id fails at
    // this call.
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes id first, so a break leaves the failing id there. The success path
    // returns inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.article_detail_app_bar_layout;
      AppBarLayout articleDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.article_detail_coordinator;
      CoordinatorLayout articleDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailCoordinator == null) {
        break missingId;
      }

      // The root is cast here, after the first two lookups pass and before the third. A root that
      // is not a ConstraintLayout throws ClassCastException at this point, and no later view is
      // searched.
      ConstraintLayout articleDetailRootView = (ConstraintLayout) rootView;

      id = R.id.article_detail_scroll_inside;
      LinearLayout articleDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailScrollInside == null) {
        break missingId;
      }

      id = R.id.article_photo_pager_container;
      FrameLayout articlePhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (articlePhotoPagerContainer == null) {
        break missingId;
      }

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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      WebView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.place_detail_scroll;
      NestedScrollView placeDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailScroll == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // The already-cast articleDetailRootView is reused as the root argument, so rootView is not
      // cast a second time.
      return new FragmentArticleDetailBinding(articleDetailRootView, articleDetailAppBarLayout,
          articleDetailCoordinator, articleDetailRootView, articleDetailScrollInside,
          articlePhotoPagerContainer, audioLayout, bottomAppBar, date, description, name,
          placeDetailScroll, progress, toolbarCollapsing);
    }
    // For example, if audio_layout is the first id not found, the lookups for bottom_app_bar
    // through toolbar_collapsing are skipped and the message names audio_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
