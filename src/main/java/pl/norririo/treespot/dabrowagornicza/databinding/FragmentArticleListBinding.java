/*
 * Connects the article list screen's layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up the list view, the empty-list text
 * and the bottom bar by id and stores them together with the root. The root must be a
 * ConstraintLayout, and all three views must exist beneath it, or bind throws instead of returning
 * a partly filled binding.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideCommon.article.list.ArticleList;

public final class FragmentArticleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArticleList articleListRecyclerView;

  @NonNull
  public final TextView articlesEmptyList;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * Only bind calls this private constructor, after every lookup has passed its null check, so no
   * instance holds a null view.
   */
  private FragmentArticleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleList articleListRecyclerView, @NonNull TextView articlesEmptyList,
      @NonNull BottomAppBar bottomAppBar) {
    this.rootView = rootView;
    this.articleListRecyclerView = articleListRecyclerView;
    this.articlesEmptyList = articlesEmptyList;
    this.bottomAppBar = bottomAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and does not attach, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any attaching happens through addView below.
    // Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order. If both the list and the bottom bar are missing, the
      // message names article_list_recycler_view and the later ids are never checked.
      id = R.id.article_list_recycler_view;
      ArticleList articleListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleListRecyclerView == null) {
        break missingId;
      }

      id = R.id.articles_empty_list;
      TextView articlesEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (articlesEmptyList == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // three children were found.
      return new FragmentArticleListBinding((ConstraintLayout) rootView, articleListRecyclerView,
          articlesEmptyList, bottomAppBar);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact id
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
