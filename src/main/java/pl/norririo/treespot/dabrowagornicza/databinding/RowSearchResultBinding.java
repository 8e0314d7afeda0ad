/*
 * Holds typed references to the search-result row layout's icon and two text views, next to the
 * layout's root. Both inflate overloads build the view tree from the layout resource and pass its
 * root to bind. bind looks up each child by id and calls the private constructor only once all are
 * found, so every instance has all four views. A layout change that removes or renames one of
 * these ids makes bind throw rather than leave a field null.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;

public final class RowSearchResultBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rowSearchResultIcon;

  @NonNull
  public final TextView rowSearchResultName;

  @NonNull
  public final TextView rowSearchResultSubtitle;

  private RowSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rowSearchResultIcon, @NonNull TextView rowSearchResultName,
      @NonNull TextView rowSearchResultSubtitle) {
    this.rootView = rootView;
    this.rowSearchResultIcon = rowSearchResultIcon;
    this.rowSearchResultName = rowSearchResultName;
    this.rowSearchResultSubtitle = rowSearchResultSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because when attaching it returns the parent
    // rather than the row, and bind needs the row itself.
    View root = inflater.inflate(R.layout.row_search_result, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.row_search_result_icon;
      ImageView rowSearchResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowSearchResultIcon == null) {
        break missingId;
      }

      id = R.id.row_search_result_name;
      TextView rowSearchResultName = ViewBindings.findChildViewById(rootView, id);
      // Example: with the icon present and the name absent, id still holds the name's id at this
      // break, so the message names it and the subtitle is never looked up.
      if (rowSearchResultName == null) {
        break missingId;
      }

      id = R.id.row_search_result_subtitle;
      TextView rowSearchResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSearchResultSubtitle == null) {
        break missingId;
      }

      return new RowSearchResultBinding((ConstraintLayout) rootView, rowSearchResultIcon,
          rowSearchResultName, rowSearchResultSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
