/*
 * Binds the recommended_articles layout, which has a FrameLayout container and a CircleIndicator
 * from the circleindicator library. inflate creates the root and then calls bind, and bind looks
 * up both children before building the binding. If either child is missing, the lookup stops with
 * an exception that names its id.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.circleindicator.CircleIndicator;

import pl.norririo.treespot.dabrowagornicza.R;

public final class RecommendedArticlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout newsPhotoPagerContainer;

  @NonNull
  public final CircleIndicator pagerIndicator;

  private RecommendedArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout newsPhotoPagerContainer, @NonNull CircleIndicator pagerIndicator) {
    this.rootView = rootView;
    this.newsPhotoPagerContainer = newsPhotoPagerContainer;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attachment happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recommended_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedArticlesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break still knows which one failed.
    int id;
    missingId: {
      id = R.id.news_photo_pager_container;
      FrameLayout newsPhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsPhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      // If the view at this id is some other type, the generic lookup fails with
      // ClassCastException rather than null.
      CircleIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws after both children have
      // been found.
      return new RecommendedArticlesBinding((ConstraintLayout) rootView, newsPhotoPagerContainer,
          pagerIndicator);
    }
    // The resource name, in package:id/entry form, is appended to the message, so a missing
    // indicator reports pager_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
